/*
 * Opponent-search screen for PK matches. The Context hosting it must implement both PkFindCallback
 * and PkCallback, and it supplies the course list through setCourseList and the ready flag through
 * setCanFind. A tap in AnimFindView then reaches startMatch through onFindRequested. startMatch
 * asks the host for a match with mode 0 and starts the search animation, plus a one-second
 * main-thread timer that asks once more with mode 1 after a random timeout. The shared matching
 * flag gates the start, stop, back and record actions, and onPkCancel or resetFind return the
 * screen to idle by stopping the animation and discarding the timer.
 */
package com.cyvitec.tiku.ui.activity.pk;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvitec.tiku.R;
import com.cyvitec.tiku.lib.account.UserManager;
import com.cyvitec.tiku.lib.entity.GradeCourse;
import com.cyvitec.tiku.lib.entity.msg.MsgPkCancel;
import com.cyvitec.tiku.lib.util.JsonUtil;
import com.cyvitec.tiku.lib.util.LogUtil;
import com.cyvitec.tiku.ui.activity.pk.callback.PkCallback;
import com.cyvitec.tiku.ui.activity.pk.callback.PkState;
import com.cyvitec.tiku.util.DisplayUtil;
import com.cyvitec.tiku.util.ToastUtil;
import com.cyvitec.tiku.util.EventTracker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class PkFindView extends LinearLayout implements View.OnClickListener, AnimFindView.FindListener {
    private final static String logTag = PkFindView.class.getSimpleName();

    // 匹配回调
    public interface PkFindCallback {
        /**
         * Mode 0 is sent when a search starts and mode 1 when the timer reaches its timeout; cid
         * is the selected course id, 0 for the mixed entry.
         */
        void onMatchRequest(int cid, int mix);
        void onStopMatch();
        void onOpenRecord();
    }

    private LayoutInflater inflater;
    private Context context;
    private PkFindCallback callback;    // 返回匹配结果回调
    private PkCallback pkStateListener;       // PK状态改变回调

    private RelativeLayout rootLayout;
    private ImageView backImage;
    private TextView recordText;
    private TextView showMsgText;   // 首行文本
    private TextView timeText;      // 计时
    private TextView stopMatchText;
    private AnimFindView animView;
    private LinearLayout subjectsLayout;
    /**
     * Set true while a search runs; startMatch refuses to start while it is set, and stopMatch
     * only acts while it is set.
     */
    public AtomicBoolean matching = new AtomicBoolean(false);   // 多线程
    private AtomicBoolean timerPaused = new AtomicBoolean(false);
    private Handler timerHandler;
    private Runnable timerRunnable;
    /**
     * Seconds counted by the timer since the search started; reset to 0 only when the timer is
     * discarded.
     */
    private int elapsedSeconds = 0; // 已过秒数  计时
    /**
     * Keeps the timeout request (mode 1) to at most one per search until onPkCancel or resetFind
     * clears it.
     */
    private AtomicBoolean matchTimedOut = new AtomicBoolean(false);
    /**
     * Overwritten by startMatch with DisplayUtil.randomBetween(6, 12) for each search.
     */
    private int timeoutSeconds = 10;    // 超时秒数
    private int courseId;   // 课程id
    /**
     * Starts as "0", the id of the mixed entry added in initView, so that entry is highlighted
     * first and courseId stays 0.
     */
    private String selectedCourseId = "0";
    private ArrayList<SubjectHolder> subjectViews = new ArrayList<>();
    /**
     * Stays false until setCanFind(true); while it is false, startMatch shows the network toast
     * instead of searching.
     */
    private boolean canFind = false;    // 能否开始匹配
    public List<GradeCourse> courseList = new ArrayList<>();

    class SubjectHolder {
        TextView label;
        GradeCourse course;
    }

    /**
     * Ignores taps on the course that is already selected. Otherwise it stores the id both as a
     * string and as an int (Integer.valueOf throws on a non-numeric id), then repaints every
     * holder so only the selected label has the highlight background and green text.
     */
    private OnClickListener subjectClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            SubjectHolder holder = (SubjectHolder) v.getTag();
            if (!TextUtils.equals(selectedCourseId, holder.course.id)) {
                selectedCourseId = holder.course.id;
                courseId = Integer.valueOf(holder.course.id);
                EventTracker.onSubjectSelected(context, holder.course.name);
                for (int i = 0; i < subjectViews.size(); ++i) {
                    SubjectHolder obj = subjectViews.get(i);
                    if (TextUtils.equals(selectedCourseId, obj.course.id)) {
                        obj.label.setBackgroundResource(R.drawable.bg_subject_pk);
                        obj.label.setTextColor(Color.parseColor("#FF31C289"));
                    } else {
                        obj.label.setBackgroundResource(0);
                        obj.label.setTextColor(Color.parseColor("#FF333333"));
                    }
                }
            }
        }
    };

    public PkFindView(Context c) {
        this(c, null);
    }

    public PkFindView(Context c, AttributeSet attr) {
        this(c, attr, 0);
    }

    public PkFindView(Context c, AttributeSet attr, int style) {
        super(c, attr, style);
        initView(c);
    }

    /**
     * 初始化匹配页面
     * @param c 上下文对象
     */
    private void initView(Context c) {
        context = c;
        inflater = LayoutInflater.from(context);
        // These casts throw ClassCastException unless the Context hosting this view implements
        // both callback interfaces.
        callback = (PkFindCallback) c;
        pkStateListener = (PkCallback) c;
        View view = inflater.inflate(R.layout.view_pk_find, null);
        rootLayout = (RelativeLayout) view.findViewById(R.id.rlFindRoot);
        backImage = (ImageView) view.findViewById(R.id.imgBack);
        recordText = (TextView) view.findViewById(R.id.tvPkRecord);
        showMsgText = (TextView) view.findViewById(R.id.tvShowMsg);
        timeText = (TextView) view.findViewById(R.id.tvTime);
        animView = (AnimFindView) view.findViewById(R.id.animFindView);
        stopMatchText = (TextView) view.findViewById(R.id.tvStopMatch);
        subjectsLayout = (LinearLayout) view.findViewById(R.id.linSubjects);
        // The view was inflated without a parent, so it has no layout params from the XML; this
        // makes its root fill this view.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(-1, -1);
        rootLayout.setLayoutParams(params);
        backImage.setOnClickListener(this);
        recordText.setOnClickListener(this);
        stopMatchText.setOnClickListener(this);
        animView.setListener(this);
        // The mixed entry goes in first, so it stays at the head of courseList when setCourseList
        // appends the user's courses.
        addMixedSubject();  // 添加混合
        addView(view);
    }

    /**
     * Rebuilds the subject row from courseList. With six or more entries the row is right-aligned
     * and each item wraps its content; with fewer, the row is centred and each item is one sixth
     * of the screen wide. For example, a 1080-pixel screen with four entries gives 180-pixel items
     * in a 720-pixel row.
     */
    private void renderSubjects() {
        subjectViews.clear();
        subjectsLayout.removeAllViews();
        int margin = 0;
        FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        if (courseList.size() >= 6) {
            frameParams.gravity = Gravity.RIGHT;
        } else {
            frameParams.gravity = Gravity.CENTER_HORIZONTAL;
            margin = DisplayUtil.getScreenWidth(context) / 6;
        }
        subjectsLayout.setLayoutParams(frameParams);
        for (int i = 0; i < courseList.size(); ++i) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_pk_find_subject, null);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
            if (courseList.size() < 6){
                params.width=margin;
                view.setLayoutParams(params);
            }
            SubjectHolder holder = new SubjectHolder();
            holder.label = (TextView) view.findViewById(R.id.tvText);
            holder.course = courseList.get(i);
            view.setTag(holder);
            view.setOnClickListener(subjectClickListener);
            // 选择状态
            if (TextUtils.equals(courseList.get(i).id, selectedCourseId)) {
                holder.label.setBackgroundResource(R.drawable.bg_subject_pk);
                holder.label.setTextColor(Color.parseColor("#FF31C289"));
            } else {
                holder.label.setBackgroundResource(0);
                holder.label.setTextColor(Color.parseColor("#FF333333"));
            }
            holder.label.setText(holder.course.name);
            LogUtil.d("pkFind", "add-->" + courseList.get(i).name);
            // This holder list is what subjectClickListener walks when it repaints the selection.
            subjectViews.add(holder);
            subjectsLayout.addView(view);
        }
    }

    /**
     * 添加混合
     */
    private void addMixedSubject() {
        GradeCourse mixTemp = new GradeCourse("0", "混合");
        courseList.add(mixTemp);
    }

    /**
     * 开始匹配
     */
    private void startMatch() {
        // Starts only when no search is running, setCanFind(true) has been received and the
        // animation is idle; any other case shows the network toast and stops the animation.
        if (!matching.get() && canFind && !animView.isFinding()) {
            EventTracker.onMatchEvent(context, "开始匹配");
            showMsgText.setText("系统正在为你匹配对手");
            timeText.setVisibility(View.VISIBLE);
            // Placeholder text; the first timer tick, posted with no delay by startTimer, replaces
            // it with the elapsed count.
            timeText.setText("5s");
            stopMatchText.setVisibility(View.VISIBLE);
            matching.set(true);
            if (callback != null) {
                callback.onMatchRequest(courseId, 0);
            }
            // Chosen before the timer starts, so the running timer compares against this search's
            // timeout.
            timeoutSeconds = DisplayUtil.randomBetween(6, 12);
            startTimer();
            subjectsLayout.setVisibility(INVISIBLE);
            animView.startFinding();
        } else {
            ToastUtil.show("网络好像出小差了");
            animView.stopFinding();
        }
    }


    /**
     * 取消匹配
     */
    private void stopMatch() {
        // Only stops the animation and tells the host. The message text, timer and subject row
        // stay as they are until onPkCancel or resetFind runs.
        if (matching.get() && callback != null) {
            EventTracker.onMatchEvent(context, "停止匹配");
            animView.stopFinding();
            callback.onStopMatch();
        }
    }

    /**
     * 关闭页面
     */
    private void goBack() {
        // Clears an active search and stops the animation before reporting PkState.Find to the
        // host; nothing happens when no state listener is set.
        if (pkStateListener != null) {
            if (matching.get()) {
                matching.set(false);
                animView.stopFinding();
            }
            pkStateListener.onPkStateChanged(PkState.Find);
        }
    }

    /**
     * 战况回执
     */
    private void openRecord() {
        // Drops the matching flag before handing control to the host's record screen.
        if (callback != null) {
            if (matching.get()) {
                matching.set(false);
            }
            callback.onOpenRecord();
        }
    }

    @Override
    public void onFindRequested() {
        startMatch();        // 开始匹配
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgBack:
                goBack();
                break;
            case R.id.tvPkRecord:
                openRecord();
                break;
            case R.id.tvStopMatch:
                ToastUtil.show("取消匹配");
                stopMatch();
                break;
            default:
                break;
        }
    }

    /**
     * 取消匹配
     * @param msg 取消匹配数据
     */
    public void onPkCancel(MsgPkCancel msg) {
        showMsgText.setText("根据你的资料为你匹配最佳对手");
        timeText.setVisibility(View.INVISIBLE);
        stopMatchText.setVisibility(View.INVISIBLE);
        if (matching.get()) {
            matching.set(false);    // 退出匹配
        }
        animView.stopFinding(); // 停止匹配动画
        subjectsLayout.setVisibility(VISIBLE);

        //停止，清除时间
        if (timerHandler != null && timerRunnable != null) {
            timerPaused.set(false);
            elapsedSeconds = 0;
            timerHandler.removeCallbacks(timerRunnable);
            timerHandler = null;
            timerRunnable = null;
        }

        // Cleared so that the next search can send its own timeout request.
        if (matchTimedOut.get()) {
            matchTimedOut.set(false);
        }
    }

    /**
     * 停止匹配动画
     */
    public void stopAnimationIfRunning() {
        if (animView.isFinding()) {
            animView.stopFinding();
        }
    }

    /**
     * 重置页面
     */
    public void resetFind() {
        // Performs the same restoration as onPkCancel, without needing a cancel message.
        showMsgText.setText("根据你的资料为你匹配最佳对手");
        timeText.setVisibility(View.INVISIBLE);
        stopMatchText.setVisibility(View.INVISIBLE);
        matching.set(false);    // 退出匹配
        animView.stopFinding(); // 停止匹配动画
        subjectsLayout.setVisibility(VISIBLE);
        // 停止并重置时间
        if (timerHandler != null && timerRunnable != null) {
            timerPaused.set(false);
            elapsedSeconds = 0;
            timerHandler.removeCallbacks(timerRunnable);
            timerHandler = null;
            timerRunnable = null;
        }
        if (matchTimedOut.get()) {
            matchTimedOut.set(false);
        }
    }

    /**
     * 开始计时
     */
    public void startTimer() {
        // Builds the handler and runnable only when none exist, so calling this during a search
        // reuses the running counter.
        if (timerHandler == null || timerRunnable == null) {
            timerHandler = new Handler(Looper.getMainLooper());
            timerRunnable = new Runnable() {
                @Override
                public void run() {
                    // Example with timeoutSeconds 8: the runs at about 0 s to 7 s show 1s to 8s.
                    // The run at about 8 s finds the count equal to the limit, sends mode 1 once
                    // and stops rescheduling.
                    if (elapsedSeconds < timeoutSeconds) {
                        elapsedSeconds++;
                        timeText.setText(elapsedSeconds + "s");
                        timerHandler.postDelayed(timerRunnable, 1000);
                    } else {
                        if (callback != null && !matchTimedOut.get()) {
                            matchTimedOut.set(true);
                            callback.onMatchRequest(courseId, 1);
                        }
                    }
                }
            };
        }
        // A zero delay runs the first tick on the main looper's next pass.
        if (!timerPaused.get()) {
            matching.set(true);
            timerHandler.postDelayed(timerRunnable, 0);
        }
    }

    public void pauseAnimation() {
        if (animView != null) {
            animView.onFindClicked();
        }
    }

    
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resumes the counter after reattachment only for a live, unpaused search; removing first
        // prevents a second chain of posts running alongside the first.
        if (timerHandler != null && timerRunnable != null && matching.get() && !timerPaused.get()) {
            timerHandler.removeCallbacks(timerRunnable);
            timerHandler.post(timerRunnable);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the tick chain while detached; elapsedSeconds is kept, so onAttachedToWindow
        // resumes from the same count.
        if (timerHandler != null && timerRunnable != null) {
            timerHandler.removeCallbacks(timerRunnable);
        }
        // Holders are rebuilt only by renderSubjects.
        subjectViews.clear();
    }

    /**
     *  能否开始匹配
     * @param b true：可以
     */
    public void setCanFind(boolean b) {
        LogUtil.i("WebSocketService", "onOpen======= pk PK activity");
        this.canFind = b;
    }

    public void setCourseList(List<GradeCourse> courses) {
        // Keeps the order of the user's comma-separated cnames, not the order of courses: each
        // name takes the first course with the same name, and names with no match are skipped. For
        // example, cnames "B,A" with courses [A, B, C] appends B then A after the existing
        // entries, giving [mixed, B, A] on the first call.
        List<String> combineList = Arrays.asList(UserManager.getInstance().getUser().cnames.split(","));
        LogUtil.d("pkFind", JsonUtil.toJson(courseList));
        for (int i = 0; i < combineList.size(); ++i) {
            for (int j = 0; j < courses.size(); ++j) {
                if (TextUtils.equals(combineList.get(i), courses.get(j).name)) {
                    GradeCourse temp = courses.get(j);
                    courseList.add(temp);
                    break;
                }
            }
        }
        // Redraws the row so the appended entries become selectable.
        renderSubjects();
    }
}
