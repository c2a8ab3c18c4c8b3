/*
 * Collects a feedback text and a contact string, trims both and passes them to FeedBackPresenter,
 * then reacts to the presenter's callbacks: exit closes the page, and onStartStudy shows a
 * countdown dialog that closes the page with result code 1 after five seconds. Callers open the
 * page through start, which uses startActivityForResult so they receive that code. The presenter
 * is injected in initInjector, attached in initUiAndData and detached in onDestroy, which also
 * stops the timer and the dialog that showStudyDialog leaves behind.
 */
package com.cyvitec.tiku.ui.activity.set;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyvitec.tiku.R;
import com.cyvitec.tiku.ui.activity.BaseTitleLoadActivity;
import com.cyvitec.tiku.ui.activity.common.dialog.CountdownDialog;
import com.cyvitec.tiku.ui.activity.common.dialog.ConfirmDialog;
import com.cyvitec.tiku.ui.view.FeedBackView;
import com.cyvitec.tiku.ui.presenter.FeedBackPresenter;
import com.cyvitec.tiku.util.StatusBarUtil;

import javax.inject.Inject;

public class AddFeedBackActivity extends BaseTitleLoadActivity implements FeedBackView {

    /**
     * Filled by mActivityComponent in initInjector, and must be in place before initUiAndData
     * attaches this view to it.
     */
    @Inject
    FeedBackPresenter presenter;
    @BindView(R.id.rlCommonTitle)
    RelativeLayout rlCommonTitle;
    @BindView(R.id.etFeedBackContent)
    EditText etFeedBackContent;
    @BindView(R.id.etContact)
    EditText etContact;

    /**
     * The context must be an Activity, because it is cast before the call; launching for a result
     * lets the caller read the code set in finishWithResult.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, AddFeedBackActivity.class);
        ((Activity) context).startActivityForResult(intent, 0);
    }

    /**
     * Both ways out of the study countdown end here, so the caller sees result code 1 for request
     * code 0 whether the user pressed OK or the timer ran out.
     */
    private void finishWithResult() {
        setResult(1);
        finish();
    }

    @Override
    public void exit() {
        finish();
    }

    @Override
    public void onStartStudy() {
        showStudyDialog();
    }

    /**
     * Shared between showStudyDialog and onDestroy, which cancels it so a pending onFinish cannot
     * act on a destroyed page.
     */
    CountDownTimer countDownTimer;

    private CountdownDialog dialog;

    /**
     * Stops any earlier timer and closes any dialog still showing before making new ones, so
     * repeated onStartStudy calls leave one dialog and one timer, and an old timer cannot finish
     * the page early.
     */
    public void showStudyDialog() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = ConfirmDialog.createCountdownDialog(mContext, false, "学习已开始，请马上返回学习室哦～", new ConfirmDialog.ConfirmCallback() {
            // Left empty, so dismissing the dialog this way does not cancel the timer and the page
            // still closes when it runs out.
            @Override
            public void doCancelAction() {
            }

            @Override
            public void doOkAction() {
                finishWithResult();
            }
        });
        dialog.show();

        // Closes the page automatically after five seconds
        countDownTimer = new CountDownTimer(5000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (dialog != null) {
                    // Integer division drops the remainder, so 4987 ms left is shown as 4 seconds.
                    int second = (int) (millisUntilFinished / 1000);
                    dialog.updateCountdown(second);
                }
            }

            @Override
            public void onFinish() {
                finishWithResult();
            }
        };
        countDownTimer.start();
    }

    @Override
    public int initContentView() {
        return R.layout.activity_add_feed_back;
    }

    @Override
    public void initInjector() {
        mActivityComponent.inject(this);
    }

    @Override
    protected void initUiAndData(Bundle savedInstanceState) {
        // Attached first so that exit and onStartStudy callbacks from the presenter always have a
        // view to call.
        presenter.attachView(this);
        StatusBarUtil.setColor(this, ContextCompat.getColor(mContext, R.color.blue_31c27c));
        rlCommonTitle.setBackgroundColor(ContextCompat.getColor(mContext, R.color.blue_31c27c));
        tvTitleTitle.setText("意见反馈");
        tvTitleRight.setTextColor(ContextCompat.getColor(mContext, R.color.white));
    }

    @OnClick({R.id.tvTitleBack, R.id.btnSend})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvTitleBack:
                finish();
                break;
            case R.id.btnSend:
                // Both values are trimmed but not checked here; blank input reaches the presenter
                // as an empty string.
                String content = etFeedBackContent.getText().toString().trim();
                String contact = etContact.getText().toString().trim();
                presenter.submit(content, contact);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Done after super.onDestroy but still on the same pass, so the timer cannot later call
        // setResult and finish, and the dialog's window is not left attached to a gone activity.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        presenter.detachView();
    }

}
