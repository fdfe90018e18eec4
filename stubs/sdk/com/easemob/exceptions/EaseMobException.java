// Replacement of the EaseMob chat SDK 2.x for this project: checked exception of the chat SDK.
package com.easemob.exceptions;

public class EaseMobException extends Exception {
    public EaseMobException(String message) {
        super(message);
    }
}
