/*
 * Shows an answer sheet as a grid built from a JSON string passed in the launching Intent, and
 * lets the user jump back to one question, open the score report, or leave. readIntentExtras runs
 * before setupGrid because the grid is filled from the answers string. The adapter shares the
 * answerList instance, so that list is refilled in place and then refreshed. Tapping a cell
 * returns RESULT_OK with action "redirect", the cell index and that item's selected value. Every
 * touch also goes to a GestureDetector, where a long enough rightward fling closes the screen. The
 * finishType extra chooses between a slide-down exit and side-slide exits.
 */
package com.cyvitec.tiku.ui.activity.study;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyvitec.tiku.R;
import com.cyvitec.tiku.core.customview.InnerGridView;
import com.cyvitec.tiku.entity.answer.AnswerData;
import com.cyvitec.tiku.entity.answer.AnswerItem;
import com.cyvitec.tiku.lib.util.AnswerSheetUtil;
import com.cyvitec.tiku.ui.adapter.AnswerGridAdapter;
import com.cyvitec.tiku.ui.activity.BaseActivity;
import com.cyvitec.tiku.util.Analytics;

import java.util.ArrayList;
import java.util.List;

/**
 * 选答页面
 * <p>
 * 本类处理的事件有：退出；点击gridView中的答题页面；左右滑动；交卷
 */
public class SubmitQuestionAnswerActivity extends BaseActivity implements GestureDetector.OnGestureListener, View.OnTouchListener {

    private static final String TAG = SubmitQuestionAnswerActivity.class.getSimpleName();

    @BindView(R.id.submit_bar_back)
    ImageView submitBarBack;
    @BindView(R.id.submit_title_forVolume)
    TextView mVolumeTitle;
    @BindView(R.id.submit_answer_gridview)
    InnerGridView mGradView;
    @BindView(R.id.submit_question_tv)
    TextView submitQuestionTv;

    private AnswerGridAdapter adapter;          // 适配器
    private String answers = null;              // 传进来的答案字符串
    private boolean isPapers = false;           // paper 标识，目前没有用到
    private String paperId;                     // paper id
    private String title;
    private String paperTitle;
    /**
     * When true, exits slide the screen down; when false, they use left/right animations.
     */
    private boolean finishType = false;

    /**
     * Handed to the adapter as this exact instance, so it must be changed in place and never
     * reassigned, or the grid stops seeing updates.
     */
    private List<AnswerItem> answerList = new ArrayList<>();
    private GestureDetector detector;

    // 滑动时检测的参数
    private int distance = 180;
    /**
     * With a threshold of zero, any non-zero fling speed passes, so in practice only the
     * horizontal distance (over 180 px) decides a swipe.
     */
    private int velocity = 0;

    @Override
    public int initContentView() {
        return R.layout.activity_submit;
    }

    @Override
    public void initInjector() {
    }

    @Override
    protected void initUiAndData(Bundle savedInstanceState) {
        // Order matters: setup() parses the answers read here, and a null value would leave the
        // grid empty.
        readIntentExtras();
        setup();
    }

    /**
     * Reuses the launching Intent as the result, so its original extras go back together with
     * index and selected. The selected index must be valid in answerList; it comes from a grid
     * position, which matches the list index because the adapter wraps this list.
     */
    private void finish(int selected) {
        Intent intent = getIntent();
        intent.setAction("redirect");
        intent.putExtra("index", selected);
        intent.putExtra("selected", answerList.get(selected).getSelected());
        setResult(RESULT_OK, intent);
        finish();
        if (finishType) {
            overridePendingTransition(0, R.anim.exit_out_down);
        } else {
            overridePendingTransition(R.anim.left_enter, R.anim.right_exit);
        }

    }

    private void readIntentExtras() {
        answers = getIntent().getStringExtra("answers");
        isPapers = getIntent().getBooleanExtra("IS_PAPERS", false);
        paperId = getIntent().getStringExtra("pid");
        title = getIntent().getStringExtra("title");
        paperTitle = getIntent().getStringExtra("paper_title");
        finishType = getIntent().getBooleanExtra("finishType", false);

    }

    public void setup() {
        setupGrid();
        initGestureDetector();
    }

    private void setupGrid() {
        adapter = new AnswerGridAdapter(mContext, answerList);
        mGradView.setAdapter(adapter);
        mGradView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                finish(i);
            }
        });

        // Null or empty answers, JSON that fails to parse, or a missing list all leave the grid
        // empty and skip the focus request.
        if (!TextUtils.isEmpty(answers)) {
            AnswerData answerData = AnswerSheetUtil.fromJson(answers, AnswerData.class);
            if (answerData != null && answerData.getAnswerList() != null) {
                // Clearing first keeps a repeated call from duplicating cells.
                answerList.clear();
                answerList.addAll(answerData.getAnswerList());
                adapter.notifyDataSetChanged();
                focusVolumeTitle();

            }
        }
    }

    private void focusVolumeTitle() {
        mVolumeTitle.setFocusable(true);
        // Focusable-in-touch-mode is also needed, because in touch mode requestFocus is refused
        // for views that are only focusable.
        mVolumeTitle.setFocusableInTouchMode(true);
        mVolumeTitle.requestFocus();
    }

    private void initGestureDetector() {
        // The activity itself is the listener, so fling callbacks come back to onFling below.
        detector = new GestureDetector(this);

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The detector only observes events. Its result is ignored and normal dispatch always
        // follows, so grid clicks and buttons keep working during swipes.
        detector.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 屏幕手势监听
     */
    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    /**
     * 左右滑动，右滑关闭页面
     */
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // Example: a fling from x=500 to x=250 gives 250 > 180, so it is leftward and only sets
        // the transition. A fling from x=250 to x=500 matches the rightward branch and closes the
        // screen.
        if (e1.getX() - e2.getX() > distance && Math.abs(velocityX) > velocity) {
            overridePendingTransition(R.anim.left_enter, R.anim.right_exit);
        } else if (e2.getX() - e1.getX() > distance && Math.abs(velocityX) > velocity) {
            finish();
            overridePendingTransition(R.anim.left_enter, R.anim.right_exit);
        }
        // Returning false has no effect on dispatch, because dispatchTouchEvent ignores the
        // detector's result.
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    /**
     * 携带答案跳转到答题报告的activity
     */
    private void openReport() {
        Analytics.onEvent("成绩单");
        Intent intent = new Intent();
        intent.setClass(this, StudyAnswerReportActivity.class);
        // The report receives the same raw JSON string, not the parsed list.
        intent.putExtra("answers", answers);
        intent.putExtra("type", "");
        startActivity(intent);
        // This screen is not finished, so it stays under the report in the back stack.
        overridePendingTransition(R.anim.enter_in_right, R.anim.exit_out_left);
    }

    @OnClick({R.id.submit_bar_back, R.id.submit_question_tv})
    public void onClick(View view) {
        // Both ids reach here through the click listeners set in the view binding.
        switch (view.getId()) {
            case R.id.submit_bar_back:
                finish();
                if (finishType) {
                    overridePendingTransition(0, R.anim.exit_out_down);
                } else {
                    overridePendingTransition(0, R.anim.exit_out_right);
                }
                break;
            case R.id.submit_question_tv:
                openReport();
                break;

        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returns whether the detector consumed the event.
        return detector.onTouchEvent(event);
    }


    @Override
    public void onBackPressed() {
        // The animation branch mirrors the back button. When finishType is false, the default back
        // handling also runs.
        finish();
        if (finishType) {
            overridePendingTransition(0, R.anim.exit_out_down);
        } else {
            overridePendingTransition(R.anim.left_enter, R.anim.right_exit);
            super.onBackPressed();
        }

    }

}
