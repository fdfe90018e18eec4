/*
 * A single operation that returns a V or throws BizException.
 */
package com.ixvatra.alumni.biz.interactor;

import com.ixvatra.alumni.biz.exception.BizException;

public interface DeferredInteractor<V> {

  V interact() throws BizException;
  
}
