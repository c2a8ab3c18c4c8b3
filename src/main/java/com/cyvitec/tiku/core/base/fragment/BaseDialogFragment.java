/*
 * Base for dialog fragments with an injected presenter. The view is inflated from layoutId().
 * onViewCreated then binds ButterKnife fields, calls initInjector and resets the dialog's
 * listeners and cancel flags. onActivityCreated runs init and sizes the window from
 * getDialogWidthHeight. Lifecycle callbacks are forwarded to an optional LifeCycleListener, and
 * onDestroyView releases dialog listeners and bindings.
 */
package com.cyvitec.tiku.core.base.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cyvitec.tiku.core.base.activity.LifeCycleListener;
import com.cyvitec.tiku.core.base.contract.BaseQkView;
import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;
import com.cyvitec.tiku.core.dialog.LoadingDialog;
import com.cyvitec.tiku.core.util.MessageToast;
import com.trello.rxlifecycle3.LifecycleTransformer;
import com.trello.rxlifecycle3.android.FragmentEvent;
import com.trello.rxlifecycle3.components.support.RxDialogFragment;

import javax.inject.Inject;

@SuppressWarnings("unchecked")
public abstract class BaseDialogFragment<P extends BaseQkPresenter>
		extends RxDialogFragment implements BaseQkView {

	/**
	 * Host activity, set in onAttach; the cast there throws ClassCastException unless the host is
	 * a FragmentActivity.
	 */
	protected FragmentActivity mContext;

	private LoadingDialog loadingDialog;


	private LifeCycleListener mListener;

	private Unbinder unbinder;

	/**
	 * Filled by BaseDialogFragment_MembersInjector from its provider; nothing in this class
	 * assigns it.
	 */
	@Inject
	public P presenter;


	/**
	 * 设置对话框的宽高 高度的详细意义参考如下：
	 * ViewGroup.LayoutParams.WRAP_CONTENT 内容自适应 ViewGroup.LayoutParams.MATCH_PARENT 填充窗体
	 * 注意宽度和高度需要自己控制具体值也可以
	 */
	protected int[] getDialogWidthHeight() {
		// Index 0 is the width and index 1 the height passed to Window.setLayout; by default the
		// dialog wraps its content horizontally and fills the height.
		return new int[]{
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.MATCH_PARENT
		};
	}
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		mContext = (FragmentActivity) activity;
	}



	public abstract int layoutId();


	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		return inflater.inflate(layoutId(), container, false);
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Binding and initInjector happen here, before onActivityCreated calls init, so init can
		// use both.
		unbinder = ButterKnife.bind(BaseDialogFragment.this, view);
		initInjector();
		// getDialog() may be null when the fragment is not shown as a dialog; clearListener and
		// setCanceledOnTouchOutside both skip a null dialog.
		initDefaultDialogAttr(getDialog());
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Exceptions from init are only printed, so a failing subclass init does not stop the
		// window setup below.
		try {
		    init();
		}catch (Exception e){
		    e.printStackTrace();
        }
		if (getDialog() != null) {
			try {
			    initDialogWindow(getDialog().getWindow());
			}catch (Exception e){
			    e.printStackTrace();
            }
		}
	}

	protected void initDefaultDialogAttr(Dialog dialog) {
		clearListener(dialog);
		setCancelable(true);    //默认可以用back键取消
		setCanceledOnTouchOutside(true); //默认可以用touch 外部空白处取消
	}

	/**
	 * 记得在oncreate之后设置 如果设为不可以用touch取消 那么需要手动取消
	 *
	 * @param canceled
	 */
	public void setCanceledOnTouchOutside(boolean canceled) {
		// Has no effect while getDialog() is null, which is why it must be called once the dialog
		// exists.
		Dialog dialog = getDialog();
		if (dialog != null) {
			dialog.setCanceledOnTouchOutside(canceled);
		}
	}

	protected abstract void init();

	public abstract void initInjector();

	@Override
	public <T> LifecycleTransformer<T> getBindToLifecycle() {
		// Rx streams composed with this transformer terminate when the view is destroyed, not when
		// the fragment is.
		return bindUntilEvent(FragmentEvent.DESTROY_VIEW);
	}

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
			loadingDialog = new LoadingDialog(mContext);
		}

		// A detached fragment keeps the dialog instance but does not show it.
		if (!isDetached()){
			loadingDialog.showDialog();
		}
	}

	@Override
	public void hideLoadingDialog() {
		if (loadingDialog != null){
			loadingDialog.dismissDialog();
		}
	}

	private void initDialogWindow(Window window) {
		if (null == window) {
			return;
		}
		window.setBackgroundDrawableResource(android.R.color.transparent);

		int[] widthHeight = getDialogWidthHeight();
		setDialogWidthHeight(widthHeight[0], widthHeight[1]);
	}

	public void setDialogWidthHeight(int width, int height) {
		if (getDialog() != null  && getDialog().getWindow() != null) {
			getDialog().getWindow().setLayout(width, height);
		}
	}

	/**
	 * Called both when the view is created and when it is destroyed, so the dialog holds no show,
	 * cancel or dismiss listener across those points.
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
		// Each lifecycle forward runs after the framework callback and is skipped when no listener
		// is set.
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
		// Listeners and ButterKnife bindings are released before super.onDestroyView tears the
		// view down.
		clearListener(getDialog());
		if (unbinder != null) {
			unbinder.unbind();
		}
		super.onDestroyView();
	}

}
