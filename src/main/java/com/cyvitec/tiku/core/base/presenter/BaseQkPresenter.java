/*
 * Base presenter holding the attached view and a CompositeDisposable for its requests. attachView
 * stores the view and, for the three known screen types, registers itself as that screen's
 * lifecycle listener. Those callbacks then drive cleanup: onFinsh cancels the requests and
 * onDestroy drops the view. getView returns null before attachView and after onDestroy, so callers
 * check it first.
 */
package com.cyvitec.tiku.core.base.presenter;

import com.cyvitec.tiku.core.base.activity.BaseQkActivity;
import com.cyvitec.tiku.core.base.activity.LifeCycleListener;
import com.cyvitec.tiku.core.base.contract.BaseQkView;
import com.cyvitec.tiku.core.base.fragment.BaseDialogFragment;
import com.cyvitec.tiku.core.base.fragment.BaseQkFragment;
import com.cyvitec.tiku.core.util.MessageToast;

import io.reactivex.disposables.CompositeDisposable;

import java.lang.ref.WeakReference;

/**
 * 抽象Presenter.
 */
public abstract class BaseQkPresenter<V extends BaseQkView, T extends Object> implements LifeCycleListener {
    /**
     * The strong reference that getView returns, taken from mViewRef in attachView and cleared in
     * onDestroy.
     */
    protected V mView;

    protected WeakReference<V> mViewRef;

    /**
     * Subclasses add their subscriptions here. After onFinsh has disposed it, anything added later
     * is disposed at once.
     */
    protected CompositeDisposable disposables = new CompositeDisposable();

    public BaseQkPresenter() {
        super();
    }

    /**
     * 绑定视图；object 是 BaseQkActivity、BaseQkFragment 或 BaseDialogFragment 时同时监听它的生命周期
     */
    public void attachView(V view, T object) {
        mViewRef = new WeakReference<>(view);
        mView = mViewRef.get();
        if (object != null) {
            // Any other object type still gets the view attached, but receives no lifecycle
            // callbacks.
            if (object instanceof BaseQkActivity) {
                ((BaseQkActivity) object).setOnLifeCycleListener(this);
            } else if (object instanceof BaseQkFragment) {
                ((BaseQkFragment) object).setOnLifeCycleListener(this);
            } else if (object instanceof BaseDialogFragment) {
                ((BaseDialogFragment) object).setOnLifeCycleListener(this);
            }
        }
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    /**
     * 页面结束时取消所有未完成的请求
     */
    @Override
    public void onFinsh() {
        disposables.dispose();
    }

    public V getView() {
        return mView;
    }

    /**
     * 提示信息
     */
    public void showToast(String msg) {
        MessageToast.showToast(msg);
    }

    @Override
    public void onDestroy() {
        if (null != mViewRef) {
            mViewRef.clear();
        }
        mViewRef = null;
        mView = null;
    }
}
