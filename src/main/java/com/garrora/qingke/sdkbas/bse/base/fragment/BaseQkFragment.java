/*
 * Base fragment that inflates the subclass layout. In onViewCreated it looks up three optional
 * title-bar text views, binds ButterKnife views and stores the host activity as context, then
 * calls initInjector, bundleData and init in that order. It keeps a paused flag across resume and
 * pause, and forwards lifecycle callbacks to one optional listener. It also supplies toasts and a
 * lazily created loading dialog for the view contract.
 */
package com.garrora.qingke.sdkbas.bse.base.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.garrora.qingke.sdkbas.bse.base.activity.LifeCycleListener;
import com.garrora.qingke.sdkbas.bse.base.contract.BaseQkView;
import com.garrora.qingke.sdkbas.bse.base.presenter.BaseQkPresenter;
import com.garrora.qingke.sdkbas.bse.entity.NodeBaseData;
import com.garrora.qingke.sdkbas.bse.injector.component.FragmentComponent;
import com.garrora.qingke.sdkbase.bse.R;
import com.garrora.qingke.sdkbase.wdt.dialog.LoadingDialog;
import com.garrora.qingke.sdklib.som.util.Logger;
import com.garrora.qingke.sdklib.som.util.MessageToast;
import com.trello.rxlifecycle3.LifecycleTransformer;
import com.trello.rxlifecycle3.android.FragmentEvent;
import com.trello.rxlifecycle3.components.support.RxFragment;

import java.util.Objects;

import javax.inject.Inject;

public abstract class BaseQkFragment<P extends BaseQkPresenter> extends RxFragment implements BaseQkView {

    /**
     * True from onPause until the next onResume; it starts false.
     */
    public boolean paused = false;

    /**
     * findViewById returns null when the layout lacks these ids, so each title view may stay null.
     */
    @Nullable
    public TextView tvTitleRight;
    @Nullable
    public TextView tvTitleBack;
    @Nullable
    public TextView tvTitleTitle;

    Unbinder unbinder;
    protected Context mContext;

    @Inject
    public P presenter;
    private LoadingDialog loadingDialog;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Logger.i("--------------" + BaseQkFragment.this);
        tvTitleRight = view.findViewById(R.id.tvTitleRight);
        tvTitleBack = view.findViewById(R.id.tvTitleBack);
        tvTitleTitle = view.findViewById(R.id.tvTitleTitle);
        this.unbinder = ButterKnife.bind(this, view);
        // mContext is set only here, so it is null before onViewCreated runs.
        this.mContext = getActivity();
        initInjector();
        // savedInstanceState is null on first creation and non-null when the fragment is restored.
        bundleData(savedInstanceState);
        // Exceptions from init are printed and swallowed, so view creation still completes.
        try {
            init();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(layoutId(), container, false);
    }

    protected abstract void bundleData(@Nullable Bundle savedInstanceState);

    protected abstract void init();

    protected FragmentComponent mFragmentComponent;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.unbinder.unbind();
    }

    @Override
    public NodeBaseData getNodeBaseData() {
        return null;
    }

    public abstract int layoutId();

    public abstract void initInjector();

    protected LifeCycleListener mListener;

    @Override
    public void onStart() {
        super.onStart();
        if (mListener != null) {
            mListener.onStart();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mListener != null) {
            mListener.onResume();
        }
        // The flag is cleared after the listener runs, so the listener still sees paused as true.
        paused = false;
    }


    @Override
    public void onPause() {
        super.onPause();
        if (mListener != null) {
            mListener.onPause();
        }
        paused = true;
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
     * This is not a lifecycle callback; it forwards onFinsh only when something calls it.
     */
    public void activityOnFinish() {
        if (mListener != null) {
            mListener.onFinsh();
        }
    }

    /**
     * 绑定重写的生命周期
     */
    @Override
    public <T> LifecycleTransformer<T> getBindToLifecycle() {
        // Binds streams until DESTROY_VIEW, so work tied to the view stops when the view is torn
        // down.
        return this.bindUntilEvent(FragmentEvent.DESTROY_VIEW);
    }

    /**
     * 设置生命周期监听
     */
    public void setOnLifeCycleListener(LifeCycleListener listener) {
        this.mListener = listener;
    }

    @Override
    public void showToastMsg(String msg) {
        MessageToast.showToast(msg);
    }

    @Override
    public void showLoadingDialog() {
        if (loadingDialog == null) {
            // The loading dialog is built once with mContext, even when detached, and reused on
            // later calls.
            loadingDialog = new LoadingDialog(mContext);
        }
        if (isDetached()) {
            return;
        }
        if (!isDetached()) {
            loadingDialog.showDialog();
        }
    }

    @Override
    public void hideLoadingDialog() {
        if (loadingDialog != null) {
            // Posting to the UI thread lets callers hide the dialog from any thread.
            // requireNonNull throws if the fragment has no activity.
            Objects.requireNonNull(getActivity()).runOnUiThread(()->loadingDialog.dismissDialog());
        }
    }

}
