/*
 * Base presenter that keeps the view, an RxJava disposable container and lifecycle hooks.
 * attachView stores the view and registers this presenter as the lifecycle listener of the host
 * passed with it. Later, onFinsh disposes every subscription added to disposables, and onDestroy
 * drops both view references. The start, stop, resume and pause callbacks do nothing here.
 */
package com.garrora.qingke.sdkbas.bse.base.presenter;

import com.garrora.qingke.sdkbas.bse.base.activity.BaseQkActivity;
import com.garrora.qingke.sdkbas.bse.base.activity.LifeCycleListener;
import com.garrora.qingke.sdkbas.bse.base.contract.BaseQkView;
import com.garrora.qingke.sdkbas.bse.base.fragment.BaseDialogFragment;
import com.garrora.qingke.sdkbas.bse.base.fragment.BaseQkFragment;

import io.reactivex.disposables.CompositeDisposable;

import java.lang.ref.WeakReference;

/**
 * 抽象Presenter.
 */
public abstract class BaseQkPresenter<V extends BaseQkView, T extends Object> implements LifeCycleListener {
    protected V mView;

    /**
     * Holds the same view object as mView; both are set in attachView and cleared in onDestroy.
     */
    protected WeakReference<V> mViewRef;

    protected CompositeDisposable disposables = new CompositeDisposable();

    public BaseQkPresenter() {
        super();
    }

    /**
     * Only a BaseQkActivity, BaseQkFragment or BaseDialogFragment host gets this presenter as its
     * listener; a null host or any other type is ignored, and the view is still stored.
     */
    public void attachView(V view, T object) {
        mViewRef = new WeakReference<>(view);
        mView = mViewRef.get();
        if (object != null) {
            if (object instanceof BaseQkActivity) {
                ((BaseQkActivity)object).setOnLifeCycleListener(this);

            }else if (object instanceof BaseQkFragment) {
                ((BaseQkFragment)object).setOnLifeCycleListener(this);
            }else if (object instanceof BaseDialogFragment) {
                ((BaseDialogFragment)object).setOnLifeCycleListener(this);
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

    @Override
    public void onFinsh() {
        // Once disposed, a CompositeDisposable also disposes anything added to it later, so
        // subscriptions made after this call are cancelled at once.
        disposables.dispose();
    }

    public V getView() {
       return mView;
    }

    @Override
    public void onDestroy() {
        // The null check covers onDestroy arriving before attachView ever ran.
        if (null != mViewRef) {
            mViewRef.clear();
        }
        mViewRef = null;
        mView = null;
    }
}
