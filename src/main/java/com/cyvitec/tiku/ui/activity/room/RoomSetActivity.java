/*
 * Lets the user pick a topic and a time/question-count pair for the item identified by cid, then
 * saves the choice through the presenter. Launch extras, falling back to saved state, supply cid
 * and the current topic, time and num. The presenter loads the choices for cid, and getDataSuccess
 * fills both lists and preselects those values. Save validates both selections, calls the
 * presenter, and finishes on success. The screen also shows a guide overlay on window focus and,
 * like the question detail screen, a confirm dialog with a countdown that finishes it with result
 * 1 when questioning starts.
 */
package com.cyvitec.tiku.ui.activity.room;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyvitec.tiku.R;
import com.cyvitec.tiku.core.customview.DividerItemDecoration;
import com.cyvitec.tiku.customview.GuideDialog;
import com.cyvitec.tiku.lib.entity.room.ChatRoomQuestionMessage;
import com.cyvitec.tiku.lib.entity.room.RoomSetList;
import com.cyvitec.tiku.lib.entity.room.RoomTimeNum;
import com.cyvitec.tiku.ui.adapter.RoomTimeNumAdapter;
import com.cyvitec.tiku.ui.adapter.RoomTopicAdapter;
import com.cyvitec.tiku.ui.adapter.RecyclerAdapter;
import com.cyvitec.tiku.ui.activity.BaseTitleLoadActivity;
import com.cyvitec.tiku.ui.activity.common.dialog.ConfirmDialog;
import com.cyvitec.tiku.ui.activity.common.dialog.CountdownDialog;
import com.cyvitec.tiku.ui.view.RoomSetView;
import com.cyvitec.tiku.ui.presenter.RoomSetPresenter;
import com.cyvitec.tiku.util.ActivityStackUtil;
import com.cyvitec.tiku.util.EventTracker;
import com.cyvitec.tiku.util.StatusBarUtil;

import java.util.concurrent.atomic.AtomicBoolean;

import javax.inject.Inject;

public class RoomSetActivity extends BaseTitleLoadActivity implements GuideDialog.DismissListener, RoomSetView {

    @BindView(R.id.inRoomSetTitle)    RelativeLayout      rlCommonTitle;
    @BindView(R.id.pbLoading)         ProgressBar         pbLoading;
    @BindView(R.id.tvNetError)        TextView            tvNetError;
    @BindView(R.id.llErrorContent)    LinearLayout        llErrorContent;
    @BindView(R.id.recyclerTimeNum)   RecyclerView        recyclerTimeNum;
    @BindView(R.id.recyclerTopic)     RecyclerView        recyclerTopic;

    @Inject RoomSetPresenter mPresenter;

    /**
     * Passed to the presenter both for the first load and for the retry when the error text is
     * tapped.
     */
    String cid;

    /**
     * Initial selection applied to the adapters once data loads. Picking items in the lists does
     * not change these fields.
     */
    String topicId;
    int time;
    int num;

    RoomTimeNumAdapter timeNumAdapter;
    RoomTopicAdapter topicAdapter;


    /**
     * The countdown state mirrors RoomQuestionDetailActivity. With an immediate first tick and
     * 1000 ms steps from 5, the screen finishes after about four seconds.
     */
    private final static int ANSWER_COUNT_TIME = 5;
    private AtomicBoolean isBeginQuestion = new AtomicBoolean(false);
    private Handler countTimeHandler;
    private CountdownDialog closeDialog;
    private Runnable runnable;
    private int countTime = ANSWER_COUNT_TIME;


    /**
     * The context is cast to Activity to start this screen for a result with request code 0. time
     * and num arrive as ints, and 0 is treated as unset when the screen is restored.
     */
    public static void actionLaunch(Context context, String cid, String topicId, int time, int num) {
        Intent intent = new Intent(context, RoomSetActivity.class);
        intent.putExtra("cid", cid);
        intent.putExtra("topicId", topicId);
        intent.putExtra("time", time);
        intent.putExtra("num", num);
        ((Activity) context).startActivityForResult(intent, 0);
    }

    @OnClick({R.id.tvTitleBack, R.id.tvTitleRight, R.id.tvNetError})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.tvTitleBack:
                finish();
                break;
            case R.id.tvTitleRight:
                // An empty selected topic id blocks saving with a toast.
                if (TextUtils.isEmpty(topicAdapter.getSelectedTopicId())) {
                    showToastMsg("还没有选择主题哦");
                    return;
                }
                // A count of zero or zero minutes is treated as no selection, so both values must
                // be non-zero.
                if (timeNumAdapter.getSelectedCount() == 0 || timeNumAdapter.getSelectedMinutes() == 0) {
                    showToastMsg("还没有选择时间题数");
                    return;
                }

                // The tracking label joins title, minutes and count. For example, topic "A" with
                // 10 minutes and 20 questions gives "A10分钟20道题".
                EventTracker.track(mContext,topicAdapter.getSelectedTitle()+timeNumAdapter.getSelectedMinutes()+"分钟"+timeNumAdapter.getSelectedCount()+"道题");
                mPresenter.save(topicAdapter.getSelectedTopicId(),timeNumAdapter.getSelectedCount(),timeNumAdapter.getSelectedMinutes());
                break;
            case R.id.tvNetError:
                // Tapping the error text retries the same load.
                mPresenter.loadData(cid);
                break;
        }
    }

    @Override
    public int initContentView() {
        return R.layout.activity_room_set;
    }

    @Override
    public void initInjector() {
        mActivityComponent.inject(this);
    }

    @Override
    protected void initUiAndData(Bundle savedInstanceState) {
        mPresenter.attachView(this);
        // The status bar and the title bar get the same color.
        StatusBarUtil.setStatusBarColor(this, ContextCompat.getColor(mContext, R.color.blue_31c27c));
        rlCommonTitle.setBackgroundColor(ContextCompat.getColor(mContext, R.color.blue_31c27c));
        tvTitleTitle.setText("设置");
        tvTitleRight.setText("保存");
        tvTitleRight.setTextColor(ContextCompat.getColor(mContext, R.color.white));

        Intent intent = getIntent();
        if (intent != null) {
            this.cid = intent.getStringExtra("cid");
            this.topicId = intent.getStringExtra("topicId");
            this.time = intent.getIntExtra("time", 0);
            this.num = intent.getIntExtra("num", 0);
        }
        // Saved state only fills values the intent left empty or zero. So an intent time of 0 is
        // replaced by the saved time.
        if (savedInstanceState != null) {
            if (TextUtils.isEmpty(cid)) {
                this.cid = savedInstanceState.getString("cid");
            }
            if (TextUtils.isEmpty(topicId)) {
                this.topicId = savedInstanceState.getString("topicId");
            }
            if (time == 0) {
                this.time = savedInstanceState.getInt("time");
            }
            if (num == 0) {
                this.num = savedInstanceState.getInt("num");
            }
        }

        topicAdapter = new RoomTopicAdapter(mContext);
        topicAdapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The numeric item id is turned into a String, so it can be compared with the
                // topicId string from the extras when preselecting.
                topicAdapter.select(String.valueOf(topicAdapter.getItem(position).id),topicAdapter.getItem(position).title);
            }
        });
        timeNumAdapter = new RoomTimeNumAdapter(mContext);
        timeNumAdapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                RoomTimeNum item = timeNumAdapter.getItem(position);
                // Selects by the item's qtimes and qnums. getDataSuccess uses the same pair of
                // values with time and num.
                timeNumAdapter.select(item.qtimes, item.qnums);
            }
        });

        recyclerTimeNum.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerTopic.setLayoutManager(new LinearLayoutManager(mContext));

        recyclerTimeNum.addItemDecoration(new DividerItemDecoration(mContext, 1));
        recyclerTopic.addItemDecoration(new DividerItemDecoration(mContext, 1));

        recyclerTopic.setAdapter(topicAdapter);
        recyclerTimeNum.setAdapter(timeNumAdapter);

        // Loading starts only after both adapters are attached, so getDataSuccess can fill them
        // directly.
        mPresenter.loadData(cid);
    }

    private void showPopupGuide() {
        new GuideDialog.GuideDialogBuilder(RoomSetActivity.this)
                .setLayout(R.layout.view_room_set_guide)
                .setHighlightView(R.id.imgGuide)
                .setCancelable(true)
                .setTag("RoomSet")
                .setDismissListener(RoomSetActivity.this)
                .build()
                .show();
    }

    @Override
    public void getDataFail() {
        // On failure the error container stays visible with the retry text and the spinner hidden.
        // getDataStart shows the reverse.
        llErrorContent.setVisibility(View.VISIBLE);
        pbLoading.setVisibility(View.GONE);
        tvNetError.setVisibility(View.VISIBLE);
    }

    @Override
    public void getDataStart() {
        llErrorContent.setVisibility(View.VISIBLE);
        pbLoading.setVisibility(View.VISIBLE);
        tvNetError.setVisibility(View.GONE);
    }

    @Override
    public void getDataSuccess(RoomSetList setList) {
        llErrorContent.setVisibility(View.GONE);
        // A null or empty list leaves the matching adapter untouched and skips its preselection.
        // The topic is preselected with an empty title, since only its id is known here.
        if (setList.list != null && setList.list.size() > 0) {
            topicAdapter.setData(setList.list);
            topicAdapter.select(topicId,"");
        }
        if (setList.room != null && setList.room.size() > 0) {
            timeNumAdapter.setData(setList.room);
            timeNumAdapter.select(time,num);
        }
    }

    @Override
    protected void onDestroy() {
        // Detaching stops presenter callbacks. The handler cleanup removes a pending tick that
        // would otherwise dismiss the dialog and finish the screen after destruction.
        mPresenter.detachView();

        if (countTimeHandler != null && runnable != null) {
            isBeginQuestion.set(false);
            countTime = ANSWER_COUNT_TIME;
            countTimeHandler.removeCallbacks(runnable);
            countTimeHandler = null;
            runnable = null;
        }
        if (closeDialog != null && closeDialog.isShowing()) {
            closeDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void onDismiss() {
        // Reports the guide's dismissal to the presenter, whose isGuideShown decides whether
        // onWindowFocusChanged opens the guide again.
        mPresenter.onDialogDismissed();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Focus returns each time a dialog or another window closes, so without the presenter
        // check the guide could reopen on every regain.
        if (hasFocus && !mPresenter.isGuideShown()) {
            showPopupGuide();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Writes the launch fields back under the same keys, so the fallback in initUiAndData can
        // read them.
        outState.putString("cid", cid);
        outState.putString("topicId", topicId);
        outState.putInt("time", time);
        outState.putInt("num", num);

        super.onSaveInstanceState(outState);
    }

    @Override
    public void saveSetIsSuccess(boolean isSuccess) {
        // On failure the screen stays open with a toast so the user can submit again.
        if (isSuccess) {
            showToastMsg("设置成功");
            finish();
        } else {
            showToastMsg("设置失败，请重新提交");
        }
    }

    public void showQuestionCompleteDialog() {
        // Dismissing an earlier dialog first keeps one dialog on screen, and keeps closeDialog
        // pointing at the shown one.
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
        startCountTime();
    }

    /**
     * Result 1 signals the launcher that questioning started. The flag stops a later countdown
     * tick from finishing again.
     */
    private void finishDetail() {
        setResult(1);
        isBeginQuestion.set(true);
        finish();
    }

    public void startCountTime() {
        // Clears every pending message on the handler, so a repeated start leaves only one tick
        // chain running.
        if (countTimeHandler != null) countTimeHandler.removeCallbacksAndMessages(null);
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
                        // While the activity is finishing, no further tick is posted and the chain
                        // stops.
                        if (!isFinishing()) {
                            countTimeHandler.postDelayed(runnable, 1000);
                            closeDialog.updateCountdown(countTime);
                        }
                    }
                }
            };
        }
        // Once finishDetail has run, no new countdown is posted.
        if (!isBeginQuestion.get()) {
            countTimeHandler.postDelayed(runnable, 0);
        }
    }

    @Override
    public void onStartMsg(ChatRoomQuestionMessage message) {
        // Only the activity on top of the stack shows the dialog.
        if (ActivityStackUtil.isTopActivity(mContext, RoomSetActivity.class.getSimpleName())) {
            showQuestionCompleteDialog();
        }
    }

    /**
     * On disconnection this screen only finishes itself.
     */
    @Override
    public void scoketDisConn() {
        finish();
    }
}
