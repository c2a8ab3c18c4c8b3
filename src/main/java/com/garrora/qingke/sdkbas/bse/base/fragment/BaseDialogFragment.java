/*
 * Base dialog fragment that inflates the subclass layout, binds views with ButterKnife, calls the
 * subclass injector hook and applies default dialog settings once the view exists. After the
 * activity is created, it runs the subclass init, then makes the window background transparent and
 * sizes the window from getDialogWidthHeight. It also implements the view contract with toasts and
 * a lazily created loading dialog, and forwards start, resume, pause, stop and destroy to one
 * optional lifecycle listener. Rx streams bound through getBindToLifecycle end when the view is
 * destroyed.
 */
package com.garrora.qingke.sdkbas.bse.base.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.garrora.qingke.sdkbas.bse.base.activity.LifeCycleListener;
import com.garrora.qingke.sdkbas.bse.base.contract.BaseQkView;
import com.garrora.qingke.sdkbas.bse.base.presenter.BaseQkPresenter;
import com.garrora.qingke.sdkbas.bse.entity.NodeBaseData;
import com.garrora.qingke.sdkbase.wdt.dialog.LoadingDialog;
import com.garrora.qingke.sdklib.som.util.MessageToast;
import com.trello.rxlifecycle3.LifecycleTransformer;
import com.trello.rxlifecycle3.android.FragmentEvent;
import com.trello.rxlifecycle3.components.support.RxDialogFragment;

import java.util.Objects;

import javax.inject.Inject;

public abstract class BaseDialogFragment<P extends BaseQkPresenter> extends RxDialogFragment implements BaseQkView {
    protected FragmentActivity mContext;
    private Unbinder unbinder;
    /**
     * The presenter is filled by BaseDialogFragment_MembersInjector from its provider.
     * onViewCreated calls initInjector before init runs, so it stays null until the subclass
     * injects there.
     */
    @Inject
    public P presenter;
    private LoadingDialog loadingDialog;

    /**
     * Index 0 is the width and index 1 is the height, so an override must return at least two
     * entries. The default is wrap-content width and full height.
     */
    protected int[] getDialogWidthHeight() {
        return new int[]{WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.MATCH_PARENT};
    }


    public BaseDialogFragment() {
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // This cast throws ClassCastException if the host activity is not a FragmentActivity.
        mContext = (FragmentActivity) activity;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(layoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views are bound before initInjector and the dialog defaults, so bound fields already
        // exist in those steps.
        unbinder = ButterKnife.bind(this, view);
        initInjector();
        // getDialog can be null here; clearListener and setCanceledOnTouchOutside both skip a null
        // dialog.
        initDefaultDialogAttr(getDialog());
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Exceptions from init are printed and swallowed, so the window setup below still runs.
        try {
            init();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Sizing runs after init, so a setDialogWidthHeight call made inside init is overwritten
        // by getDialogWidthHeight; override that method instead.
        Window window = null;
        if(getDialog()!=null){
            try{
                window=getDialog().getWindow();
                initDialogWindow(window);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    protected void initDefaultDialogAttr(Dialog dialog) {
        // Drops any show, cancel or dismiss listener already set on the dialog, then makes it
        // cancelable by back and by outside touch.
        clearListener(dialog);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    public void setCanceledOnTouchOutside(boolean cancel) {
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(cancel);
        }
    }

    /**
     * 绑定重写的生命周期
     */
    @Override
    public <T> LifecycleTransformer<T> getBindToLifecycle() {
        // Binds streams until DESTROY_VIEW rather than DESTROY, so work stops when the view goes
        // even if the fragment survives.
        return this.bindUntilEvent(FragmentEvent.DESTROY_VIEW);
    }

    /**
     * 绑定activity生命周期
     */

    private LifeCycleListener mListener;
    /**
     * Only one listener is kept; a new call replaces it, and null stops forwarding.
     */
    public void setOnLifeCycleListener(LifeCycleListener listener) {
        this.mListener = listener;
    }

    public abstract int layoutId();

    public abstract void initInjector();

    protected abstract void init();

    @Override
    public NodeBaseData getNodeBaseData() {
        return null;
    }

    @Override
    public void showToastMsg(String msg) {
        MessageToast.showToast(msg);
    }

    @Override
    public void showLoadingDialog() {
        // The loading dialog is built once, on first request, using mContext from onAttach, and
        // then reused.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(mContext);
        }
        if (!isDetached()) {
            loadingDialog.showDialog();
        }
    }

    @Override
    public void hideLoadingDialog() {
        if (loadingDialog != null) {
            // Posting to the UI thread lets callers hide the dialog from any thread.
            // requireNonNull throws if the fragment has no activity at that moment.
            Objects.requireNonNull(getActivity()).runOnUiThread(()->loadingDialog.dismissDialog());
        }
    }

    private void initDialogWindow(Window window) {
        if(window==null){
            return;
        }
        window.setBackgroundDrawableResource(android.R.color.transparent);
        int[] dialogWidthHeight = getDialogWidthHeight();
        setDialogWidthHeight(dialogWidthHeight[0],dialogWidthHeight[1]);
    }

    public void setDialogWidthHeight(int width, int height) {
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setLayout(width, height);
        }
    }

    /**
     * 清除Listener
     */
    private void clearListener(Dialog dialog) {
        if (dialog != null) {
            dialog.setOnShowListener(null);
            dialog.setOnCancelListener(null);
            dialog.setOnDismissListener(null);
        }
    }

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
    }


    @Override
    public void onPause() {
        super.onPause();
        if (mListener != null) {
            mListener.onPause();
        }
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

    @Override
    public void onDestroyView() {
        // Listeners are cleared and views unbound before super.onDestroyView, while the dialog and
        // views still exist.
        clearListener(getDialog());
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }
}
