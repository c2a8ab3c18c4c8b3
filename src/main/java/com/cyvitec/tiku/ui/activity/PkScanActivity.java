/*
 * Pages through a match's questions, one per page, starting from a given position, and lets the
 * user report an error on a question with the screen size attached. The questions arrive as JSON
 * in the intent. ScanPagerAdapter is sized to the list, and getQuestion serves the questions by
 * index. When a chat-room question message arrives while this screen is on top, a dialog opens and
 * a 5-second countdown on the main thread finishes the screen with result 1 unless the user
 * confirms first. resultSubmitted stops the countdown from finishing a second time.
 */
package com.cyvitec.tiku.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyvitec.tiku.R;
import com.cyvitec.tiku.lib.entity.question.QuestionW;
import com.cyvitec.tiku.lib.entity.question.QuestionsW;
import com.cyvitec.tiku.lib.entity.room.ChatRoomQuestionMessage;
import com.cyvitec.tiku.lib.util.JsonUtil;
import com.cyvitec.tiku.ui.adapter.ScanPagerAdapter;
import com.cyvitec.tiku.ui.activity.common.dialog.ConfirmDialog;
import com.cyvitec.tiku.ui.activity.common.dialog.CountdownDialog;
import com.cyvitec.tiku.ui.view.PkScanView;
import com.cyvitec.tiku.ui.fragment.ScanQuestionFragment;
import com.cyvitec.tiku.ui.presenter.PkScanPresenter;
import com.cyvitec.tiku.util.ActivityStackUtil;
import com.cyvitec.tiku.util.DisplayUtil;
import com.cyvitec.tiku.util.ToastUtil;

import java.util.concurrent.atomic.AtomicBoolean;

import javax.inject.Inject;

public class PkScanActivity extends BaseActivity implements PkScanView, ScanQuestionFragment.ScanHost {

    @Inject PkScanPresenter presenter;

    @BindView(R.id.imgBack) ImageView imgBack;
    @BindView(R.id.viewPager) ViewPager viewPager;

    QuestionsW questions;
    int position;
    ScanPagerAdapter pagerAdapter;

    private Handler handler;
    private Runnable countdownTask;
    /**
     * Set once a result has been returned, so later countdown ticks do nothing.
     */
    private AtomicBoolean resultSubmitted = new AtomicBoolean(false);
    /**
     * Seconds left on the dialog; reset to 5 when it runs out or restarts.
     */
    private int countdown = 5;
    private CountdownDialog dialog;

    /**
     * context must be an Activity for the cast, which starts this screen for a result with request
     * code 0; the questions are serialised to JSON.
     */
    public static void start(Context context, int position, QuestionsW questions) {
        Intent intent = new Intent(context, PkScanActivity.class);
        intent.putExtra("questions", JsonUtil.toJson(questions));
        intent.putExtra("position", position);
        ((Activity)context).startActivityForResult(intent,0);
    }

    private void loadQuestions(Intent intent) {
        questions = JsonUtil.fromJson(intent.getStringExtra("questions"), QuestionsW.class);
        position = intent.getIntExtra("position", 0);
        // A missing or empty question set finishes the screen. finish does not return control
        // early, so initUiAndData checks again.
        if (questions == null) {
            finish();
        }
        if(questions!=null&&questions.list.size()<=0){
            finish();
        }
    }

    private void finishWithResult(){
        // Result code 1 goes back to the caller. resultSubmitted is set before finish, so a
        // pending tick cannot finish the screen again.
        setResult(1);
        resultSubmitted.set(true);
        finish();
    }
    @Override public QuestionW getQuestion(int position) {
        // position is a page index into the list; there is no bounds check here.
        return questions.list.get(position);
    }

    @Override public void showLoading() {

    }

    @Override public void hideLoading() {

    }

    @Override public void onReportAccepted() {
        ToastUtil.show("您的报错已接受，谢谢反馈");
    }

    @Override
    public void onChatRoomMessage(ChatRoomQuestionMessage message) {

        // The dialog appears only when this screen is the top activity.
        if(ActivityStackUtil.isTop(mContext, PkScanActivity.class.getSimpleName())) {
            showStartDialog();
        }
    }

    @Override public int initContentView() {
        return R.layout.activity_pk_scan;
    }

    @Override public void initInjector() {
        mActivityComponent.inject(this);
    }

    @Override protected void initUiAndData(Bundle savedInstanceState) {
        presenter.attachView(this);

        loadQuestions(getIntent());
        if (questions == null || questions.list.size() <= 0) {
            return;
        }

        pagerAdapter = new ScanPagerAdapter(getSupportFragmentManager(), questions.list.size());
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(position);

    }

    @OnClick(R.id.imgBack) public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgBack:
                finish();
                break;
        }
    }

    @Override public void onReportFailed() {
        ToastUtil.show("反馈失败，请稍后重试！");
    }

    @Override public void onReportSubmit(String questionId, int type, String content) {
        int h = DisplayUtil.getScreenHeight(mContext);
        int w = DisplayUtil.getScreenWidth(mContext);
        // Resolution is sent as width*height, for example 1080*1920.
        String res = w + "*" + h;
        presenter.reportError(questionId, type, content, res);
    }

    public void showStartDialog(){
        // Any dialog still showing is dismissed first, so repeated messages leave one dialog and
        // restart the countdown. Cancel does nothing, and OK returns the result at once.
        if(dialog!=null&&dialog.isShowing()){
            dialog.dismiss();
        }
           dialog= ConfirmDialog.create(mContext,false,"学习已开始，请马上返回学习室哦～",new ConfirmDialog.ConfirmCallback() {
            @Override
            public void doCancelAction() {
            }

            @Override
            public void doOkAction() {
                finishWithResult();
            }
        });
        dialog.show();
        startCountdown();
    }
    public void startCountdown(){
        // A second call removes the pending tick and resets to 5; the handler and task are made
        // only once and then reused.
        if(handler!=null&&countdownTask!=null){
            handler.removeCallbacks(countdownTask);
            countdown=5;
        }

            if(handler==null||countdownTask==null) {
                handler = new Handler(Looper.getMainLooper());
                // ticks once a second, updating the dialog, and leaves when it reaches zero
                countdownTask = new Runnable() {
                    @Override
                    public void run() {
                        // Trace: the tick at 0 ms drops 5 to 4 and schedules the next one. The
                        // ticks at 1, 2 and 3 s bring it to 1. The tick at 4 s reaches 0, resets
                        // to 5 and, unless a result was already sent, dismisses the dialog and
                        // returns result 1.
                        countdown--;
                        if (countdown <= 0) {
                            countdown = 5;
                            if (!resultSubmitted.get() && dialog != null) {
                                dialog.dismiss();
                                finishWithResult();
                            }
                        } else {
                            handler.postDelayed(countdownTask, 1000);
                            if (dialog != null) {
                                dialog.setCountdown(countdown);
                            }
                        }
                    }
                };
            }

        // No tick is posted once a result has been returned.
        if(!resultSubmitted.get()){
            handler.postDelayed(countdownTask,0);
        }
    }

    @Override
    protected void onDestroy() {
        presenter.detachView();
        // Removing pending callbacks keeps a tick from running against this destroyed activity's
        // dialog.
        if(handler!=null&&countdownTask!=null){
            resultSubmitted.set(false);
            countdown=5;
            handler.removeCallbacks(countdownTask);
            handler =null;
            countdownTask=null;
        }
        super.onDestroy();
    }
}
