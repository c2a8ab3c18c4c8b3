/*
 * A reusable prompt dialog with a title, a description, an action button and an optional close
 * icon. Each setter stores its value in a field and applies it to the view only when the view is
 * already bound. init then replays every stored value once binding is done, so callers may
 * configure the dialog before or after showing it. Clicks reach onViewClicked through the
 * generated binding. onDismiss resets only the button colour and the close icon; text and listener
 * survive to the next show of the same instance.
 */
package com.cyvitec.tiku.question.ui.pop;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyvitec.tiku.core.common.presenter.CommonFraPresenter;
import com.cyvitec.tiku.core.customview.round.RoundTextView;
import com.cyvitec.tiku.core.util.ShapeBuilder;
import com.cyvitec.tiku.core.util.com.ViewUtils;
import com.cyvitec.tiku.core.util.sys.DeviceUtil;
import com.cyvitec.tiku.question.R;
import com.cyvitec.tiku.question.R2;
import com.cyvitec.tiku.question.ui.activity.base.BaseQuestionDialogFragment;

/**
 * 通用的打卡提示弹出框
 */
public class PunchCommonPromptDialog extends BaseQuestionDialogFragment<CommonFraPresenter> {

    @BindView(R2.id.tvPunchPromptTitle)
    AppCompatTextView tvPunchPromptTitle;
    @BindView(R2.id.tvPunchPromptDesc)
    AppCompatTextView tvPunchPromptDesc;
    @BindView(R2.id.tvPunchPromptAction)
    RoundTextView tvPunchPromptAction;
    @BindView(R2.id.ivPunchPromptClose)
    AppCompatImageView ivPunchPromptClose;
    @BindView(R2.id.consPunchPromptContainer)
    ConstraintLayout consPunchPromptContainer;

    private boolean mRTCloseEnable;//显示右上角扉子,默认不显示
    private String mActionButtonStyle;//操作按钮样式，按钮背景颜色
    private CharSequence mPromptButtonText;//操作按钮
    private CharSequence mPromptTitle;//提示标题
    private CharSequence mPromptDesc;//提示描述

    private View.OnClickListener actionClickListener;//执行按钮操作点击监听
    private boolean actionWithDismiss;//点击执行任务，是否关闭弹窗


    /**
     * The no-argument constructor leaves mContext unset, and show() does nothing while it stays
     * null.
     */
    public PunchCommonPromptDialog(FragmentActivity mContext) {
        this.mContext = mContext;
    }

    public PunchCommonPromptDialog() {
    }

    @Override
    public void initInjector() {
        mDialogComponent.inject(this);
    }

    @Override
    public int layoutId() {
        return R.layout.dialog_que_punch_common_prompt;
    }


    @Override
    protected void init() {
        // The container gets a white rectangle with a 10-unit corner radius as its background.
        consPunchPromptContainer.setBackground(ShapeBuilder.rectangle().solidColor("#FFFFFF").cornerRadius(10.0F).build());

        //给操作按钮赋值
        this.setActionButtonText(mPromptButtonText);
        //标题
        this.setPromptTitle(mPromptTitle);
        //描述
        this.setPromptDesc(mPromptDesc);

        // The setters above only stored values while the views were unbound; replaying them here
        // puts them on the now-bound views.
        this.setRTCloseEnable(mRTCloseEnable);

        this.setActionButtonStyle(mActionButtonStyle);

    }

    @Override
    protected int[] getDialogWidthHeight() {
        int[] size = new int[2];
        // The width is 80% of the screen width, rounded; for example, 1080 px gives 864 px. The
        // height wraps the content.
        size[0] = Math.round(DeviceUtil.getScreenW(mContext) * 0.8f);
        size[1] = ViewGroup.LayoutParams.WRAP_CONTENT;
        return size;
    }

    @Override
    protected void initDefaultDialogAttr(Dialog dialog) {
        super.initDefaultDialogAttr(dialog);
        if (dialog != null && dialog.getWindow() != null) {
            // The scale enter and exit animation is applied only when both the dialog and its
            // window exist.
            dialog.getWindow().setWindowAnimations(R.style.dialog_enter_out_scale);
        }
    }

    /**
     * 设置操作按钮文案
     */
    public void setActionButtonText(CharSequence btnText) {

        mPromptButtonText = btnText;
        // Empty text leaves the button's previous text and visibility as they were; unlike the
        // title and description, the button is never hidden here.
        if (tvPunchPromptAction != null && !TextUtils.isEmpty(mPromptButtonText)) {
            tvPunchPromptAction.setText(mPromptButtonText);
            ViewUtils.setViewVisibility(tvPunchPromptAction, View.VISIBLE);

        }
    }

    /**
     * 设置操作按钮样式
     */
    public void setActionButtonStyle(String style) {
        mActionButtonStyle = style;
        if (tvPunchPromptAction != null && !TextUtils.isEmpty(mActionButtonStyle)) {
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so
            // the style must be a valid colour such as "#1DB4FF".
            tvPunchPromptAction.setBackgroundColor(Color.parseColor(mActionButtonStyle));
        }
    }

    /**
     * 设置标题
     */
    public void setPromptTitle(CharSequence promptTitle) {
        mPromptTitle = promptTitle;
        // An empty title hides the title view instead of showing blank space.
        if (tvPunchPromptTitle != null && !TextUtils.isEmpty(mPromptTitle)) {
            tvPunchPromptTitle.setText(promptTitle);
            ViewUtils.setViewVisibility(tvPunchPromptTitle, View.VISIBLE);
        } else {
            ViewUtils.setViewVisibility(tvPunchPromptTitle, View.GONE);
        }
    }

    //设置右上角扉子显示状态
    public void setRTCloseEnable(boolean closEnable) {

        mRTCloseEnable = closEnable;

        if (ivPunchPromptClose != null) {
            // The close icon is shown only when enabled; it starts disabled and is disabled again
            // on every dismiss.
            ViewUtils.setViewVisibility(ivPunchPromptClose, mRTCloseEnable ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 设置描述
     */
    public void setPromptDesc(CharSequence proDesc) {

        mPromptDesc = proDesc;
        if (tvPunchPromptDesc != null && !TextUtils.isEmpty(mPromptDesc)) {
            tvPunchPromptDesc.setText(mPromptDesc);
            ViewUtils.setViewVisibility(tvPunchPromptDesc, View.VISIBLE);
        } else {
            ViewUtils.setViewVisibility(tvPunchPromptDesc, View.GONE);
        }
    }

    /**
     * 设置点击执行任务监听，默认不关闭dialog
     */
    public void setActionListener(View.OnClickListener actionClickListener) {
        // This keeps the dialog open after the action runs, because isDismiss is false.
        setActionListenerWithDismiss(actionClickListener, false);
    }

    /**
     * 设置点击执行任务监听，并选择是否关闭dialog
     */
    public void setActionListenerWithDismiss(View.OnClickListener actionClickListener, boolean isDismiss) {
        // A later call replaces both the listener and the dismiss flag.
        this.actionClickListener = actionClickListener;
        this.actionWithDismiss = isDismiss;
    }

    @OnClick({R2.id.tvPunchPromptAction, R2.id.ivPunchPromptClose})
    public void onViewClicked(View view) {
        int i = view.getId();
        // The action runs its listener, if one is set, and dismisses only when the flag is true.
        // The close icon always dismisses.
        if (i == R.id.tvPunchPromptAction) {
            if (actionClickListener != null) {
                actionClickListener.onClick(view);
            }
            if (actionWithDismiss) {
                dismiss();
            }
        } else if (i == R.id.ivPunchPromptClose) {//关闭
            dismiss();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // After a dismiss, the next show uses the "#1DB4FF" button colour and a hidden close icon
        // unless they are set again. Title, description, button text and listener are kept.
        super.onDismiss(dialog);
        //默认操作按钮样式
        mActionButtonStyle = "#1DB4FF";
        //默认关闭按钮
        mRTCloseEnable = false;

    }

    public void show() {
        if (mContext != null && !mContext.isFinishing() && !isVisible()) {
            // Nothing is shown when the activity is missing or finishing, or while the dialog is
            // already visible, so repeated calls do not stack dialogs.
            super.show(mContext.getSupportFragmentManager(), "TAG");
        }
    }
}
