/*
 * Base view contract: toast messages, show or hide loading, and an Rx transformer bound to the
 * view lifecycle.
 */
package com.cyvitec.tiku.core.base.contract;

import com.trello.rxlifecycle3.LifecycleTransformer;

public interface BaseQkView {

    void showToastMsg(String msg);//Toast 错误信息
    void showLoadingDialog();//展示加载等待
    void hideLoadingDialog(); //关闭加载
    /**
     绑定到视图的生命周期
     */
    <T> LifecycleTransformer<T> getBindToLifecycle();

}
