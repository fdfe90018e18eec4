/*
 * Checked exception with no fields, constructors or messages of its own.
 */
package com.ixvatra.alumni.biz.exception;

public class BizException extends Exception {
}
