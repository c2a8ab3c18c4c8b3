/*
 * Lays out a vertical map of task nodes inside a FrameLayout and draws curved connectors between
 * them. setData copies the list and picks the completion status. initView then reconciles child
 * views with the data by adding, removing or updating them in place, and the listener is asked to
 * scroll to the flagged node. onMeasure and onLayout share itemMarginTop as the vertical step
 * between node centers, and dispatchDraw reuses controlArr, rewritten per segment by
 * byPositionSetConLoc, before drawing the children over the lines. Clicks, scroll requests, size
 * changes and devil-voice playback all go out through ShowTaskGuideListener.
 */
package com.garrora.qingke.sdkmod.com.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.garrora.qingke.sdkbase.wdt.animation.ExampleAnimUtil;
import com.garrora.qingke.sdkbase.wdt.customview.popuwidow.CommonPopupWindow;
import com.garrora.qingke.sdklib.som.util.MessageToast;
import com.garrora.qingke.sdklib.som.util.sys.AppUtil;
import com.garrora.qingke.sdklib.som.util.sys.DeviceUtil;
import com.garrora.qingke.sdkmod.com.R;
import com.garrora.qingke.sdkmod.com.ui.entity.NodelistBean;
import com.garrora.qingke.sdkmod.com.util.ClickUtils;
import com.garrora.qingke.sdkmod.com.widget.challenge.ChallengeNormalView;

import java.util.ArrayList;
import java.util.List;

/**
 * 任务地图内容区域，按顺序摆放任务节点并在节点之间画连线
 */
public class MapTaskListContent extends FrameLayout implements CommonPopupWindow.ViewInterface {

    /**
     * paint and mPath draw the connecting curves in dispatchDraw; paintAnim and mPathAnim are the
     * alternate pair byCompleteDraw uses when isInLimit is true.
     */
    Paint paint = new Paint();
    Path mPath = new Path();
    Path mPathAnim = new Path();
    Paint paintAnim = new Paint();
    List<NodelistBean> mData = new ArrayList<>();

    /**
     * Pixel offsets from a segment's start point to its quadratic control point, set in init from
     * dp values; byPositionSetConLoc negates the x values to alternate the bend direction.
     */
    int controlOneX = 0;
    int controlOneY = 0;
    int controlTwoX = 0;
    int controlTwoY = 0;
    /**
     * Must be written by byPositionSetConLoc right before each byCompleteDraw call, because every
     * segment reads the offset from this shared array.
     */
    private int[] controlArr = {0, 0};   //临时装载 当前控制点坐标的数组

    /**
     * Child i's center point is laid out at y = itemMarginTop * (i + 1), so this one value sets
     * both the layout and the measured height.
     */
    int itemMarginTop = 0;    //竖直方向上，item的间距

    /**
     * Display density cached in init; dip2px multiplies by it.
     */
    float density;

    public static final int NONE_START_STUDY = 2;  //当天的内容还没开始学习
    public static final int ALL_STUDY_COMPLETE = 3;  //当天的内容学习完毕
    /**
     * Only ALL_STUDY_COMPLETE drops the extra trailing itemMarginTop in onMeasure.
     */
    private int currentStatues = NONE_START_STUDY;  //默认用户当天内容没有学习

    int screenWidth,screenHeight;

    LayoutInflater inflater;

    private boolean isFirstUpdateData = true;

    int handAnimTop;  //小手动画移动距离
    int handAnimLeft;  //小手动画移动距离
    private AnimatorSet handAnimSet;
    private int type;  //内容，类型，学习课 ，加练课

    /**
     * Set when a devil track is requested in playDevilVoice and cleared through setDevilPlaying;
     * while true, clicking a locked 203 node shows no popup.
     */
    public boolean isDevilVoicePlaying = false;

    /**
     * isClickLaunch is reset to isResume by setResume and cleared when the beat animation ends
     * while isAutoLaunch and isResume are both true.
     */
    boolean isAutoLaunch = true;
    boolean isClickLaunch = true;
    boolean isResume = false;

    /**
     * Built during field initialization, which runs after the FrameLayout constructor has set the
     * context, so getResources is usable here; entries are paired by index with musicArray.
     */
    private String[] stringArray = {
            getResources().getString(R.string.qkcom_popu_devil_fail_title_one),
            getResources().getString(R.string.qkcom_popu_devil_fail_title_two),
            getResources().getString(R.string.qkcom_popu_devil_fail_title_three)
    };
    /**
     * Asset paths picked by the same index f as stringArray in getChildView, so the two arrays
     * must keep the same length.
     */
    private String[] musicArray = {
            "music/sdkmod/nat/devil/no.mp3",
            "music/sdkmod/nat/devil/this.mp3",
            "music/sdkmod/nat/devil/what.mp3"
    };

    public MapTaskListContent(Context context) {
        this(context, null);
    }

    public MapTaskListContent(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor funnels here, so init runs once per instance.
     */
    public MapTaskListContent(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {

        // The two sides are normalized so screenWidth is the shorter and screenHeight the longer,
        // whatever the orientation.
        int screenW = DeviceUtil.getScreenW(getContext());
        int screenH = DeviceUtil.getScreenH(getContext());
        screenHeight =  Math.max(screenW,screenH);
        screenWidth = Math.min(screenW,screenH);

        this.density = context.getResources().getDisplayMetrics().density;
        inflater = LayoutInflater.from(getContext());

        // At density 2.0, dip2px(71) gives (int)(142.5) = 142 px.
        controlOneX = dip2px(71);
        controlOneY = dip2px(42.7f + 11);
        controlTwoX = dip2px(12);
        controlTwoY = dip2px(11 + 67.3f);

        // Derived from the screen's shorter side rather than this view's width; e.g. screenWidth
        // 1080 gives (int)(1080 * 0.22037 * 1.857142) = 441 px.
        itemMarginTop = (int) (screenWidth * 0.22037f * 1.857142f);
        // Stroke-only paint with round caps, so each curve is drawn as a thick line with rounded
        // ends rather than as a filled shape.
        paint.setStrokeWidth(dip2px(22));
        paint.setColor(Color.parseColor("#33baf3"));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);

        paintAnim.setStrokeWidth(dip2px(22));
        paintAnim.setColor(Color.parseColor("#2381a9"));
        paintAnim.setStyle(Paint.Style.STROKE);
        paintAnim.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The size from super.onMeasure is replaced below; each child is still measured
        // individually so its measured height is available to onLayout.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int childCount = getChildCount();

        // Height grows by one step per child plus the last child's own height; with 3 children,
        // step M and last height H this gives 3M + H, or 4M + H when the status is not
        // ALL_STUDY_COMPLETE.
        int measureHeight = 0;
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            measureHeight = measureHeight + itemMarginTop;
            if (i == childCount - 1) {    //最后一个child，需要加上自己的高度
                measureHeight += child.getMeasuredHeight();
            }
        }
        if (currentStatues != ALL_STUDY_COMPLETE) {      //最后一个任务也算消耗掉itemMarginTop
            measureHeight = measureHeight + itemMarginTop;
        }
        setMeasuredDimension(width, measureHeight);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // FrameLayout places the children first, then each one is repositioned below with its own
        // layout call.
        super.onLayout(changed, l, t, r, b);
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            // Children and mData are matched by index, so the child count must not exceed
            // mData.size() when layout runs.
            NodelistBean nodelistBean = mData.get(i);
            View childView = getChildAt(i);
            ViewGroup llCenterWrap = childView.findViewById(R.id.llCenterWrap);
            int left = 0;
            int right = 0;
            int top = 0;
            int bottom = 0;
            int measuredWidth = childView.getMeasuredWidth();
            int measuredHeight = childView.getMeasuredHeight();
            // Centers llCenterWrap horizontally at the node's screen-width fraction; e.g.
            // screenWidth 1080, leftMarginPrecen 0.5 and a 200 px wrapper give left = 540 - 100 =
            // 440.
            left = (int) (screenWidth * nodelistBean.leftMarginPrecen) - llCenterWrap.getMeasuredWidth()/2;
            // 进入下一课的入口从最左边开始布局
            if (TextUtils.equals(nodelistBean.type, "item_next")) {
                left = 0;
            }
            // The offset is the center point's top within its parent plus half its height.
            // Subtracting it from the step puts that point on y = itemMarginTop * (i + 1); nodes
            // without ivCenterPoint use 0, so their top edge sits on the step.
            int centerPointHeight = 0;
            View centerPoint = llCenterWrap.findViewById(R.id.ivCenterPoint);
            if (centerPoint != null) {
                int typeTop = centerPoint.getTop();
                int centerPointHeightHalf = centerPoint.getMeasuredHeight()/2;
                centerPointHeight = typeTop + centerPointHeightHalf ;
            }
            top =  itemMarginTop * (i+1) - centerPointHeight;
            bottom = top + measuredHeight;
            right = left + measuredWidth;
            childView.layout(left, top, right, bottom);
        }

    }

    @Override
    protected void dispatchDraw(Canvas canvas) {

        // Joins the center of each llCenterWrap to the next one; n children give n - 1 segments,
        // and one fewer when the last node is item_next.
        int childCount = getChildCount();
        if (mData.size() > 0 && TextUtils.equals(mData.get(mData.size() - 1).type, "item_next")) {   //最后一个是进入下一课的入口，不连线
            childCount -= 1;
        }
        for (int i = 0; i < childCount - 1; i++) {   //三个child有两个连线
            // Each connected child must be a ViewGroup that contains llCenterWrap.
            ViewGroup previousChild = (ViewGroup) getChildAt(i);  //当前child
            View llPreviousCenterWrap = previousChild.findViewById(R.id.llCenterWrap);  //当前child中的容器布局
            //内容块的中间坐标等于，本容器布局的左 ＋ 内容块的左 ＋ 内容的一半
            int previousStartX = previousChild.getLeft() + llPreviousCenterWrap.getLeft() + llPreviousCenterWrap.getMeasuredWidth()/2;
            int previousStartY = previousChild.getTop() + llPreviousCenterWrap.getTop() + llPreviousCenterWrap.getMeasuredHeight()/2;

            ViewGroup nextChild = (ViewGroup) getChildAt(i+1);  //后一个child
            View llNextCenterWrap = nextChild.findViewById(R.id.llCenterWrap);  //后一个child的容器布局
            int nextEndX = nextChild.getLeft() + llNextCenterWrap.getLeft() + llNextCenterWrap.getMeasuredWidth()/2;
            int nextEndY = nextChild.getTop() + llNextCenterWrap.getTop() + llNextCenterWrap.getMeasuredHeight()/2;

            // Must run before byCompleteDraw, since the control offset is taken from the shared
            // controlArr.
            byPositionSetConLoc(i);  //根据位置设置控制点的位置

            // Passing false selects mPath and paint.
            byCompleteDraw(canvas, false, previousStartX,  previousStartY, nextEndX,  nextEndY);
        }
        // The lines are drawn before the children, so the node views paint on top of them.
        super.dispatchDraw(canvas);

    }

    /**
     * Builds one quadratic Bezier from the start point to the end point, with the control point at
     * start + controlArr; e.g. start (400, 300) with controlArr (142, 107) bends toward (542,
     * 407). Resetting the path first keeps earlier segments from being redrawn with this one.
     */
    private void byCompleteDraw(Canvas canvas, boolean isInLimit, int previousStartX, int previousStartY, int nextEndX, int nextEndY) {
        if (isInLimit) {   //直接划完
            mPathAnim.reset();  //清除mPath中的路径
            //整条路径 起点
            mPathAnim.moveTo(previousStartX, previousStartY);
            //几何连接路径
            mPathAnim.quadTo(previousStartX + controlArr[0], previousStartY + controlArr[1], nextEndX, nextEndY);
            canvas.drawPath(mPathAnim, paintAnim);  //绘制路径
        } else {
            mPath.reset();  //清除mPath中的路径
            //整条路径 起点
            mPath.moveTo(previousStartX, previousStartY);
            //几何连接路径
            mPath.quadTo(previousStartX + controlArr[0], previousStartY + controlArr[1], nextEndX, nextEndY);
            canvas.drawPath(mPath, paint);  //绘制路径
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Returns when there is no data, since there is no node to scroll to.
        if (mData == null || mData.size() == 0){
            return;
        }
        locationToSudyThis();  //定位到当前需要学习的内容
        if (showTaskGuideListener != null) {
            // Passes screenHeight instead of the new height h, so the listener receives the
            // screen's long side.
            showTaskGuideListener.onSizeChange(w,screenHeight);  //通知滚动
        }

    }

    /**
     * location to 当前需要学习的内容
     */
    private void locationToSudyThis() {
        // Stops at the first flagged node; it is bounded by both counts because the children can
        // lag behind the data.
        for (int i = 0; i < mData.size() && i < getChildCount(); i++) {
            if (mData.get(i).isShowStudyThis) {
                final View view = getChildAt(i);
                // Posting defers the getTop read until after the pending layout pass, so it
                // reflects the new positions.
                view.post(new Runnable() {
                    @Override
                    public void run() {
                        if (showTaskGuideListener != null) {
                            // The target subtracts half the screen height; e.g. a node top of 2000
                            // on a 1920 px screen requests 1040.
                            showTaskGuideListener.locationToStudyThis(view.getTop() - screenHeight /2);  //location
                        }
                    }
                });
                break;
            }
        }
    }

    /**
     * The status is set before initView so the next onMeasure sees it, and the scroll request
     * comes last so it finds the reconciled children.
     */
    public void setData(List<NodelistBean> listBeans) {
        mData.clear();
        mData.addAll(listBeans);
        // The status moves to ALL_STUDY_COMPLETE when the list ends with item_next, and back to
        // NONE_START_STUDY otherwise.
        if (!AppUtil.isEmptyColls(mData) && TextUtils.equals(mData.get(mData.size() - 1).type, "item_next")) {
            currentStatues = ALL_STUDY_COMPLETE;
        } else {
            currentStatues = NONE_START_STUDY;
        }
        initView();
        if (isFirstUpdateData) {   //第一次更新数据

            isFirstUpdateData = false;
        }
        locationToSudyThis();
    }

    /**
     * Reconciles children with mData by count: it creates all of them on the first fill, trims the
     * surplus from the end, or updates the existing ones and appends the rest. Each path leaves
     * child i matched to mData.get(i).
     */
    public void initView() {
        if (getChildCount() == 0 ) {//首次进
            for (int i = 0; i < mData.size(); i++) {  //初始创建全部
                insertOrUpdateItem(null,mData.get(i), i);
            }
        } else if (getChildCount() > mData.size()) {   //数据变少
            // e.g. 6 children and 4 items remove 2 views starting at index 4.
            int removeCount = getChildCount() - mData.size();
            removeViews(mData.size(), removeCount);
            //移除后 更新
            updateView();
        } else if (getChildCount() < mData.size()) {    //数据变多

            //更新
            updateView();

            //新增初始化
            for (int i = getChildCount(); i < mData.size(); i++) {
                // Starts at the current child count, so only positions without a view get a new
                // one.
                insertOrUpdateItem(null, mData.get(i), i);
            }
        } else if (getChildCount() == mData.size()) {   //数量不变，只更新
            updateView();
        }
    }

    /**
     * A null child means create and add at position. Otherwise the existing child is updated, and
     * because updateItem may replace it, the view at position is fetched again before the click is
     * wired.
     */
    private void insertOrUpdateItem(View child, final NodelistBean item, int position) {

        if (child == null) {
            if (TextUtils.equals(item.type, "item_next")) {
                child = initGoToNextClasses();
                child.setTag(item);
            } else {
                child = createItem(item);
            }
            addView(child, position);
        } else {
            updateItem(child, item, position);
            child = getChildAt(position);
        }

        // The listener is reapplied on every create or update so it captures the current item;
        // clicks are debounced through ClickUtils with a 500 ms window.
        ClickUtils.applySingleDebouncing(child, 500L, new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                //item的任务状态为 0 时还不能进入，只给出提示
                if (TextUtils.equals(item.state, "0") && v != null) {
                    if (TextUtils.equals(item.type, "203")) {
                        if (!isDevilVoicePlaying) {
                            LottieAnimationView lottie =  v.findViewById(R.id.lottie_sync_devil);
                            if (lottie !=  null) {
                                showPopuWindow(lottie);
                            }
                        }

                    } else {
                        MessageToast.showToast("前面内容学习完才能继续哦^_^");
                    }
                    return;
                }

                if (showTaskGuideListener != null) {
                    showTaskGuideListener.onItemClick(item);
                }
            }
        });
    }

    /**
     * Inflated with attachToRoot false so the caller can add it at a chosen index.
     */
    private View initGoToNextClasses() {
        View inflate = inflater.inflate(R.layout.qkcom_task_item_goto_next, this, false);
        return inflate;
    }

    /**
     * setType must be called before items are created, because the current type is copied into
     * each new ChallengeNormalView; the bean is kept as the tag for updateItem's comparison.
     */
    private View createItem(NodelistBean bean) {
        ChallengeNormalView sampleView = new ChallengeNormalView(getContext());
        sampleView.setType(type);  //设置类型
        //必须的layoutParams为了添加进child
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.leftMargin = (int) (screenWidth * bean.leftMarginPrecen);
        sampleView.setLayoutParams(layoutParams);
        sampleView.setData(bean);
        sampleView.setTag(bean);
        return sampleView;
    }

    /**
     * Reuses the view only when itemType matches the tagged bean. Otherwise the view is removed
     * and a replacement is added at the same index, which keeps child order aligned with mData.
     */
    private void updateItem(View chiild, NodelistBean bean, int position) {
        NodelistBean oldBean = (NodelistBean) chiild.getTag();  //获取item的type，用户判断是否需要重新创建
        if (oldBean.itemType == bean.itemType) {
            ChallengeNormalView sampleView = (ChallengeNormalView) chiild;
            sampleView.setData(bean);
            chiild.setTag(bean);
        } else {
            removeView(chiild);   //子view更新的时候根据表征符，是否一致，不同就删除，然后在指定位置新建一个
            View item = TextUtils.equals(bean.type, "item_next") ? initGoToNextClasses() : createItem(bean);
            item.setTag(bean);
            addView(item, position);
        }
    }

    /**
     * Requires childCount <= mData.size(); initView ensures this by trimming before the call, or
     * by calling before it appends.
     */
    private void updateView() {
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {    //对每个item对应的位置用对应的数据更新
            NodelistBean nodelistBean = mData.get(i);  //根据数据列表更新，数据不一致需要，重新加载
            insertOrUpdateItem(getChildAt(i), nodelistBean, i);
        }
    }

    /**
     * 根据不同位置修改控制点的位置
     *
     * @param position
     */
    private void byPositionSetConLoc(int position) {
        // Cycles through four control offsets so the path weaves. Positions 0 and 2 use the large
        // offset bent right then left, and 1 and 3 use the small one; e.g. segment 5 gives 5 % 4 =
        // 1, the small rightward offset.
        switch (position % 4) {
            case 0:
                controlArr[0] = controlOneX;
                controlArr[1] = controlOneY;
                break;
            case 1:
                controlArr[0] = controlTwoX;
                controlArr[1] = controlTwoY;
                break;
            case 2:
                controlArr[0] = -controlOneX;
                controlArr[1] = controlOneY;
                break;
            case 3:
                controlArr[0] = -controlTwoX;
                controlArr[1] = controlTwoY;
                break;
        }
    }

    /**
     *  显示当前需要学习的item上的动画圈圈
     * @param needshow
     * @return 带有终点动画的view
     */
    private View locationStudyThis2(boolean needshow) {
        // Shows flFrame on each flagged node and returns the last one found; frames on unflagged
        // nodes are left as they are.
        View studyThisAnim = null;
        for (int i = 0; i < mData.size(); i++) {
            NodelistBean nodelistBean = mData.get(i);
            View view = getChildAt(i);
            if (view == null)
                continue;
            View touchFrame = view.findViewById(R.id.flFrame);
            if (touchFrame == null)
                continue;
            if (nodelistBean.isShowStudyThis){
                touchFrame.setVisibility(View.VISIBLE);
                studyThisAnim = touchFrame;
            }
        }
        return studyThisAnim;
    }

    /**
     * 隐藏学习此处的小手图片
     */
    private void hideHand() {
        // INVISIBLE keeps the hand's space, so the node's layout does not shift.
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = getChildAt(i);
            ImageView studyThis = view.findViewById(R.id.ivStudyThis);
            if (studyThis == null) {
                continue;
            }
            if (studyThis.getVisibility() == VISIBLE) {
                studyThis.setVisibility(INVISIBLE);
            }
        }
    }

    /**
     * 指定不同的view执行不同动画 （升级）
     * @param handImg
     */
    private void startThisAnim(ImageView handImg) {
        // Cancels any running hand set first so only one set drives the views at a time; both
        // offsets are 15 dp.
        if (handImg == null)
            return;
        if (handAnimSet != null)
            handAnimSet.cancel();
        handAnimLeft = handAnimTop = dip2px(15);
        handAnimSet = ExampleAnimUtil.handAnim(handImg,
                handAnimLeft, handAnimTop);
        handAnimSet.start();
    }
    /**
     * 停止动画
     */
    @Override
    protected void onDetachedFromWindow() {
        // Listeners are removed before cancel because cancelling an AnimatorSet also delivers
        // onAnimationEnd, which would otherwise run the launch-flag logic after detach.
        if (handAnimSet != null) {
            handAnimSet.removeAllListeners();
            handAnimSet.cancel();
        }
        super.onDetachedFromWindow();
    }

    /**
     * Returns the index before the first flagged node, e.g. a flag at 3 gives 2; the result is -1
     * both when nothing is flagged and when the flag is on node 0.
     */
    private int getStudyWhereIndex() {
        for (int i = 0 ; i < mData.size() ; i++) {
            if (mData.get(i).isShowStudyThis) {
                return i - 1;
            }
        }
        return -1;
    }

    /**
     * 开启进行时动画
     * @param handImg
     */
    private void startAvatarBeatAnim(View handImg) {
        if (handImg == null)
            return;
        // Shares handAnimSet with startThisAnim, so starting either one cancels the other.
        if (handAnimSet != null)
            handAnimSet.cancel();
        handAnimLeft = handAnimTop = dip2px(15);
        handAnimSet = ExampleAnimUtil.avatarBeatAnim(handImg,
                handAnimTop);
        // When the beat ends during an automatic launch while resumed, isClickLaunch is cleared;
        // setResume later restores it to the resume state.
        handAnimSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                //自动弹出的，onStart触发animation的结束
                if (isAutoLaunch && isResume) {
                    isClickLaunch = false;
                }
            }
        });
        handAnimSet.start();
    }

    /**
     * Callbacks out of this view: scroll target, clicks on unlocked nodes, size change with
     * screenHeight as h, and the devil track path to play.
     */
    public interface ShowTaskGuideListener {
        void locationToStudyThis(int scrollHeight);

        void onItemClick(NodelistBean item);  //点击事件

        void onSizeChange(int w, int h);

        void onPlayDevilMusic(String musicPath);  //恶魔 音乐播放
    }

    private ShowTaskGuideListener showTaskGuideListener;

    public  void setResume(boolean isResume){
        this.isResume = isResume;
        this.isClickLaunch = this.isResume;
    }

    /**
     * 区分内容类型，是练习1v1还是学习课堂
     * @param intExtra
     */
    public void setType(int intExtra) {
        this.type = intExtra;
    }

    public void setShowTaskGuideListener(ShowTaskGuideListener showTaskGuideListener) {
        this.showTaskGuideListener = showTaskGuideListener;
    }

    /*
     * 根据手机的分辨率把密度从dip的单位转成为px(像素)
     */
    public int dip2px(float dpValue) {
        // Adds 0.5 before truncating to round to the nearest pixel; e.g. 22 dp at density 2.75
        // gives (int)(60.5 + 0.5) = 61.
        float scale = density;
        return (int) (dpValue * scale + 0.5f);
    }
    public int getItemMarginTop() {
        return this.itemMarginTop;
    }

    /**
     * 显示吼的对话框
     *
     * @param lottie
     */
    public void showPopuWindow(View lottie) {
        // Passing this as the ViewInterface makes the popup call getChildView to fill in its text.
        CommonPopupWindow popupWindow = new CommonPopupWindow.Builder(getContext())
                .setView(R.layout.qkcom_popup_sync_task_boss)
                .setWidthAndHeight(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setViewOnclickListener(this)
                .create();
        int h = popupWindow.getHeight();
        int w = popupWindow.getWidth();
        // Uses the width and height the window reports: x moves it left by its width minus 10 dp,
        // and y lifts it by its height from the anchor's bottom edge.
        popupWindow.showAsDropDown(lottie, -w + dip2px(10),  -h);
    }

    // 给上面View设置数据
    @Override
    public void getChildView(View view, int layoutResId) {
        // A stars count above 0 on the devil node picks a random line and its paired track;
        // otherwise the standing text and the default track are used.
        String str = "";
        if (layoutResId == R.layout.qkcom_popup_sync_task_boss) {
            TextView textView =  view.findViewById(R.id.tv_boss_text);

            if (!AppUtil.isEmptyColls(mData) && mData.get(getSpeedChildPosition(mData)).starsNum > 0 ) {
                double random = Math.random();
                // Math.random() is in [0, 1), so f is 0, 1 or 2; e.g. 0.7 * 3 = 2.1 gives index 2
                // for both arrays.
                int f = (int) (random * stringArray.length);
                str = stringArray[f];
                //播放音乐
                playDevilVoice(true, f);
            } else {
                str = getResources().getString(R.string.qkcom_popu_devil_stand_title);
                playDevilVoice(false,0);
            }
            textView.setText(str);

        }
    }

    /**
     * 返回 恶魔任务 是第几个
     * @param data
     * @return
     */
    public int getSpeedChildPosition(List<NodelistBean> data) {
        // Returns the index of the first node of type 203, or 0 for an empty list or no match, so
        // the caller then reads the first node.
        if (!AppUtil.isEmptyColls(data)) {
            for (int i = 0; i <  data.size() ; i++) {
                if (TextUtils.equals(data.get(i).type, "203")){
                    return i;
                }
            }
        }
        return 0;
    }

    /**
     * 设置恶魔语音是否正在播放
     * @param devilPlaying
     */
    public void setDevilPlaying(boolean devilPlaying) {
        this.isDevilVoicePlaying = devilPlaying;
    }

    /**
     * The kiddy track plays unless starsChoose is true. The flag is set even when no listener is
     * attached, so further devil popups stay off until setDevilPlaying(false).
     */
    private void playDevilVoice(boolean starsChoose, int f) {
        String musicPath =  "music/sdkmod/nat/devil/kiddy.mp3";
        if (starsChoose) {
            musicPath = musicArray[f];
        }
        if (showTaskGuideListener != null) {
            showTaskGuideListener.onPlayDevilMusic(musicPath);
        }
        isDevilVoicePlaying =  true;
    }
}
