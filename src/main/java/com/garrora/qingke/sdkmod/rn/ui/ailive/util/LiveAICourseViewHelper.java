/*
 * Controls which overlays of the live AI course screen are visible and animates them: the bottom
 * toolbar, the back image, the small and full-screen chat, the input and emoji panels, the gift
 * panel, the gift ranking and the sliding student ranking. Callers drive it through updateView
 * with a TYPE_ constant. Each branch hides or slides the other overlays, then stores the type in
 * currentType, which the cleanup methods read to learn which panel to close. Showing the bottom
 * bar posts a delayed MSG_HIDE to MyHandler, which later collapses the bar and restores the small
 * chat. Values from setChatViewVisable and setScreenMarginWidth are read on later calls, so they
 * decide which chat button and which offsets are used.
 */
package com.garrora.qingke.sdkmod.rn.ui.ailive.util;

import android.animation.ObjectAnimator;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;

import com.garrora.qingke.sdklib.som.util.Logger;
import com.garrora.qingke.sdklib.som.util.sys.ScreenUtil;
import com.garrora.qingke.sdkmod.rn.R;
import com.garrora.qingke.sdkmod.rn.ui.ailive.activity.RnLiveAICourseActivity;
import com.garrora.qingke.sdkmod.rn.ui.ailive.customview.SmallChatRecyclerView;

import java.lang.ref.WeakReference;

public class LiveAICourseViewHelper {
    private final static String TAG = "LiveAiCourseVideoProces";
    //用于控制消息处理
    public static final int MSG_SHOW = 111;
    public static final int MSG_HIDE = 112;
    /**
     * Values accepted by updateView. TYPE_NONE toggles the bottom bar and TYPE_INIT restores the
     * starting small-chat layout, while the positive values each open one panel.
     */
    public final static int TYPE_NONE = 0;
    public final static int TYPE_INIT = -1;
    public final static int TYPE_INTPUT = 1;
    public final static int TYPE_EMOJI = 2;
    public final static int TYPE_GIFT = 3;
    public final static int TYPE_GIFT_RANK = 4;
    public final static int TYPE_EXPAND_CHAT = 5;
    public final static int TYPE_HIDE_ALL = 6;
    public final static int TYPE_RANK = 7;

    /**
     * Delay in milliseconds before MSG_HIDE is handled, so the bottom bar hides itself 5 seconds
     * after it is shown.
     */
    public final static int DELAY_TIME = 5000;

    /**
     * Student ranking states held in showRankType. showStudentRankType animates only for
     * RANKTYPE_INIT (or 0) and RANKTYPE_HINDE, while the slide methods record RANKTYPE_OPEN and
     * RANKTYPE_OUT.
     */
    public int RANKTYPE_OPEN = 1;
    public int RANKTYPE_OUT = 2;
    public int RANKTYPE_INIT = 3;
    public int RANKTYPE_HINDE = 4;
    /**
     * Last type passed to updateView. The TYPE_GIFT branch and hideGeneralWindow read it to close
     * the full chat or the gift ranking that the previous type opened.
     */
    private int currentType = TYPE_NONE;
    private RnLiveAICourseActivity mActivity;
    private MyHandler handler;
    private View imgBackView;
    private View bottomBar;
    private View emojiView;
    private View giftView;
    private View giftRank;
    private View inputView;
    private SmallChatRecyclerView smallChatView;
    private View bigChatView;
    private View studentRankView;
    /**
     * Last ranking state. openNewWindow hides the ranking only when this is INIT, OPEN or OUT, so
     * a ranking that is already hidden, or still at 0, is not animated again.
     */
    private int showRankType;
    private View ailiveHideChat;
    private View ivShowChatView;
    /**
     * Set by setChatViewVisable. When false, the small chat is never shown and ivShowChatView is
     * toggled in place of ailiveHideChat.
     */
    private boolean isShowChatView;
    private ImageView ivInputEmoji;
    /**
     * True while the student ranking is slid open. rankExpandOrCloseList toggles on it, and the
     * init and hide slides reset it to false.
     */
    private boolean robotIsExpand = false;
    // 是否显示底部按钮
    private boolean isBottomBarVisible;
    /**
     * A positive value flips the direction of the toolbar offset in setBottomInputWidth and pushes
     * the opened ranking further left in slideInAnim.
     */
    private int mScreenMarginWidth;
    /**
     * Width of bottomBar from its first layout. reSetBottomWirdth restores it before the bar is
     * shown, hidden or shifted.
     */
    private int bottomBarWidth;
    private RankClick mRankClick;

    public LiveAICourseViewHelper(
            RnLiveAICourseActivity mActivity,
            View imgBackView,
            View bottomBar,
            View emojiView,
            View giftView,
            View giftRank,
            View inputView,
            SmallChatRecyclerView smallChatView,
            View bigChatView,
            View studentRankView,
            View ailiveHideChat,
            View ivShowChatView) {
        this.mActivity = mActivity;
        // The handler runs on the thread that builds this helper, which must have a Looper.
        this.handler = new MyHandler(mActivity, bottomBar, this);
        this.imgBackView = imgBackView;
        this.bottomBar = bottomBar;
        this.emojiView = emojiView;
        this.giftView = giftView;
        this.giftRank = giftRank;
        this.inputView = inputView;
        this.smallChatView = smallChatView;
        this.bigChatView = bigChatView;
        this.studentRankView = studentRankView;
        this.ailiveHideChat = ailiveHideChat;
        this.ivShowChatView = ivShowChatView;
        ivInputEmoji = (ImageView) inputView.findViewById(R.id.iv_input_emoji);
        // The listener removes itself after the first layout, so later width changes made by
        // setBottomInputWidth never replace the stored width.
        bottomBar.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                bottomBar.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                if (bottomBarWidth <= 0) {
                    bottomBarWidth = bottomBar.getWidth();
                }
            }
        });
    }

    /**
     * currentType is updated only at the end, so code that compares it still sees the previous
     * state. For example, TYPE_GIFT while currentType is TYPE_GIFT_RANK slides the gift ranking
     * out to the right as the gift panel rises. A type with no branch, such as TYPE_RANK, only
     * changes currentType.
     */
    public void updateView(int type) {
        // 0 切换底部bar可见不可见  -1 初始化形态（显示小聊天框）
        if (type == TYPE_NONE) {
            updateNoneView();
        } else if (type == TYPE_INIT) {
            updateInitView();
        } else if (type == TYPE_INTPUT) {
            // Passing true hides the bar, and setBottomVisible(false) also clears the pending
            // auto-hide before the panel opens.
            openNewWindow(true);
            // 隐藏右边的全屏聊天框
            AnimUtil.hideToRight(bigChatView);
            inputView.setVisibility(View.VISIBLE);
            emojiView.setVisibility(View.GONE);
            ivInputEmoji.setImageResource(R.drawable.qkrn_ailive_ic_input_emoji);
        } else if (type == TYPE_EMOJI) {
            openNewWindow(true);
            ivInputEmoji.setImageResource(R.drawable.qkrn_ailive_ic_input_keyboard);
            // 隐藏右边全屏聊天框
            AnimUtil.hideToRight(bigChatView);
            inputView.setVisibility(View.VISIBLE);
            emojiView.setVisibility(View.VISIBLE);
        } else if (type == TYPE_GIFT) {
            openNewWindow(true);
            // 隐藏右边的全屏聊天框
            AnimUtil.hideToRight(bigChatView);
            inputView.setVisibility(View.GONE);
            emojiView.setVisibility(View.GONE);
            AnimUtil.showFromBottom(giftView);
            // 如果显示排行榜 隐藏了排行榜
            if (currentType == TYPE_GIFT_RANK) {
                AnimUtil.hideToRight(giftRank);
            }
        } else if (type == TYPE_GIFT_RANK) {
            openNewWindow(true);
            inputView.setVisibility(View.GONE);
            emojiView.setVisibility(View.GONE);
            AnimUtil.hideToBottom(giftView);
            AnimUtil.showFromRight(giftRank);
        } else if (type == TYPE_EXPAND_CHAT) {
            // Passing false keeps the bar shown and then removes the auto-hide message that
            // setBottomVisible(true) just posted, so the toolbar stays next to the full chat.
            openNewWindow(false);
            inputView.setVisibility(View.GONE);
            emojiView.setVisibility(View.GONE);
            AnimUtil.hideToBottom(giftView);
            AnimUtil.showFromRight(bigChatView);
            // hideGeneralWindow applies the opposite offset when this type is left.
            setBottomInputWidth(true);
        } else if (type == TYPE_HIDE_ALL) {
            hideAllWindow();
        }
        currentType = type;
    }

    /**
     * isBottomBarVisible is read before it is flipped, so the back image, chat background and chat
     * buttons are set for the new state. cancleNewWindow runs after the flip, so the ranking is
     * hidden when the bar has just appeared.
     */
    private void updateNoneView() {
        Logger.i("updateNoneView", "updateNoneView");
        // 切换底部bar是否显示
        if (!isBottomBarVisible()) {
            AnimUtil.showByAlpha(imgBackView);
            if (smallChatView.getVisibility() == View.VISIBLE) {
                smallChatView.setBackgroundResource(R.drawable.qkrn_ailive_bg_chat_view);
            }
            // 聊天框显示  底部按钮处于关闭状态
            updateChatControBtnState(true);
        } else {
            AnimUtil.hideByAlpha(imgBackView, View.GONE);
            if (smallChatView.getVisibility() == View.VISIBLE) {
                smallChatView.setBackgroundResource(R.drawable.qkrn_ailive_bg_chat_view_init);
            }
            //聊天框隐藏  底部按钮处于显示状态
            updateChatControBtnState(false);
        }
        // 切换bottomBar 跟踪bottomBar状态
        setBottomVisible(!isBottomBarVisible());
        cancleNewWindow();
    }

    /**
     * The bar ends up hidden, so cancleNewWindow moves the ranking to its init slot, and
     * updateChatState shows the small chat with its init background.
     */
    private void updateInitView() {
        Logger.i("updateNoneView", "updateInitView");
        hideBackImage();
        // 隐藏bottomBar
        setBottomVisible(false);
        //聊天框隐藏  底部按钮处于显示状态
        updateChatControBtnState(false);
        updateChatState(true);
        cancleNewWindow();
    }

    /**
     * 打开新窗口前隐藏聊天框等元素  参数决定是否隐藏底部bar
     */
    private void openNewWindow(boolean isHideBottomBar) {
        // Shared preparation for every panel: it hides the back image, the small chat and the chat
        // buttons, and hides the student ranking unless it is already hidden.
        if (isHideBottomBar) {
            setBottomVisible(false);
        } else {
            // 底部bar 一直显示
            setBottomVisible(true);
            removeHideMessage();
        }
        hideBackImage();
        updateChatState(false);
        // 隐藏 底部 显示 按钮
        updateChatControBtnState(false);
        if (showRankType == RANKTYPE_INIT || showRankType == RANKTYPE_OPEN || showRankType == RANKTYPE_OUT) {
            showStudentRankType(RANKTYPE_HINDE);
        }
    }

    /**
     * The measured width is restored first. Showing posts MSG_HIDE after DELAY_TIME, and hiding
     * clears every pending message, so a hide scheduled earlier cannot fire after the bar is
     * already down.
     */
    public void setBottomVisible(boolean isShow) {
        this.isBottomBarVisible = isShow;
        reSetBottomWirdth();
        if (isBottomBarVisible) {
            AnimUtil.showByAlpha(bottomBar);
            handler.sendEmptyMessageDelayed(MSG_HIDE, DELAY_TIME);
            return;
        }
        AnimUtil.hideByAlpha(bottomBar, View.INVISIBLE);
        handler.removeCallbacksAndMessages(null);
    }

    private void hideBackImage() {
        AnimUtil.hideByAlpha(imgBackView, View.GONE);
    }

    //移除底部bar隐藏消息
    public void removeHideMessage() {
        // Removes every pending message and callback on the handler, not only MSG_HIDE.
        handler.removeCallbacksAndMessages(null);
    }

    //发送5秒后隐藏底部bar的消息
    public void sendHideMessage() {
        // Does not clear an earlier MSG_HIDE. To get a fresh 5-second window, call
        // removeHideMessage first.
        handler.sendEmptyMessageDelayed(MSG_HIDE, DELAY_TIME);
    }

    // 底部bar 是否可见
    public boolean isBottomBarVisible() {
        return isBottomBarVisible;
    }

    public void setScreenMarginWidth(int width) {
        this.mScreenMarginWidth = width;
    }

    public void setRankClick(RankClick rankClick) {
        this.mRankClick = rankClick;
    }

    /**
     * Holds the activity, the bottom bar and the helper through weak references, so a pending
     * delayed message does not keep them reachable. A message that arrives after any of them is
     * collected is dropped.
     */
    static class MyHandler extends Handler {

        WeakReference<RnLiveAICourseActivity> weakReference;
        WeakReference<View> bottomReference;
        WeakReference<LiveAICourseViewHelper> helperWeakReference;

        public MyHandler(RnLiveAICourseActivity activity, View bottomView, LiveAICourseViewHelper helper) {
            this.weakReference = new WeakReference<RnLiveAICourseActivity>(activity);
            this.bottomReference = new WeakReference<View>(bottomView);
            this.helperWeakReference = new WeakReference<LiveAICourseViewHelper>(helper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            RnLiveAICourseActivity activity = this.weakReference.get();
            if (activity == null) {
                return;
            }
            View bottomView = bottomReference.get();
            if (bottomView == null) {
                return;
            }
            LiveAICourseViewHelper helper = this.helperWeakReference.get();
            if (helper == null) {
                return;
            }
            switch (msg.what) {
                // Runs the same steps as updateInitView in a different order but leaves
                // currentType unchanged, so the next hideGeneralWindow still closes the panel that
                // currentType names.
                case MSG_HIDE:
                    // 延时到达后隐藏底部bar  恢复聊天框
                    helper.setBottomVisible(false);
                    helper.hideBackImage();
                    helper.updateChatControBtnState(false);
                    helper.updateChatState(true);
                    helper.cancleNewWindow();
                    break;
            }
        }
    }

    // 取消普通类型窗口展开  例如聊天框 以及点击返回上面的形态
    private void cancleNewWindow() {
        // Restores the small chat only when chat display is enabled. It then parks the ranking at
        // its init slot if the bar is hidden, or hides the ranking if the bar is shown, and
        // finally closes the general panels.
        if (isShowChatView) {
            smallChatView.setVisible(true);
        }
        if (!isBottomBarVisible()) {
            showStudentRankType(RANKTYPE_INIT);
        } else {
            showStudentRankType(RANKTYPE_HINDE);
        }
        hideGeneralWindow();
    }

    // 隐藏所有窗口形态
    private void hideAllWindow() {
        // 隐藏底部按钮、聊天框、排行榜及其他窗口
        hideBackImage();
        // Unlike cancleNewWindow, this keeps the small chat hidden and hides the ranking whatever
        // the bar state.
        setBottomVisible(false);
        updateChatState(false);
        updateChatControBtnState(false);
        showStudentRankType(RANKTYPE_HINDE);
        removeHideMessage();
        hideGeneralWindow();
    }

    // 隐藏非初始外的所有窗口形态
    private void hideGeneralWindow() {
        // Input and emoji are always hidden and the gift panel slides down. The full chat and the
        // gift ranking are closed only when currentType says they are open, and the keyboard is
        // dismissed only if SoftKeyBoardUtil reports it open.
        inputView.setVisibility(View.GONE);
        emojiView.setVisibility(View.GONE);
        AnimUtil.hideToBottom(giftView);
        if (currentType == TYPE_EXPAND_CHAT) {
            AnimUtil.hideToRight(bigChatView);
            setBottomInputWidth(false);
        }
        if (currentType == TYPE_GIFT_RANK) {
            AnimUtil.hideToRight(giftRank);
        }
        if (SoftKeyBoardUtil.isOpen(mActivity)) {
            SoftKeyBoardUtil.hideKeyboard(mActivity, inputView);
        }
    }

    /**
     * 全屏聊天框展开或关闭时 调整工具栏宽度
     */
    private void setBottomInputWidth(boolean isShow) {
        // Opening and closing use opposite offsets so that they cancel out: +15dp then -15dp with
        // a positive margin, otherwise -38dp then +38dp. Only opening restores the measured width
        // first.
        if (isShow) {
            reSetBottomWirdth();
            if (mScreenMarginWidth > 0) {
                AnimUtil.drop(bottomBar, bottomBar.getWidth(), ScreenUtil.dip2px(bottomBar.getContext(), 15));
            } else {
                AnimUtil.drop(bottomBar, bottomBar.getWidth(), -ScreenUtil.dip2px(bottomBar.getContext(), 38));
            }
        } else {
            if (mScreenMarginWidth > 0) {
                AnimUtil.drop(bottomBar, bottomBar.getWidth(), -ScreenUtil.dip2px(bottomBar.getContext(), 15));
            } else {
                AnimUtil.drop(bottomBar, bottomBar.getWidth(), ScreenUtil.dip2px(bottomBar.getContext(), 38));
            }
        }
    }

    /**
     * flag 0或3 初始化排行榜位置  4 隐藏排行榜
     */
    public void showStudentRankType(int flag) {
        // When studentRankView is null, every ranking call does nothing. Flags 0 and RANKTYPE_INIT
        // run the init slide, RANKTYPE_HINDE runs the hide slide, and any other flag is only
        // stored.
        if (studentRankView == null) {
            return;
        }
        showRankType = flag;
        if (flag == TYPE_NONE || flag == RANKTYPE_INIT) {
            slideInitAnim();
        } else if (flag == RANKTYPE_HINDE) {
            slideHindeAnim();
        }
    }

    // 点击事件 排行榜展开或收起
    public void rankExpandOrCloseList() {
        // mRankClick is notified only when the ranking opens, not when it closes.
        if (robotIsExpand) {
            rankSlideOutAnim();
        } else {
            rankSlideInAnim();
            if (mRankClick != null) {
                mRankClick.onRankClick();
            }
        }
    }

    private void rankSlideInAnim() {

        if (studentRankView == null) {
            return;
        }
        robotIsExpand = true;
        slideInAnim();
    }

    private void rankSlideOutAnim() {
        if (studentRankView == null) {
            return;
        }
        robotIsExpand = false;
        slideOutAnim();
    }

    private void slideInAnim() {
        // Slides from the parked 141dp to minus (screen margin + 10dp). With margin 0 it ends 10dp
        // left of the layout position, and an OvershootInterpolator with tension 1 briefly passes
        // that point before settling.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(studentRankView, View.TRANSLATION_X, new float[]{ScreenUtil.dip2px(studentRankView.getContext(), 141), -(mScreenMarginWidth + ScreenUtil.dip2px(studentRankView.getContext(), 10))});
        objectAnimator.setInterpolator(new OvershootInterpolator(1));
        objectAnimator.setDuration(500);
        objectAnimator.start();
        showRankType = this.RANKTYPE_OPEN;
    }

    private void slideOutAnim() {
        // Starts from the current translation instead of a fixed value, so closing partway through
        // does not jump. It ends at the same 141dp parked position that the init slide uses.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(studentRankView, View.TRANSLATION_X, new float[]{studentRankView.getTranslationX(), ScreenUtil.dip2px(studentRankView.getContext(), 141)});
        objectAnimator.setInterpolator(new OvershootInterpolator(1));
        objectAnimator.setDuration(500);
        objectAnimator.start();
        showRankType = this.RANKTYPE_OUT;
    }

    private void slideInitAnim() {
        // Nudges the ranking from 138dp to the 141dp parked position. It resets robotIsExpand but
        // leaves showRankType as showStudentRankType set it.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(studentRankView, "translationX", new float[]{ScreenUtil.dip2px(studentRankView.getContext(), 138), ScreenUtil.dip2px(studentRankView.getContext(), 141)});
        objectAnimator.setInterpolator(new OvershootInterpolator(1));
        objectAnimator.setDuration(500);
        objectAnimator.start();
        robotIsExpand = false;
    }

    private void slideHindeAnim() {
        // Moves from 141dp out to 202dp over 800ms, starting at the fixed 141dp rather than at the
        // current translation.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(studentRankView, View.TRANSLATION_X, new float[]{ScreenUtil.dip2px(studentRankView.getContext(), 141), ScreenUtil.dip2px(studentRankView.getContext(), 202)});
        objectAnimator.setInterpolator(new OvershootInterpolator(1));
        objectAnimator.setDuration(800);
        objectAnimator.start();
        robotIsExpand = false;
    }

    /**
     * 将底部栏的宽度重新设置为首次测量的宽度
     */
    private void reSetBottomWirdth() {
        // Does nothing until the first layout has recorded a positive width.
        if (bottomBarWidth > 0) {
            ViewGroup.LayoutParams lp = bottomBar.getLayoutParams();
            lp.width = bottomBarWidth;
            bottomBar.setLayoutParams(lp);
        }
    }

    /**
     * 控制聊天框显示后底部按钮
     */
    private void updateChatControBtnState(boolean isBack) {
        // isBack true makes the button VISIBLE and false makes it GONE. Each call changes only one
        // of the two buttons, chosen by isShowChatView.
        if (isShowChatView) {
            ailiveHideChat.setVisibility(isBack ? View.VISIBLE : View.GONE);
        } else {
            ivShowChatView.setVisibility(isBack ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 更新聊天框显示状态
     */
    public void updateChatState(boolean isShow) {
        // Does nothing when chat display is disabled. Otherwise each call also resets the
        // background to the init drawable, which updateNoneView may replace afterwards.
        if (isShowChatView) {
            smallChatView.setVisible(isShow);
            smallChatView.setBackgroundResource(R.drawable.qkrn_ailive_bg_chat_view_init);
        }
    }

    /**
     * 控制聊天框
     */
    public void setChatViewVisable(boolean isShowChatView) {
        this.isShowChatView = isShowChatView;
    }

    /**
     * Callback that rankExpandOrCloseList fires when the ranking opens.
     */
    public interface RankClick {
        void onRankClick();
    }
}
