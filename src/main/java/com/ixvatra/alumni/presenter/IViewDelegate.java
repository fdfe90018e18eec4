/*
 * An IView that also exposes, through getDelegator, another IView of type D.
 */
package com.ixvatra.alumni.presenter;

/**
 * 类描述：IViewDelegate
 * (IView的扩展，通过Delegator获取被代理的IView实例)
 */
public interface IViewDelegate<D extends IView> extends IView {
    D getDelegator();
}
