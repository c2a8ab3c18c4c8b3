/*
 * Shows the questions of one room session and closes itself with result 1 once questioning in the
 * room starts. Launch extras or saved state supply pkid, a JSON map of correct users, an answering
 * flag and, optionally, the questions as JSON. initUiAndData either builds the list adapter
 * directly or asks the presenter to load the questions by pkid. When the presenter reports a start
 * message while this screen is on top, a confirm dialog appears and a countdown on the main looper
 * finishes the screen. isBeginQuestion is shared by the dialog, the countdown and finishDetail, so
 * the countdown does not finish again after a confirm.
 */
package com.cyvitec.tiku.ui.activity.room;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyvitec.tiku.R;
import com.cyvitec.tiku.lib.entity.question.QuestionsW;
import com.cyvitec.tiku.lib.entity.room.ChatRoomQuestionMessage;
import com.cyvitec.tiku.lib.util.JsonUtil;
import com.cyvitec.tiku.ui.adapter.RoomQuestionAdapter;
import com.cyvitec.tiku.ui.activity.BaseTitleLoadActivity;
import com.cyvitec.tiku.base.ui.activity.main.MainActivity;
import com.cyvitec.tiku.ui.activity.common.dialog.ConfirmDialog;
import com.cyvitec.tiku.ui.activity.common.dialog.CountdownDialog;
import com.cyvitec.tiku.ui.view.RoomQuestionDetailView;
import com.cyvitec.tiku.ui.presenter.RoomQuestionDetailPresenter;
import com.cyvitec.tiku.util.ActivityStackUtil;

import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.inject.Inject;

public class RoomQuestionDetailActivity extends BaseTitleLoadActivity implements RoomQuestionDetailView {
    private static final String TAG = RoomQuestionDetailActivity.class.getSimpleName();

    @Inject RoomQuestionDetailPresenter           mPresenter;
    @BindView(R.id.imgBack)                       ImageView                     imgBack;
    @BindView(R.id.lvQuestions)                   ListView                      lvQuestions;

    private boolean isAnswering = false;
    private String mPkId;
    private Map<String, List<String>> correctUsers;
    private QuestionsW mQuestions;
    /**
     * Start value of the countdown. The first tick runs at once and lowers it to 4, then one tick
     * follows every 1000 ms: 3, 2, 1, 0. The screen therefore finishes about four seconds after
     * the dialog opens, and the dialog shows 4 down to 1.
     */
    private static final int ANSWER_COUNT_TIME = 5;
    /**
     * Becomes true in finishDetail. After that the countdown neither finishes the screen a second
     * time nor restarts.
     */
    private AtomicBoolean isBeginQuestion = new AtomicBoolean(false);

    private Handler countTimeHandler;
    private CountdownDialog closeDialog;
    private Runnable runnable;
    /**
     * Remaining count shown in the dialog. It is reset to ANSWER_COUNT_TIME whenever a countdown
     * is started afresh or the screen is destroyed.
     */
    private int countTime = ANSWER_COUNT_TIME;

    RoomQuestionAdapter mAdapter;

    /**
     * The context is cast to Activity to start this screen for a result with request code 0, so it
     * must be an Activity. correctUsers travels as JSON text that initData turns back into a map.
     * When questions is null, no extra is written and the screen loads the questions by pkId
     * instead.
     */
    public static void actionLaunch(Context context, String pkId, String correctUsers, boolean isAnswering, QuestionsW questions) {
        Intent intent = new Intent(context, RoomQuestionDetailActivity.class);
        intent.putExtra("pkid", pkId);
        intent.putExtra("correct", correctUsers);
        intent.putExtra("answering", isAnswering);
        if (questions != null) {
            intent.putExtra("questions", JsonUtil.toJson(questions));
        }
        ((Activity)context).startActivityForResult(intent, 0);
    }

    @OnClick({R.id.imgBack})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public int initContentView() {
        return R.layout.activity_room_question_detail;
    }

    @Override
    public void initInjector() {
        mActivityComponent.inject(this);
    }

    @Override
    protected void initUiAndData(Bundle savedInstanceState) {
        mPresenter.attachView(this);

        // initData must run first so the null check below sees questions coming from either the
        // extras or the saved state.
        initData(savedInstanceState);
        if (mQuestions == null) {
            mPresenter.loadQuestions(mPkId);
        } else {
            updateView();
        }
    }

    /**
     * Uses the same keys as the launch extras, so initData reads both sources with one set of
     * names. Null or empty values are skipped, which leaves those keys absent on restore.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        if (!TextUtils.isEmpty(mPkId)) {
            outState.putString("pkid", mPkId);
        }
        if (correctUsers != null) {
            outState.putString("correct", JsonUtil.toJson(correctUsers));
        }
        if (mQuestions != null) {
            outState.putString("questions", JsonUtil.toJson(mQuestions));
        }
        // Written unconditionally. On restore it overrides the intent's flag, because initData
        // reads the saved state after the intent.
        outState.putBoolean("answering", isAnswering);

        outState.setClassLoader(getClass().getClassLoader());
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        // Detaching first stops further presenter callbacks. Removing the runnable drops a pending
        // tick that would otherwise dismiss the dialog and call finishDetail on a destroyed
        // screen.
        mPresenter.detachView();
        if (closeDialog != null && closeDialog.isShowing()) {
            closeDialog.dismiss();
        }
        if (countTimeHandler != null && runnable != null) {
            isBeginQuestion.set(false);
            countTime = ANSWER_COUNT_TIME;
            countTimeHandler.removeCallbacks(runnable);
            countTimeHandler = null;
            runnable = null;
        }
        super.onDestroy();
    }

    /**
     * Intent values are read first. Saved state only fills pkId, correct users and questions that
     * are still null, but its answering flag always replaces the intent's value.
     */
    private void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null) {
            mPkId = intent.getStringExtra("pkid");
            String corrects = intent.getStringExtra("correct");
            correctUsers = JsonUtil.toMap(corrects);
            isAnswering = intent.getBooleanExtra("answering", false);
            String questionStr = intent.getStringExtra("questions");
            if (!TextUtils.isEmpty(questionStr)) {
                mQuestions = JsonUtil.fromJson(questionStr, QuestionsW.class);
            }
        }
        if (savedInstanceState != null) {
            if (mPkId == null) {
                mPkId = savedInstanceState.getString("pkid");
            }
            if (correctUsers == null) {
                String corrects = savedInstanceState.getString("correct");
                correctUsers = JsonUtil.toMap(corrects);
            }
            isAnswering = savedInstanceState.getBoolean("answering");
            if (mQuestions == null) {
                String questionStr = savedInstanceState.getString("questions");
                if (!TextUtils.isEmpty(questionStr)) {
                    mQuestions = JsonUtil.fromJson(questionStr, QuestionsW.class);
                }
            }
        }
    }

    /**
     * Result 1 tells the launcher, which used request code 0, that questioning has begun. Setting
     * the flag stops a pending countdown tick from repeating the finish.
     */
    private void finishDetail() {
        setResult(1);
        isBeginQuestion.set(true);
        finish();
    }

    private void updateView() {
        mAdapter = new RoomQuestionAdapter(mContext,mQuestions, correctUsers, isAnswering);
        lvQuestions.setAdapter(mAdapter);
    }

    /**
     * A screen started from here with request code 0 that returns result 1 makes this screen
     * finish with result 1 as well, passing the signal on to its own launcher.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 0:
                if (resultCode == 1) {
                    finishDetail();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Presenter callback after loadQuestions. It replaces the held questions and rebuilds the
     * adapter with the current correct users and answering flag.
     */
    @Override
    public void onGetPager(QuestionsW questions) {
        this.mQuestions = questions;
        updateView();
    }

    /**
     * 学习已开始时弹窗提示返回学习室，并开始倒计时关闭页面
     */
    public void showQuestionCompleteDialog() {
        // Dismissing any earlier dialog first keeps a single dialog on screen, and keeps
        // closeDialog pointing at the visible one for the countdown.
        if (closeDialog != null && closeDialog.isShowing()) {
            closeDialog.dismiss();
        }
        closeDialog = ConfirmDialog.create(mContext,false, "学习已开始，请马上返回学习室哦～", new ConfirmDialog.ConfirmCallback() {
            @Override
            public void doOkAction() {
                finishDetail();
            }
            @Override
            public void doCancelAction() {
            }
        });
        closeDialog.show();
        // The countdown starts after show, so its updates reach the dialog that is now visible.
        startCountTime();
    }

    public void startCountTime() {
        // The handler and runnable are created once and reused. They are recreated only after
        // onDestroy has nulled them.
        if (countTimeHandler == null || runnable == null) {
            countTimeHandler = new Handler(Looper.getMainLooper());
            runnable = new Runnable() {
                @Override
                public void run() {
                    countTime--;
                    if (countTime <= 0) {
                        if (!isBeginQuestion.get()) {
                            closeDialog.dismiss();
                            finishDetail();
                        }
                    } else {
                        // The tick reposts itself 1000 ms later while countTime stays above zero.
                        // When it reaches zero the chain simply ends.
                        countTimeHandler.postDelayed(runnable, 1000);
                        if (closeDialog != null) {
                            closeDialog.updateCountdown(countTime);
                        }
                    }
                }
            };
        }
        // After finishDetail no countdown starts. Otherwise any pending tick is removed and the
        // count reset to 5, so a repeated start message restarts the countdown instead of running
        // two tick chains at once.
        if (!isBeginQuestion.get()) {
            countTimeHandler.removeCallbacks(runnable);
            countTime = ANSWER_COUNT_TIME;
            countTimeHandler.postDelayed(runnable, 0);
        }
    }

    @Override
    public void onStartMsg(ChatRoomQuestionMessage message) {
        // Reacts only when this activity is on top of the stack, so a copy in the background opens
        // no dialog.
        if (ActivityStackUtil.isTopActivity(mContext, RoomQuestionDetailActivity.class.getSimpleName())){
            showQuestionCompleteDialog();
        }
    }

    @Override
    public void socketDisConn() {
        MainActivity.actionLaunch(mContext, 100);
        finish();
    }
}
