/*
 * Base fragment with an injected presenter. onCreateView inflates layoutId(). onViewCreated builds
 * a FragmentComponent from the application's component, binds ButterKnife fields and sets
 * mContext, then calls initInjector, bundleData and init in that order. Lifecycle callbacks go to
 * an optional LifeCycleListener, a paused flag tracks resume and pause, and the loading dialog and
 * lifecycle-bound Rx transformer implement BaseQkView.
 */
package com.cyvitec.tiku.core.base.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cyvitec.tiku.core.R;
import com.cyvitec.tiku.core.base.activity.LifeCycleListener;
import com.cyvitec.tiku.core.base.application.QkBaseApplication;
import com.cyvitec.tiku.core.base.contract.BaseQkView;
import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;
import com.cyvitec.tiku.core.dialog.LoadingDialog;
import com.cyvitec.tiku.core.injector.component.DaggerFragmentComponent;
import com.cyvitec.tiku.core.injector.component.FragmentComponent;
import com.cyvitec.tiku.core.injector.moudle.FragmentModule;
import com.cyvitec.tiku.core.util.MessageToast;
import com.trello.rxlifecycle3.LifecycleTransformer;
import com.trello.rxlifecycle3.android.FragmentEvent;
import com.trello.rxlifecycle3.components.support.RxFragment;

import javax.inject.Inject;

/**
 * 基类 fragment view 做了somethings
 */
public abstract class BaseQkFragment<P extends BaseQkPresenter> extends RxFragment implements BaseQkView {


    /**
     * The three title views are optional bindings: they stay null when the inflated layout has no
     * view with that id.
     */
    @BindView(R.id.tvTitleRight)
    @Nullable
    public TextView tvTitleRight;


    @BindView(R.id.tvTitleBack)
    @Nullable
    public TextView tvTitleBack;

    @BindView(R.id.tvTitleTitle)
    @Nullable
    public TextView tvTitleTitle;


    // 弹出的等待对话框
    private LoadingDialog loadingDialog;

    //生命周期 回调
    protected LifeCycleListener mListener;


    @Inject
    public P presenter; // p 层

    /**
     * Built in onViewCreated from FragmentModule and the application component; null before that.
     */
    protected FragmentComponent mFragmentComponent;

    /**
     * The host activity, assigned in onViewCreated; showLoadingDialog builds its dialog with it.
     */
    protected Context mContext; //上下文

    Unbinder unbinder; // 注册器一旦用需要注销

    //绑定数据，刷新默认数据 给子类用作数据拆分和事件注册，业务操作动作
    protected abstract void bundleData(@Nullable Bundle savedInstanceState);

    public abstract int layoutId();

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The component is built before binding and initInjector, and the Application must be a
        // QkBaseApplication or the cast below throws ClassCastException.
        super.onViewCreated(view, savedInstanceState);
        // 初始化fragment组建
        mFragmentComponent = DaggerFragmentComponent.builder()
                .fragmentModule(new FragmentModule(this))
                .applicationComponent(((QkBaseApplication)(getActivity().getApplication())).getmApplicationComponent())
                .build();
        //绑定注解
        unbinder = ButterKnife.bind(this, view);
        mContext = getActivity();
        // initInjector runs before bundleData and init, and the component it can use already
        // exists.
        initInjector(); // 依赖注入
        bundleData(savedInstanceState);
        // Exceptions from init are printed and swallowed instead of propagating out of
        // onViewCreated.
        try {
            init();
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(layoutId(), container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the ButterKnife-bound title views after the view is destroyed.
        unbinder.unbind();
    }

    /**
     * 初始化界面操作
     */
    protected abstract void init();


    @Override
    public void onStart() {
        super.onStart();
        if (mListener != null) {
            mListener.onStart();
        }
    }

    /**
     * False until the first onPause; set false in onResume and true in onPause, each after the
     * listener is notified.
     */
    public boolean paused=false;
    @Override
    public void onResume() {
        super.onResume();
        if (mListener != null) {
            mListener.onResume();
        }
        paused=false;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mListener != null) {
            mListener.onPause();
        }
        paused=true;
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mListener != null) {
            mListener.onStop();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mListener != null) {
            mListener.onDestroy();
        }
    }

    /**
     * 承接activity销毁
     */
    public void activityOnFinish() {
        // Not called by this class's lifecycle methods; an owner calls it to pass an activity
        // finish to the listener's onFinsh.
        if (mListener != null) {
            mListener.onFinsh();
        }
    }

    @Override
    public <T> LifecycleTransformer<T> getBindToLifecycle() {
        // Streams bound here end at DESTROY_VIEW, so a fragment whose view is recreated must
        // subscribe again.
        return bindUntilEvent(FragmentEvent.DESTROY_VIEW);
    }

    public void setOnLifeCycleListener(LifeCycleListener listener) {
        mListener = listener;
    }

    /**
     * 注册组件
     */
    public abstract void initInjector();

    @Override
    public void showToastMsg(String msg) {
        MessageToast.showToast(msg);
    }

    @Override
    public void showLoadingDialog() {
        // The dialog is created once with mContext and reused; when detached it is kept but not
        // shown.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(mContext);
        }
        if (!isDetached()){
            loadingDialog.showDialog();
        }
    }

    @Override
    public void hideLoadingDialog() {
        if (loadingDialog != null){
            // Dismissal is posted through runOnUiThread so it can be called from a background
            // thread; with no attached activity nothing is dismissed.
            FragmentActivity activity = getActivity();
            if (activity != null){
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadingDialog.dismissDialog();
                    }
                });
            }
        }
    }

}
