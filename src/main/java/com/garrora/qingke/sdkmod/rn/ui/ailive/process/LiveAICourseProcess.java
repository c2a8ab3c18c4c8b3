/*
 * Drives the landscape AI live-class screen: chat input with emoji and hot words, gift panel and
 * love ranking, danmaku, the number-knock round and the student ranking list. Video, question and
 * sync work is handed to LiveAiCourseVideoProcess. The rest is UI state held here. The single int
 * inputType records which panel is open, and every change to it is passed to
 * LiveAICourseViewHelper.updateView. Timed work (ending a knock round, attaching the ranking list,
 * the 30-second sync loop) runs through delayHandler. The hosting activity constructs the object,
 * feeds it room data and IM messages, and forwards its lifecycle calls, with onDestroy last.
 */
package com.garrora.qingke.sdkmod.rn.ui.ailive.process;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.PopupWindowCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.garrora.qingke.sdkbase.wdt.customview.recycleviewadapter.BaseQuickAdapter;
import com.garrora.qingke.sdklib.pbs.AVPlayer;
import com.garrora.qingke.sdklib.pbs.entity.DataSource;
import com.garrora.qingke.sdklib.pbs.widget.BaseVideoView;
import com.garrora.qingke.sdklib.som.sdk.QkSdkNoticeUp;
import com.garrora.qingke.sdklib.som.util.ClickUtil;
import com.garrora.qingke.sdklib.som.util.Logger;
import com.garrora.qingke.sdklib.som.util.MessageToast;
import com.garrora.qingke.sdklib.som.util.sys.AppUtil;
import com.garrora.qingke.sdklib.som.util.sys.DeviceUtil;
import com.garrora.qingke.sdklib.som.util.sys.ScreenUtil;
import com.garrora.qingke.sdkmod.rn.R;
import com.garrora.qingke.sdkmod.rn.http.entity.ailive.LiveAnswerUserList;
import com.garrora.qingke.sdkmod.rn.http.entity.ailive.VideoMarkListData;
import com.garrora.qingke.sdkmod.rn.http.entity.ailive.im.AILiveConfigure;
import com.garrora.qingke.sdkmod.rn.http.entity.ailive.im.AILiveRankListEntity;
import com.garrora.qingke.sdkmod.rn.http.entity.ailive.im.AIMsgBulletEntity;
import com.garrora.qingke.sdkmod.rn.http.entity.ailive.im.AIMsgChatEntity;
import com.garrora.qingke.sdkmod.rn.http.entity.ailive.im.AIMsgRnQuestionAccuracyEntity;
import com.garrora.qingke.sdkmod.rn.http.entity.ailive.im.AIMsgRnQuestionStartEntity;
import com.garrora.qingke.sdkmod.rn.http.entity.ailive.im.AIMsgSyncEntity;
import com.garrora.qingke.sdkmod.rn.http.entity.ailive.im.AiLiveCommitAnswer;
import com.garrora.qingke.sdkmod.rn.http.entity.ailive.im.AiLiveDetailData;
import com.garrora.qingke.sdkmod.rn.http.entity.ailive.im.AiLiveGetCorrectRate;
import com.garrora.qingke.sdkmod.rn.http.entity.ailive.im.SyncContentEntity;
import com.garrora.qingke.sdkmod.rn.http.entity.rn.AiQuestion;
import com.garrora.qingke.sdkmod.rn.http.entity.rn.RnAnswerData;
import com.garrora.qingke.sdkmod.rn.ui.ailive.activity.RnLiveAICourseActivity;
import com.garrora.qingke.sdkmod.rn.ui.ailive.adapter.ChatExpandedAdapter;
import com.garrora.qingke.sdkmod.rn.ui.ailive.adapter.ChatHistoryAdapter;
import com.garrora.qingke.sdkmod.rn.ui.ailive.adapter.LiveStudentRankingAdapter;
import com.garrora.qingke.sdkmod.rn.ui.ailive.customview.AILiveBottomBar;
import com.garrora.qingke.sdkmod.rn.ui.ailive.customview.ExpandedChatRecyclerView;
import com.garrora.qingke.sdkmod.rn.ui.ailive.customview.LiveHotWordsPopWindow;
import com.garrora.qingke.sdkmod.rn.ui.ailive.customview.SmallChatRecyclerView;
import com.garrora.qingke.sdkmod.rn.ui.ailive.customview.emoji.EmoticonPickerView;
import com.garrora.qingke.sdkmod.rn.ui.ailive.customview.emoji.IEmoticonSelectedListener;
import com.garrora.qingke.sdkmod.rn.ui.ailive.customview.emoji.MoonUtil;
import com.garrora.qingke.sdkmod.rn.ui.ailive.util.AiLiveScreenUtils;
import com.garrora.qingke.sdkmod.rn.ui.ailive.util.AnimUtil;
import com.cyvitec.tiku.core.util.CollectionUtil;
import com.garrora.qingke.sdkmod.rn.ui.ailive.util.LiveAICourseViewHelper;
import com.garrora.qingke.sdkmod.rn.ui.ailive.util.SoftKeyBoardListener;
import com.garrora.qingke.sdkmod.rn.ui.ailive.util.SoftKeyBoardUtil;
import com.garrora.qingke.sdkmod.rn.ui.ailive.util.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import master.flame.qkdanmaku.ui.widget.DanmakuView;

/**
 * AI直播功能业务类
 */
public class LiveAICourseProcess implements View.OnClickListener {
    /**
     * Filled by aiCourseInfo and copied into every sync payload built by sendSyncMessage, so it is
     * null until course info arrives.
     */
    private String roomId;                      // AI直播间号
    private String packetId;
    private String lessonId;                    // 课堂号
    private String cid;
    private String nodeId;

    /**
     * Current question mark, set by getLiveClassMark and cleared by clearClassMark; addDanmu reads
     * its type and first question to decide which bullets may appear while a question is on
     * screen.
     */
    private VideoMarkListData aiClassMark = null;
    LinearLayout llInput, llInputMain;
    ImageView ivBulletScreen;
    ImageView imgBack;
    TextView tvComment;
    ImageView ivBottomEmoji;
    ImageView ivInputEmoji;
    ImageView ivHotWords;
    ImageView ivShowChatView;
    ImageView ivBottomGift;
    ImageView ivClearText;
    RelativeLayout rlRatio, rlGiftLottie, giftRankView, ailiveHideChat;
    RecyclerView rlStudentList;
    RelativeLayout rlStudent;
    FrameLayout flDanmaku;
    AILiveBottomBar bottomBar;
    EditText etComment;
    EmoticonPickerView viewEmoji;
    DanmakuView mViewDanmu;

    View giftView;
    LinearLayout viewKnock;
    ConstraintLayout rlAILiveContent;
    SoftKeyBoardListener keyBoardListener;
    ChatHistoryAdapter historyAdapter;
    ChatExpandedAdapter chatExpandedAdapter;
    SmallChatRecyclerView rvChatView;
    ExpandedChatRecyclerView rvExpandedChatView;
    LottieAnimationView animView;
    private LiveStudentRankingAdapter rankingAdapter;
    private LiveHotWordsPopWindow wordsPopWindow;

    private GiftListProcess giftListProcess;
    private GiftRankProcess giftRankProcess;
    private LiveAiCourseVideoProcess liveAiCourseVideoProcess;
    private AILiveDanmuProcess aiDanmuProcess;
    /**
     * Flipped by the bullet-screen button; addDanmu drops every incoming bullet while it is false,
     * and turning it off also clears bullets already on screen.
     */
    public boolean isBulletShow = true;

    LiveAICourseViewHelper viewHelper;

    /**
     * One list backs both the small and the expanded chat adapters, so items are only appended
     * (getChatMessage) and both adapters are notified of the same index.
     */
    List<AIMsgChatEntity> chatList = new ArrayList<>();
    /**
     * hideWindowState also uses 6 to hide everything; onScreenClick leaves 6 unchanged.
     */
    int inputType = 0; // 输入框类型 -1 默认、0 聊天框、1 键盘、2 表情键盘、3 礼物列表、4 打赏、5 聊天历史；
    int msgSynVersion = 0; // 同步消息中 聊天条目编码 作为版本标识
    int msgSynType = 0; // 同步消息中：媒体类型，0：直播，1：有声电子书，2：回放，3：回放电子书，4：整合，5：已结束
    int msgSynVideoTime = 0; // 同步消息中：视频播放时间s
    int msgSynTime = 0; // 同步消息中：当前时间
    int msgSynSVideonum = 0; // 同步消息中：视频编号
    int msgSynQindex = 0; // 同步消息中：问题索引
    int msgSynStartOrStop = 0; // 同步消息中：直播状态码：0未开始；1直播中；2暂停；3结束
    /**
     * Set by updateChatStatus; while true the emoji and hot-word buttons show a toast and the
     * comment box opens only if a draft is already typed.
     */
    private boolean isChatProhibited = false;
    /**
     * Set by updateGiftStatus; while true the gift button does nothing and shows the disabled
     * icon.
     */
    private boolean isGiftProhibited = false;
    /**
     * mMarginWidth is the empty space on each side of the 16:9 video area, computed in
     * resetViewLocation and passed to the view helper.
     */
    public int mEdgeWidth, mMarginWidth; // 左右边距

    private static final String TAG = "LiveAiCourseVideoProces";
    private static final String TAGMESSAGE = "TAGMESSAGE";
    /**
     * True from showKnokNumber until MSG_STOP_KNOT; while set, chat text matching a number in
     * knockList is counted as a knock.
     */
    private boolean isKnotStarted = false; //是否开始敲一敲二
    /**
     * Numbers accepted in the current knock round, built from the mark's range and always within
     * 1..9.
     */
    private List<Integer> knockList = new ArrayList<>();
    private AILiveKnockProcess knockProcess;

    private RnLiveAICourseActivity roomActivity;
    private AILiveConfigure aiLiveConfigure;
    /**
     * Chat replay keyed by playback second as a decimal string, e.g. "125"; read by
     * showHistoryMessage.
     */
    private Map<String, List<AIMsgChatEntity>> stringListMap;
    /**
     * Bullet replay keyed the same way, read by showHistoryBullet.
     */
    private Map<String, List<AIMsgBulletEntity>> aiBulletListMap;

    private BaseVideoView baseVideoView;
    private BaseVideoView otherVideoView;
    private LottieAnimationView caTransitionLottie;
    TextView tvQiaoTest, tvTestPause, tvTestProgress;
    private AVPlayer avPlayer;
    private SyncContentEntity syncContentEntity;
    private AIMsgSyncEntity syncEntity;
    /**
     * What-codes for delayHandler; see the callback below for what each one does.
     */
    final static int MSG_CLOSE_STUDENT_RANKING = 1;
    final static int MSG_STOP_KNOT = 2;
    final static int MSG_SEND_SYNC_MESSAGE = 3;
    /**
     * Interval of the repeating sync timer started by sendDelayMessage.
     */
    final static long THIRTY_SECOND = 30 * 1000;
    final static long SIXTY_SECOND = 60 * 1000;
    /**
     * Mirrors the window focus from onWindowFocusChanged; keyboard height changes are ignored
     * while the window is unfocused.
     */
    private boolean hasFocus = false;
    public static boolean ignoreMobile = false;

    /**
     * initView does all view lookups and builds the helper processes, so the container must
     * already hold the full layout when the object is created.
     */
    public LiveAICourseProcess(RnLiveAICourseActivity roomActivity, View container, String nodeId) {
        this.roomActivity = roomActivity;
        this.nodeId = nodeId;
        initView(container);
    }

    /**
     * Binds views, sizes the video area, wires click listeners, builds the gift, rank, knock,
     * danmaku and video sub-processes, sets up the keyboard listener and chat lists, and creates
     * viewHelper last.
     */
    private void initView(View container) {
        rlAILiveContent = container.findViewById(R.id.rlAILiveContent);
        baseVideoView = container.findViewById(R.id.baseVideoView);
        otherVideoView = container.findViewById(R.id.otherVideoView);
        rlStudent = container.findViewById(R.id.rlStudent);
        rlRatio = container.findViewById(R.id.rlRatio);
        imgBack = container.findViewById(R.id.imgBack);
        bottomBar = container.findViewById(R.id.llBottomBar);
        tvComment = container.findViewById(R.id.tv_comment_content);
        llInput = container.findViewById(R.id.ll_input);
        llInputMain = container.findViewById(R.id.ll_input_main);
        ivBulletScreen = container.findViewById(R.id.iv_bullet_screen);
        etComment = container.findViewById(R.id.et_comment_content);
        viewEmoji = container.findViewById(R.id.view_emoji);
        ivInputEmoji = container.findViewById(R.id.iv_input_emoji);
        ivBottomEmoji = container.findViewById(R.id.iv_emoji);
        rvChatView = container.findViewById(R.id.rvChatNormal);
        giftView = container.findViewById(R.id.viewGift);
        giftRankView = container.findViewById(R.id.viewGiftRank);
        viewKnock = container.findViewById(R.id.viewKnock);
        ivBottomGift = container.findViewById(R.id.iv_gift);
        rvExpandedChatView = container.findViewById(R.id.viewChatExpand);
        ivHotWords = container.findViewById(R.id.iv_hot_words);
        ivClearText = container.findViewById(R.id.ivClearText);
        mViewDanmu = container.findViewById(R.id.viewDanmu);
        rlGiftLottie = container.findViewById(R.id.rlGiftLottie);
        tvQiaoTest = container.findViewById(R.id.tvQiaoTest);
        caTransitionLottie = container.findViewById(R.id.caTransitionLottie);
        ailiveHideChat = container.findViewById(R.id.ailive_hide_chat);
        ivShowChatView = container.findViewById(R.id.ivShowChatView);
        tvTestPause = container.findViewById(R.id.tvTestPause);
        tvTestProgress = container.findViewById(R.id.tvTestProgress);

        // Runs before anything else reads mMarginWidth; llInput and rlRatio must already be bound
        // because it resizes one and pads the other.
        resetViewLocation();

        // Created before bindKnock12 because the knock process plays its sounds through this
        // player; sendGiftSuccess reuses the same player for the gift sound.
        avPlayer = new AVPlayer();
        imgBack.setOnClickListener(this);
        tvComment.setOnClickListener(this);
        ivInputEmoji.setOnClickListener(this);
        ivBottomEmoji.setOnClickListener(this);
        ivBottomGift.setOnClickListener(this);
        ivHotWords.setOnClickListener(this);
        ivClearText.setOnClickListener(this);
        ivBulletScreen.setOnClickListener(this);
        tvTestPause.setOnClickListener(this);
        ailiveHideChat.setOnClickListener(this);
        ivShowChatView.setOnClickListener(this);

        bindGiftList();
        bindGiftRank();
        bindKnock12();
        bindDanmu();
        bindVideoPlayer();

        keyBoardListener = new SoftKeyBoardListener(roomActivity, rlAILiveContent);
        // Keyboard events drive inputType: showing it forces keyboard mode and lifts the input bar
        // by the keyboard height; hiding it returns to the default state, or re-applies the emoji
        // state when the user switched from keyboard to emoji.
        keyBoardListener.setOnSoftKeyBoardChangeListener(new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                Logger.e("keyBoardShow--" + height);
                if (inputType != 1) {
                    inputType = 1;
                    viewHelper.updateView(inputType);
                }
                // Negative translation moves the input bar up so it sits on top of the keyboard,
                // e.g. a 780 px keyboard gives -780.
                llInputMain.setTranslationY(-height);
            }

            @Override
            public void keyBoardHide(int height) {
                Logger.e("keyBoardHide--" + height);
                llInputMain.setTranslationY(0);
                // Mode 1 means the keyboard was closed by itself, so the panels go back to default
                // and the small chat is shown again.
                if (inputType == 1) {
                    cancelInputModel();
                    viewHelper.updateChatState(true);
                }

                // The emoji toggle sets inputType to 2 before hiding the keyboard, so the emoji
                // panel is laid out only here, after the keyboard has gone.
                if (inputType == 2) {
                    viewHelper.updateView(inputType);
                }
            }

            @Override
            public void onHeightChange(int heightDiff) {
                // Adjusts the lift only while focused, in keyboard mode and already lifted, so a
                // resize while another panel is open cannot move the bar.
                if (!hasFocus) {
                    return;
                }
                if (inputType != 1) {
                    return;
                }
                float transY = llInputMain.getTranslationY();
                if (transY == 0) {
                    return;
                }
                // Adding the signed difference keeps the bar on the keyboard edge, e.g.
                // translation -780 and diff 60 gives -720.
                llInputMain.setTranslationY(transY + heightDiff);
            }
        });

        rvChatView.setLayoutManager(new LinearLayoutManager(roomActivity, RecyclerView.VERTICAL, false));
        rvExpandedChatView.setLayoutManager(new LinearLayoutManager(roomActivity, RecyclerView.VERTICAL, false));

        DividerItemDecoration divider = new DividerItemDecoration(roomActivity, DividerItemDecoration.VERTICAL);
        divider.setDrawable(ContextCompat.getDrawable(roomActivity, R.drawable.qkrn_live_divider_expanded_chat_2));
        DividerItemDecoration divider2 = new DividerItemDecoration(roomActivity, DividerItemDecoration.VERTICAL);
        divider2.setDrawable(ContextCompat.getDrawable(roomActivity, R.drawable.qkrn_live_divider_small_chat));

        rvExpandedChatView.addItemDecoration(divider);
        rvChatView.addItemDecoration(divider2);
        // Both adapters are given the same chatList, so one append is enough for both views.
        historyAdapter = new ChatHistoryAdapter(chatList);
        chatExpandedAdapter = new ChatExpandedAdapter(roomActivity, chatList);
        rvChatView.setAdapter(historyAdapter);
        rvExpandedChatView.setAdapter(chatExpandedAdapter);

        // Tapping the small chat list is handled in onClick under rvChatNormal and opens the
        // history panel.
        rvChatView.setOnClickListener(this);
        // listener is an instance field initializer, and field initializers run before the
        // constructor body, so it is already set here.
        viewEmoji.show(listener);

        initTextEdit();
        // Must come before the helper is built because the helper receives rlStudentList, which is
        // created here in code.
        initUserRecycler();

        viewHelper = new LiveAICourseViewHelper(roomActivity, imgBack, bottomBar, viewEmoji, giftView,
                giftRankView, llInput, rvChatView, rvExpandedChatView,rlStudentList, ailiveHideChat,
                ivShowChatView);
        // The chat starts visible; the hide and show buttons in onClick later switch this flag.
        viewHelper.setChatViewVisable(true);
        viewHelper.setScreenMarginWidth(mMarginWidth);
        // The rank-click callback is left empty, so rank taps only do what the helper itself does.
        viewHelper.setRankClick(new LiveAICourseViewHelper.RankClick() {
            @Override
            public void onRankClick() {

            }
        });
    }

    /**
     * Sizes rlRatio to a 16:9 box that fits the screen in landscape and records the side margin
     * left over. The short and long sides are taken as width and height whatever the current
     * orientation. Example: 2340x1080 has ratio 2.17, above 1.78, so the box is 1920x1080 and the
     * margin is (2340-1920)/2 = 210 px. For 2048x1536 (1.33) the box is 2048x1152 and the margin
     * is 0. An exact 16:9 screen matches neither branch and leaves the params and margin
     * unchanged.
     */
    private void resetViewLocation() {
        float width = DeviceUtil.getScreenRealWidth(roomActivity);
        float height = DeviceUtil.getScreenRealHeight(roomActivity);
        float screenWidth = Math.min(height, width);
        float screenHeight = Math.max(height, width);

        float rate = 1920f/1080f;
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) rlRatio.getLayoutParams();
        if (screenHeight / screenWidth > rate) {
            params.width = (int) (screenWidth * 16f / 9f);
            params.height = (int) screenWidth;
            int h = 0;
            // On Huawei devices with a notch, the status bar height is also taken out of the
            // margin, e.g. with an 80 px bar the 210 becomes 170.
            if (DeviceUtil.isHUAWEI() && AiLiveScreenUtils.hasNotchAtHuawei(roomActivity))
                h = DeviceUtil.getStatusBarHeight(roomActivity);
            mMarginWidth = (int) ((screenHeight - (params.width + h)) / 2);
        } else if (screenHeight / screenWidth < rate) {
            params.width = (int) screenHeight;
            params.height = (int) (screenHeight * 9 / 16);
            mMarginWidth = (int) ((screenHeight - params.width) / 2);
        }

        // Screens with side margins get wider input padding (30 dp) than screens the video fills
        // edge to edge (22 dp).
        if (mMarginWidth > 0) {
            llInput.setPadding(ScreenUtil.dip2px(roomActivity, 30f), 0, ScreenUtil.dip2px(roomActivity, 30f), 0);
        } else {
            llInput.setPadding(ScreenUtil.dip2px(roomActivity, 22f), 0, ScreenUtil.dip2px(roomActivity, 22f), 0);
        }
    }

    /**
     * The video process receives this object and the two player views, so it can call back into
     * this class.
     */
    private void bindVideoPlayer() {
        liveAiCourseVideoProcess = new LiveAiCourseVideoProcess(this,roomActivity, baseVideoView,otherVideoView,caTransitionLottie);
    }

    /**
     * Fills one reusable sync entity and its content, created lazily and overwritten on each call,
     * with the given playback state plus roomId, then logs it. Callers must not keep the previous
     * entity, since its fields change.
     */
    void sendSyncMessage(int type, int videotime, int time, int svideonum, int qindex, int nodeflag, int version) {
        if (syncEntity == null) {
            syncEntity = new AIMsgSyncEntity();
        }

        if (syncContentEntity == null) {
            syncContentEntity = new SyncContentEntity();
        }
        syncContentEntity.type = type;
        syncContentEntity.videotime = videotime;
        syncContentEntity.time = time;
        syncContentEntity.svideonum = svideonum;
        syncContentEntity.qindex = qindex;
        syncContentEntity.nodeflag = nodeflag;
        syncContentEntity.roomid = this.roomId;

        syncEntity.content = syncContentEntity;
        syncEntity.ver = version;

        Logger.d(TAGMESSAGE, "发送 同步消息=" + syncEntity.toString());
    }

    /**
     * Removing before posting keeps at most one sync timer pending. The handler calls this again
     * when the timer fires, so the 30-second loop continues until playback mode (isBackVideo)
     * stops it.
     */
    void sendDelayMessage() {
        delayHandler.removeMessages(MSG_SEND_SYNC_MESSAGE);
        delayHandler.sendEmptyMessageDelayed(MSG_SEND_SYNC_MESSAGE, THIRTY_SECOND);
    }

    /**
     * The ranking list is built in code and only attached to rlStudent when
     * MSG_CLOSE_STUDENT_RANKING is handled, so it stays off screen until ranking data arrives.
     */
    private void initUserRecycler() {
        rlStudentList = new RecyclerView(roomActivity);
        rankingAdapter = new LiveStudentRankingAdapter();

        rlStudentList.setHasFixedSize(true);
        rlStudentList.setLayoutManager(new LinearLayoutManager(rlStudentList.getContext(), RecyclerView.VERTICAL, false));
        DividerItemDecoration divider = new DividerItemDecoration(roomActivity, DividerItemDecoration.VERTICAL);
        divider.setDrawable(ContextCompat.getDrawable(roomActivity, R.drawable.qkrn_live_divider_expanded_chat));
        rlStudentList.addItemDecoration(divider);
        // With no item animator, replacing the ranking data in updateStudentRanking redraws rows
        // without change animations.
        rlStudentList.setItemAnimator(null);
        rankingAdapter.bindToRecyclerView(rlStudentList);
        rankingAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping any row toggles the helper between the expanded and collapsed ranking
                // list; the row position is not used.
                if (viewHelper != null) {
                    viewHelper.rankExpandOrCloseList();
                }
            }
        });
    }

    /**
     * Stores the room identifiers used by the sync payload and hands the full detail to the video
     * process.
     */
    public void aiCourseInfo(AiLiveDetailData aiLiveDetailData) {
        this.packetId = aiLiveDetailData.packetid;
        this.lessonId = aiLiveDetailData.lessonid;
        this.roomId = aiLiveDetailData.roomid;
        if (liveAiCourseVideoProcess != null) {
            liveAiCourseVideoProcess.aiLiveCourseInfo(aiLiveDetailData);
        }
    }

    /**
     * Sync data goes straight to the video process; this class keeps none of it.
     */
    public void onSyncData(AiLiveDetailData data, int playerType) {
        if (liveAiCourseVideoProcess != null) {
            liveAiCourseVideoProcess.onSyncData(data, playerType);
        }
    }

    public void getSyncMessage(AIMsgSyncEntity aiMsgSyncEntity) {
    }

    private void initTextEdit() {
        // Each edit runs three steps: turn emoticon codes in the new range into images, trim the
        // insertion if the text gets too long, then update the preview label, clear button and
        // send button.
        etComment.addTextChangedListener(new TextWatcher() {
            private int start;
            private int count;
            private int before;

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // onTextChanged runs before afterTextChanged, so these fields carry the range of
                // the edit that just happened.
                this.start = start;
                this.count = count;
                this.before = before;
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Only the newly typed or pasted range is scanned, starting at start for count
                // chars, so earlier emoticons are not processed again.
                MoonUtil.replaceEmoticons(roomActivity, editable, start, count, 0.45f);
                int selEndIndex = etComment.getSelectionEnd();

                // The listener is removed while the text is edited and restored afterwards;
                // otherwise the deletion and setSelection below would call this method again.
                etComment.removeTextChangedListener(this);
                String textStr = editable.toString();
                // Limit is 100 as measured by StringUtil.getWordsLength. When an edit crosses it,
                // the chars just inserted before the cursor are removed: pasting 10 chars with the
                // cursor ending at 105 deletes 95..105 and puts the cursor back at 95.
                if (StringUtil.getWordsLength(textStr) > 100) {
                    MessageToast.showToast("输入的内容太多啦~");
                    editable.delete(selEndIndex - count, selEndIndex);
                    selEndIndex -= count;
                }

                etComment.setSelection(selEndIndex);
                etComment.addTextChangedListener(this);

                // tvComment is the collapsed preview of the draft, showing the placeholder when
                // the draft is empty; the send button in the emoji panel is enabled only when
                // there is text.
                if (TextUtils.isEmpty(editable.toString())) {
                    tvComment.setText("点击可发言");
                    ivClearText.setVisibility(View.INVISIBLE);
                    viewEmoji.setSendEnable(false);
                } else {
                    tvComment.setText(editable);
                    ivClearText.setVisibility(View.VISIBLE);
                    viewEmoji.setSendEnable(true);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
        });
        // The keyboard's action key is labelled send, and the action handler below treats it as
        // the send button.
        etComment.setImeActionLabel("发送", EditorInfo.IME_ACTION_SEND);
        etComment.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                if (i == EditorInfo.IME_ACTION_SEND) {
                    Logger.i("send");
                    String message = etComment.getText().toString();
                    // Blank or whitespace-only text only shows a toast, while the event is still
                    // consumed so the keyboard stays open.
                    if (TextUtils.isEmpty(message) || TextUtils.isEmpty(message.trim())) {
                        MessageToast.showToast("请输入内容");
                    } else {
                        sendChatMessage(message);
                        SoftKeyBoardUtil.hideKeyboard(roomActivity, etComment);
                    }
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Returns to the default state -1, used when the keyboard closes on its own.
     */
    public void cancelInputModel() {
        inputType = -1;
        viewHelper.updateView(inputType);
    }

    /**
     * Appends an incoming chat item to both lists and scrolls both to it. During a knock round,
     * text that equals one of the allowed numbers is also counted.
     */
    public void getChatMessage(AIMsgChatEntity aiMsgChatEntity) {
        // roomActivity is set to null in onDestroy, so messages that arrive after teardown are
        // dropped here.
        if (roomActivity == null)
            return;
        chatList.add(aiMsgChatEntity);
        historyAdapter.notifyItemInserted(chatList.size() - 1);
        chatExpandedAdapter.notifyItemInserted(chatList.size() - 1);
        // When the playback seek bar is visible, the small chat is lifted 60 dp so its newest rows
        // are not covered.
        if (liveAiCourseVideoProcess.isBottomSeekbarShow) {
            Logger.d(TAG, "setTranslationY=" + -60f);
            rvChatView.setTranslationY(ScreenUtil.dip2px(roomActivity, -60f));
        } else {
            rvChatView.setTranslationY(ScreenUtil.dip2px(roomActivity, 0f));
        }

        rvChatView.smoothScrollToPosition(chatList.size() - 1);
        rvExpandedChatView.smoothScrollToPosition(chatList.size() - 1);

        // Counts only an exact match. With knockList [1,2,3], the text "2" calls addUpKnock(2),
        // while "2 " or "02" are not counted.
        if (isKnotStarted && !CollectionUtil.isEmpty(knockList)) {
            String msg = aiMsgChatEntity.text;
            for (int knock : knockList) {
                if (TextUtils.equals("" + knock, msg)) {
                    knockProcess.addUpKnock((byte) knock);
                    break;
                }
            }
        }
    }


    private void hideLiveKnock12() {
        if (knockProcess != null) {
            knockProcess.hideKnovkView();
        }
    }

    /**
     * Live bullets and replayed bullets both go through addDanmu, so both are filtered the same
     * way.
     */
    public void getBulletMessage(AIMsgBulletEntity aiMsgBulletEntity) {
        addDanmu(aiMsgBulletEntity);
    }

    /**
     * Starts a knock round from a video mark. The round lasts until the mark's keeptime, in
     * seconds, minus the current videotime: keeptime "40" at videotime 25 posts MSG_STOP_KNOT
     * after 15000 ms. A call during a running round is ignored.
     */
    void showKnokNumber(int videotime, VideoMarkListData listData) {
        if (isKnotStarted) {
            return;
        }
        int delayMillis = 0;
        int startNumber = 1;
        int endNumber = 9;

        try {
            delayMillis = Integer.valueOf(listData.keeptime) - videotime;
            delayMillis *= 1000;

            // A mark that already ended (keeptime at or before videotime) does not start a round.
            if (delayMillis <= 0) {
                return;
            }

            // irange must look like "a-b"; anything else returns before the round starts. The
            // bounds are clamped to 1..9, so "0-12" gives the numbers 1 to 9.
            if (TextUtils.isEmpty(listData.irange) || !listData.irange.contains("-")) {
                return;
            }
            String[] range = listData.irange.split("-");
            if (range.length != 2) {
                return;
            }
            startNumber = Integer.valueOf(range[0]);
            endNumber = Integer.valueOf(range[1]);
            if (startNumber < 1) {
                startNumber = 1;
            }
            if (endNumber > 9) {
                endNumber = 9;
            }
            knockList.clear();
            for (; startNumber <= endNumber; startNumber++) {
                knockList.add(startNumber);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        Logger.e("开始敲一敲二 持续时间" + listData.keeptime + "秒");
        tvQiaoTest.setVisibility(View.GONE);
        // Switches the keyboard to digits for the round; MSG_STOP_KNOT switches it back to text.
        etComment.setRawInputType(InputType.TYPE_CLASS_NUMBER);
        isKnotStarted = true;
        delayHandler.sendEmptyMessageDelayed(MSG_STOP_KNOT, delayMillis);
    }

    /**
     * Only the placeholder text changes; a typed draft is still shown, so the user can see it
     * after chat is closed.
     */
    public void updateChatStatus(boolean isClosed) {
        isChatProhibited = isClosed;
        if (isClosed) {
            if (!TextUtils.isEmpty(etComment.getText().toString())) {
                tvComment.setText(etComment.getText().toString());
            } else {
                tvComment.setText("点击不可发言");
            }
        } else {
            if (!TextUtils.isEmpty(etComment.getText().toString())) {
                tvComment.setText(etComment.getText().toString());
            } else {
                tvComment.setText("点击可发言");
            }
        }
    }

    /**
     * Only the icon changes here; the gift button checks isGiftProhibited when tapped.
     */
    public void updateGiftStatus(boolean isGiftProhibited) {
        this.isGiftProhibited = isGiftProhibited;
        if (isGiftProhibited) {
            ivBottomGift.setImageResource(R.drawable.qkrn_ailive_ic_gift_disable);
        } else {
            ivBottomGift.setImageResource(R.drawable.qkrn_ailive_ic_gift);
        }
    }

    /**
     * Central click handler. Each branch moves inputType to a new panel state and asks viewHelper
     * to lay it out, after checks on the chat and gift bans, playback mode and the loaded
     * configuration.
     */
    @Override
    public void onClick(View v) {
        // Taps that come too close together are ignored, so a double tap cannot open and close a
        // panel or send twice.
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        // 返回
        if (v.getId() == imgBack.getId()) {
            onBackPressed();
        }
            // 打开输入键盘
        else if (v.getId() == tvComment.getId()) {
            // When chat is closed, the box still opens if a draft exists, so the user can edit it;
            // with no draft the tap does nothing.
            if (isChatProhibited && TextUtils.isEmpty(etComment.getText().toString())) {
                return;
            }
            inputType = 1;
            viewHelper.updateView(inputType);
            SoftKeyBoardUtil.showSoftInput(etComment);
        }
        // 切换键盘
        else if (v.getId() == R.id.iv_input_emoji) {
            // Toggles between the system keyboard and the emoji panel. Going to emoji only sets
            // the state and hides the keyboard; keyBoardHide then sees state 2 and lays out the
            // panel.
            if (inputType == 2) {
                inputType = 1;
                viewHelper.updateView(inputType);
                SoftKeyBoardUtil.showSoftInput(etComment);
            } else {
                SoftKeyBoardUtil.hideKeyboard(roomActivity, etComment);
                inputType = 2;
            }
        }
        // 打开表情键盘
        else if (v.getId() == R.id.iv_emoji) {
            if (isChatProhibited) {
                MessageToast.showToast("聊天区已关闭");
                return;
            }
            if (inputType == 2) return;
            inputType = 2;
            viewHelper.updateView(inputType);
        }
        // 打开礼物
        else if (v.getId() == R.id.iv_gift) {
            if (isGiftProhibited) return;

            if (inputType == 3) return;
            inputType = 3;
            viewHelper.updateView(inputType);
            // Passes the loaded configuration to the gift list, which is null until
            // getConfigureSuccess has run.
            giftListProcess.setShowGift(aiLiveConfigure);
        }
        // 查看聊天历史
        else if (v.getId() == R.id.rvChatNormal) {
            // History cannot be opened during playback (isBackVideo); a second tap while it is
            // open does nothing.
            if (liveAiCourseVideoProcess.isBackVideo) { return; }
            if (inputType == 5) return;
            inputType = 5;
            viewHelper.updateView(inputType);
        }
        // 清空输入框
        else if (v.getId() == R.id.ivClearText) {
            etComment.setText("");
        }
        // 打开热词
        else if (v.getId() == R.id.iv_hot_words) {
            if (isChatProhibited) {
                MessageToast.showToast("聊天区已关闭");
                return;
            }
            // The hot-word popup needs the configuration loaded by getConfigureSuccess.
            if (aiLiveConfigure == null || aiLiveConfigure.hotwords == null) return;
            showHotPopWindow();
        }
        // 弹幕开关
        else if (v.getId() == R.id.iv_bullet_screen) {
            // Turning bullets off also clears the ones on screen; the flag is flipped after the
            // branch, so the toast and icon match the new state.
            if (isBulletShow) {
                clearDanmu();
                MessageToast.showToast("弹幕已关闭");
                ivBulletScreen.setImageResource(R.drawable.qkrn_ailive_ic_bullet_off);
            } else {
                MessageToast.showToast("弹幕已开启");
                ivBulletScreen.setImageResource(R.drawable.qkrn_ailive_ic_bullet_on);
            }
            isBulletShow = !isBulletShow;
        } else if (v.getId() == R.id.tvTestPause) {
            // The button's own label holds the play state. Whichever player view is visible is
            // paused or resumed, with baseVideoView checked first.
            if (tvTestPause.getText().equals("暂停")) {
                tvTestPause.setText("开始");
                if (liveAiCourseVideoProcess.baseVideoView.getVisibility() == View.VISIBLE) {
                    liveAiCourseVideoProcess.baseVideoView.pause();
                } else if (liveAiCourseVideoProcess.otherVideoView.getVisibility() == View.VISIBLE) {
                    liveAiCourseVideoProcess.otherVideoView.pause();
                }
            } else if (tvTestPause.getText().equals("开始")) {
                tvTestPause.setText("暂停");
                if (liveAiCourseVideoProcess.baseVideoView.getVisibility() == View.VISIBLE) {
                    liveAiCourseVideoProcess.baseVideoView.start();
                } else if (liveAiCourseVideoProcess.otherVideoView.getVisibility() == View.VISIBLE) {
                    liveAiCourseVideoProcess.otherVideoView.start();
                }
            }
        } else if (v.getId() == R.id.ailive_hide_chat) {
            // Hiding or showing the chat also restarts the helper's auto-hide timer: the pending
            // message is removed, then posted again.
            rvChatView.setVisible(false);
            ailiveHideChat.setVisibility(View.GONE);
            ivShowChatView.setVisibility(View.VISIBLE);
            viewHelper.setChatViewVisable(false);
            viewHelper.removeHideMessage();
            viewHelper.sendHideMessage();
        } else if (v.getId() == R.id.ivShowChatView) {
            rvChatView.setVisible(true);
            ailiveHideChat.setVisibility(View.VISIBLE);
            ivShowChatView.setVisibility(View.GONE);
            viewHelper.setChatViewVisable(true);
            viewHelper.removeHideMessage();
            viewHelper.sendHideMessage();
        }
    }

    // 发送聊天消息
    private void sendChatMessage(String message) {
        roomActivity.sendChatMessage(message);
        etComment.setText("");
        tvComment.setText("点击可发言");
        if (isKnotStarted && !CollectionUtil.isEmpty(knockList)) {
            for (int knock : knockList) {
                if (TextUtils.equals("" + knock, message)) {
                    break;
                }
            }
        }
    }

    // 显示热词
    private void showHotPopWindow() {
        wordsPopWindow = LiveHotWordsPopWindow.createLandPopWindow(roomActivity, new LiveHotWordsPopWindow.OnHotWordClickListener() {
            @Override
            public void onHotWordClick(String hotWord) {
                // A hot word is sent as a normal chat message, and the panels then return to the
                // default state.
                sendChatMessage(hotWord);
                reSetWindowState();
            }
        });

        LiveAICourseProcess process = this;
        // On dismiss the reference is cleared, the auto-hide timer started again and the icon set
        // back; while the popup is open, removeHideMessage below keeps the controls from hiding.
        wordsPopWindow.setOnDismissListener(() -> {
            if (process.wordsPopWindow != null) {
                process.wordsPopWindow = null;
            }
            process.viewHelper.sendHideMessage();
            process.ivHotWords.setImageResource(R.drawable.qkrn_ailive_ic_hot_word);
        });
        wordsPopWindow.setHotWords(aiLiveConfigure.hotwords);
        // Negative y offset places the popup above the icon instead of below it: 20 dp gap plus
        // the icon height plus the popup height.
        int yOff = -(DeviceUtil.dip2px(roomActivity, 20) + ivHotWords.getHeight() + wordsPopWindow.getHeight());
        PopupWindowCompat.showAsDropDown(wordsPopWindow, ivHotWords, 0, yOff, Gravity.START);
        wordsPopWindow.showAsDropDown(ivHotWords);
        viewHelper.removeHideMessage();
        ivHotWords.setImageResource(R.drawable.qkrn_ailive_ic_hot_word_checked);
    }

    //    ----------Gift----------
    private void bindGiftList() {
        giftListProcess = new GiftListProcess((ViewGroup) giftView, new GiftListProcess.GiftListCallBack() {

            @Override
            public void sendGift(String giftId, String giftMsg, String giftName) {
                if (liveAiCourseVideoProcess != null && !TextUtils.isEmpty(liveAiCourseVideoProcess.roomId)) {
                    roomActivity.giftGiving(giftId, giftMsg, giftName);
                }
            }

            @Override
            public void clickRank() {
                if (liveAiCourseVideoProcess != null && !TextUtils.isEmpty(liveAiCourseVideoProcess.roomId)) {
                    // true requests the first rank page; getLoveRankSuccess then opens the rank
                    // panel.
                    roomActivity.getAILiveLoveRank(true, liveAiCourseVideoProcess.roomId);
                }
            }
        });
    }

    private void bindGiftRank() {
        giftRankProcess = new GiftRankProcess(giftRankView, new GiftRankProcess.GiftRankMoreCallBack() {
            @Override
            public void loadMore() {
                // false requests a further page, which getLoveRankSuccess appends because the rank
                // panel (state 4) is already open.
                roomActivity.getAILiveLoveRank(false, liveAiCourseVideoProcess.roomId);
            }
        });
    }

    private void bindKnock12() {
        // The knock view shares avPlayer with the gift sound, and onStop, onResume and onDestroy
        // forward to it.
        knockProcess = new AILiveKnockProcess(viewKnock, avPlayer);
    }

    private void bindDanmu() {
        aiDanmuProcess = new AILiveDanmuProcess(mViewDanmu);
    }

    /**
     * Makes sure the heart count fades in once per animation: set when the animation passes 90
     * percent, reset when it ends.
     */
    private boolean isShowHeartAnim = false;
    /**
     * Plays a heart animation with "+count" in a freshly inflated view. The view is added to
     * rlGiftLottie when the animation starts. At 90 percent the count text fades in. At the end
     * the container fades out over 600 ms and the view is removed after the same delay.
     */
    private void showGiftLottieAnim(String plusHeartCount) {
        rlGiftLottie.setVisibility(View.VISIBLE);
        rlGiftLottie.setAlpha(1f);
        View view = LayoutInflater.from(rlGiftLottie.getContext()).inflate(R.layout.qkrn_live_heart_layout, null);
        final LottieAnimationView heartView = view.findViewById(R.id.lottieHeart);
        // animView keeps only the latest heart, which onDestroy uses to detach listeners.
        animView = heartView;
        TextView tvHeart = view.findViewById(R.id.tvHeart);
        tvHeart.setText("+" + plusHeartCount);
        animView.addAnimatorUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if ((animation.getAnimatedFraction() * 100) > 90 && !isShowHeartAnim) {
                    isShowHeartAnim = true;
                    AnimUtil.showByAlpha(tvHeart);
                }
            }
        });
        animView.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                rlGiftLottie.addView(view);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                isShowHeartAnim = false;
                AnimUtil.hideByAlphaDuration(rlGiftLottie, 600);
                // Removal waits for the 600 ms fade to finish so the heart does not disappear
                // before the container has faded out.
                rlGiftLottie.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (animView == null) {
                            return;
                        }
                        heartView.clearAnimation();
                        heartView.removeAllAnimatorListeners();
                        rlGiftLottie.removeView(view);
                    }
                }, 600);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animView.playAnimation();
    }

    //    ----------Danmu----------
    void clearDanmu() {
        if (aiDanmuProcess != null)
            aiDanmuProcess.clearDanmu();
    }

    void releaseDanmu() {
        if (aiDanmuProcess != null)
            aiDanmuProcess.releaseDanmu();
    }

    /**
     * Changes only visibility; bullets already queued in the danmaku view are kept.
     */
    void danmuState(boolean isVisiable) {
        if (isVisiable) {
            mViewDanmu.setVisibility(View.VISIBLE);
        } else {
            mViewDanmu.setVisibility(View.GONE);
        }
    }

    void addDanmu(AIMsgBulletEntity msgEntity) {
        // Filters a bullet by screen state. While a question is on screen (isShowRN), a bullet
        // gets through only when the mark's first question is qtype "8", qchoice "41", not yet
        // answered, the mark type is not 5 and the bullet btype is 0. Outside questions, btype 0
        // bullets are dropped. Example: question showing, qtype "8", qchoice "41", empty answer,
        // mark type 3, btype 0 → shown.
        Logger.i("addDanmuToTest", "isShowRN: " + liveAiCourseVideoProcess.isShowRN + ", danmuType: " + msgEntity.btype);
        if (aiClassMark != null) {
            Logger.i("addDanmuToTest", "markType: " + aiClassMark.type);
        }
        if (liveAiCourseVideoProcess.isShowRN && (aiClassMark == null || !aiClassMark.question.get(0).qtype.equals("8") || !aiClassMark.question.get(0).qchoice.equals("41") || !TextUtils.isEmpty(aiClassMark.question.get(0).answer))) { // 答题中仅 qtype 8、qchoice 41 且未作答时显示弹幕
            return;
        }
        if (liveAiCourseVideoProcess.isShowRN && aiClassMark != null && aiClassMark.question.get(0).qtype.equals("8") && aiClassMark.question.get(0).qchoice.equals("41") && TextUtils.isEmpty(aiClassMark.question.get(0).answer) && msgEntity.btype != 0) { // 此时只显示 btype 为 0 的弹幕
            return;
        }
        // Type 5 marks block every bullet while the question is shown.
        if (liveAiCourseVideoProcess.isShowRN && aiClassMark != null && aiClassMark.type == 5) {
            return;
        }

        // btype 0 bullets are shown only during a question; outside questions they are dropped.
        if (!liveAiCourseVideoProcess.isShowRN && msgEntity.btype == 0) {
            return;
        }

        // The user's bullet switch is checked last, after the screen-state filters.
        if (isBulletShow && aiDanmuProcess != null)
            aiDanmuProcess.addDanmu(msgEntity);
    }

    public void getLiveClassMark(VideoMarkListData data) {
        aiClassMark = data;
    }

    public void clearClassMark() {
        if (aiClassMark != null) {
            aiClassMark = null;
        }
    }

    public void getConfigureSuccess(AILiveConfigure aiLiveConfigure) {
        this.aiLiveConfigure = aiLiveConfigure;
    }

    /**
     * Closes the panels, plays the heart animation and restarts the bundled gift sound. The
     * player's previous source is released first so repeated gifts each play from the start.
     */
    public void sendGiftSuccess(String plusHeartCount) {
        inputType = -1;
        viewHelper.updateView(inputType);
        showGiftLottieAnim(plusHeartCount);

        DataSource source = new DataSource();
        avPlayer.releaseMediaSource();
        source.setAssetsPath("music/sdkmod/rn/ailive_send_gift.mp3");
        avPlayer.setDataSource(source);
        avPlayer.start();

        QkSdkNoticeUp.requestUserChange();
    }

    /**
     * Rank results are ignored while a question is on screen. If the rank panel is already open
     * the page is appended, otherwise the panel opens with this first page.
     */
    public void getLoveRankSuccess(List<AILiveRankListEntity.AILiveRankEntity> rankList) {
        if (giftRankProcess == null || liveAiCourseVideoProcess.isShowRN) {
            return;
        }

        if (inputType == 4) {
            giftRankProcess.addShowRank(rankList);
        } else {
            inputType = 4;
            viewHelper.updateView(inputType);
            giftRankProcess.setShowRank(rankList);
        }
    }

    /**
     * Ends the rank list's loading state so another load-more can be tried.
     */
    public void getLoveRankFail() {
        giftRankProcess.refreshComplete();
    }


    /**
     * Screen tap rules: default (-1) opens the chat state 0, 0 re-applies itself, and states 1 to
     * 5 close back to -1. The fully hidden state 6 and any other value are left unchanged.
     */
    public void onScreenClick() {
        if (inputType == 0) {
            viewHelper.updateView(inputType);
        } else if (inputType == -1) {
            inputType = 0;
            viewHelper.updateView(inputType);
        } else if (inputType == 1 || inputType == 2 || inputType == 3) {
            inputType = -1;
            viewHelper.updateView(inputType);
        } else if (inputType == 4) {
            inputType = -1;
            viewHelper.updateView(inputType);
        } else if (inputType == 5) {
            inputType = -1;
            viewHelper.updateView(inputType);
        }

    }


    /**
     * Pauses the video and the shared sound player; the knock process is not paused here.
     */
    public void onPause() {
        if (liveAiCourseVideoProcess != null) {
            liveAiCourseVideoProcess.onPause();
        }
        if (avPlayer != null) {
            avPlayer.pause();
        }
    }

    public void onStop() {
        if (liveAiCourseVideoProcess != null) {
            liveAiCourseVideoProcess.onStop();
        }
        if (avPlayer != null) {
            avPlayer.stop();
        }
        if (knockProcess != null) {
            knockProcess.onStop();
        }
    }

    public void onVideoResume() {
        if (liveAiCourseVideoProcess != null) {
            liveAiCourseVideoProcess.onVideoResume();
        }
    }

    public void onResume(boolean isBackLogin) {
        if (liveAiCourseVideoProcess != null) {
            liveAiCourseVideoProcess.onResume(isBackLogin);
        }
        if (knockProcess != null) {
            knockProcess.onResume();
        }
    }

    /**
     * Tears down views, timers and players. Handler messages are removed before roomActivity is
     * cleared, so no pending callback runs against the old activity; getChatMessage then ignores
     * later messages.
     */
    public void onDestroy() {
        releaseDanmu();
        if (keyBoardListener != null) {
            keyBoardListener.onDestroy();
        }
        delayHandler.removeCallbacksAndMessages(null);
        roomActivity = null;
        if (liveAiCourseVideoProcess != null) {
            liveAiCourseVideoProcess.onDestory();
        }
        if (avPlayer != null) {
            avPlayer.releaseMediaSource();
            avPlayer.destroy();
        }
        if (knockProcess != null) {
            knockProcess.onDestroy();
        }
        if (animView != null) {
            animView.removeAllAnimatorListeners();
            animView.removeAllAnimatorListeners();
            animView.clearAnimation();
        }
        if (giftListProcess != null) {
            giftListProcess.onDestroy();
        }
    }

    /**
     * The adapter always receives the list. A non-empty list also posts MSG_CLOSE_STUDENT_RANKING
     * right away, which attaches and shows the ranking list.
     */
    public void updateStudentRanking(List<LiveAnswerUserList.LiveAnswerUser> rankList) {
        rankingAdapter.setNewData(rankList);
        if (!AppUtil.isEmptyColls(rankList)) {
            delayHandler.sendEmptyMessage(MSG_CLOSE_STUDENT_RANKING);
            Logger.d(TAG, "updateStudentRanking");
        }
    }

    /**
     * Returns 0 when there is no video process.
     */
    public int getCurrentPosition() {
        int p = 0;
        if (liveAiCourseVideoProcess != null) {
            p = liveAiCourseVideoProcess.getCurrentPosition();
        }
        return p;
    }

    public void rnAnswerCom(List<AiQuestion> questions, List<RnAnswerData> answers, String videoNode) {
        if (liveAiCourseVideoProcess != null) {
            liveAiCourseVideoProcess.rnAnswerCom(questions, answers, videoNode);
        }
    }

    public void removeRnContent() {
        if (liveAiCourseVideoProcess != null) {
            liveAiCourseVideoProcess.removeRnContent();
        }
    }

    /**
     * Hides every panel and popup (state 6) before the video process resets its own state.
     */
    public void stopAllBeforeState(boolean success) {
        hideWindowState();
        if (liveAiCourseVideoProcess != null) {
            liveAiCourseVideoProcess.stopAllBeforeState(success);
        }
    }

    public void setVideoStatus(String source) {
        if (liveAiCourseVideoProcess != null) {
            liveAiCourseVideoProcess.setVideoStatus(source);
        }
    }

    public void onGetAiLiveCorrectRate(AiLiveGetCorrectRate aiLiveGetCorrectRate) {
        if (liveAiCourseVideoProcess != null) {
            liveAiCourseVideoProcess.onGetAiLiveCorrectRate(aiLiveGetCorrectRate);
        }
    }

    /**
     * Stores the replay maps; nothing is shown until showHistoryMessage is called for a playback
     * second.
     */
    public void onChatHistory(Map<String, List<AIMsgChatEntity>> chatHistoryMap) {
        stringListMap = chatHistoryMap;
    }

    public void onBulletHistory(Map<String, List<AIMsgBulletEntity>> bulletHistoryMap) {
        aiBulletListMap = bulletHistoryMap;
    }

    /**
     * Replays chat for one playback second: 125700 ms is looked up as key "125". Each item goes
     * through getChatMessage, so scrolling and knock counting work as they do live.
     */
    void showHistoryMessage(int currentTimeMillis) {
        if (stringListMap == null) {
            return;
        }
        String key = String.valueOf(currentTimeMillis / 1000);
        List<AIMsgChatEntity> msgChatEntities = stringListMap.get(key);
        if (msgChatEntities != null && msgChatEntities.size() >= 1) {
            Logger.d(TAG, "msgChatEntities.size=" + msgChatEntities.size());
            for (AIMsgChatEntity entity : msgChatEntities) {
                getChatMessage(entity);
            }
        }
    }

    /**
     * Same per-second lookup for bullets; replayed bullets go through the addDanmu filters and the
     * bullet switch.
     */
    void showHistoryBullet(int currentTimeMillis) {
        if (aiBulletListMap == null) {
            return;
        }
        String key = String.valueOf(currentTimeMillis / 1000);
        List<AIMsgBulletEntity> msgBulletEntities = aiBulletListMap.get(key);
        if (msgBulletEntities != null && msgBulletEntities.size() >= 1) {
            Logger.d(TAG, "msgBulletEntities.size=" + msgBulletEntities.size());
            for (AIMsgBulletEntity entity : msgBulletEntities) {
                getBulletMessage(entity);
            }
        }
    }

    public void onBackPressed() {
        if (liveAiCourseVideoProcess != null) {
            liveAiCourseVideoProcess.onBackPressed();
        }
    }

    public void closeLiveRoom() {
        if (liveAiCourseVideoProcess != null) {
            liveAiCourseVideoProcess.closeLiveRoom();
        }
    }

    public void onRNComplete() {
        if (liveAiCourseVideoProcess != null) {
            liveAiCourseVideoProcess.onRNComplete();
        }
    }

    /**
     * 切换状态到默认或者加入状态
     */
    public void reSetWindowState() {
        if (viewHelper != null) {
            inputType = -1;
            viewHelper.updateView(inputType);
        }
    }

    /**
     * 隐藏所有状态
     */
    public void hideWindowState() {
        if (viewHelper != null) {
            inputType = 6;
            viewHelper.updateView(inputType);
        }
        dissLivePopWindow();
    }

    /**
     * 关闭热词及礼物弹框
     */
    public void dissLivePopWindow() {
        if (wordsPopWindow != null && wordsPopWindow.isShowing()) {
            wordsPopWindow.dismiss();
        }

        if (giftListProcess != null) {
            giftListProcess.dissGiftCountOpoWindow();
        }
    }

    public void onGetSubmitAnswerNotice(AIMsgRnQuestionStartEntity entity) {
        if (liveAiCourseVideoProcess != null) {
            liveAiCourseVideoProcess.onGetSubmitAnswerNotice(entity);
        }
    }

    public void getRNQuestionAccuracy(AIMsgRnQuestionAccuracyEntity entity) {
        if (liveAiCourseVideoProcess != null) {
            liveAiCourseVideoProcess.getRNQuestionAccuracy(entity);
        }
    }

    public void showTakeUpDialog() {
        if (liveAiCourseVideoProcess != null) {
            liveAiCourseVideoProcess.showTakeUpDialog();
        }
    }

    public void commitAnswerSucess(AiLiveCommitAnswer aiLiveCommitAnswer) {
        if (liveAiCourseVideoProcess != null) {
            liveAiCourseVideoProcess.commitAnswerSucess(aiLiveCommitAnswer);
        }
    }

    public void commitAnswerFail() {
        if (liveAiCourseVideoProcess != null) {
            liveAiCourseVideoProcess.commitAnswerFail();
        }
    }

    public void getSyncDataFail(int pausestatus) {
        if (liveAiCourseVideoProcess != null) {
            liveAiCourseVideoProcess.getSyncDataFail(pausestatus);
        }
    }

    public void sendQuestionStartMsg(VideoMarkListData questionStartMsg) {
        if (liveAiCourseVideoProcess != null) {
            liveAiCourseVideoProcess.sendRnQuestionStartMsg(questionStartMsg);
        }
    }

    /**
     * Read by the keyboard onHeightChange callback, which ignores height changes while the window
     * is unfocused.
     */
    public void onWindowFocusChanged(boolean hasFocus) {
        this.hasFocus = hasFocus;
    }

    public void netWorkError(int netWorkType) {
        if (liveAiCourseVideoProcess != null) {
            liveAiCourseVideoProcess.netWorkError(netWorkType, false);
        }
    }

    /**
     * Handles the three delayHandler messages. Returning false lets Handler.handleMessage run,
     * which does nothing for a plain Handler, so false only ends the current case early.
     */
    private final Handler.Callback callback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_CLOSE_STUDENT_RANKING:
                    // The ranking list is attached only once. Later messages return here, so the
                    // list is not shown again by this message.
                    if (rlStudent.getChildCount() >= 1) {
                        return false;
                    }
                    rlStudent.addView(rlStudentList);
                    if (viewHelper == null) {
                        return false;
                    }
                    // While a question or the half-time view is on screen, the list is attached
                    // but the ranking stays hidden.
                    if ((liveAiCourseVideoProcess != null && liveAiCourseVideoProcess.isShowRN) || (liveAiCourseVideoProcess != null && liveAiCourseVideoProcess.isShowHalfTime)) {
                        return false;
                    }
                    viewHelper.showStudentRankType(viewHelper.RANKTYPE_INIT);

                    break;
                case MSG_STOP_KNOT:
                    Logger.e("结束敲一敲二");
                    // Ends the knock round: the keyboard goes back to text, the accepted numbers
                    // are cleared so chat stops counting, and the knock view is hidden.
                    etComment.setRawInputType(InputType.TYPE_CLASS_TEXT); //关闭键盘数字模式
                    isKnotStarted = false;
                    knockList.clear();
                    hideLiveKnock12();
                    tvQiaoTest.setVisibility(View.GONE);
                    delayHandler.removeMessages(MSG_STOP_KNOT);
                    break;
                case MSG_SEND_SYNC_MESSAGE:
                    // During playback the sync loop stops, because no new timer is posted.
                    if (liveAiCourseVideoProcess.isBackVideo) {
                        return false;
                    }
                    sendDelayMessage();
                    break;
            }
            return true;
        }
    };

    /**
     * Initialized after callback, which is declared earlier, so it never sees a null callback.
     * Handler(Callback) binds to the creating thread's Looper, so this object must be built on a
     * thread that has one, such as the main thread.
     */
    final Handler delayHandler = new Handler(callback);

    /**
     * The video process is told last. Its field is not cleared by onDestroy, so the forward below
     * still runs.
     */
    public void forceExitLiveRoom() {
        stopAllBeforeState(true);
        onDestroy();
        if (liveAiCourseVideoProcess != null) {
            liveAiCourseVideoProcess.forceExitLiveRoom();
        }
    }

    public void addSuperdutyCredits(String currentIntegral) {
        if (liveAiCourseVideoProcess != null) {
            liveAiCourseVideoProcess.addSuperdutyCredits(currentIntegral);
        }
    }

    public void submitRecordSuccess(boolean isSuccess) {
        if (liveAiCourseVideoProcess != null) {
            liveAiCourseVideoProcess.submitRecordSuccess(isSuccess);
        }
    }

    /**
     * Emoji panel callbacks edit etComment directly, so the TextWatcher in initTextEdit still
     * converts emoticons and enforces the length limit.
     */
    IEmoticonSelectedListener listener = new IEmoticonSelectedListener() {
        @Override
        public void onEmojiSelected(String key) {
            Editable editable = etComment.getText();
            if (key.equals("/DEL")) {
                // "/DEL" sends a delete key event, so it removes one character or emoticon as the
                // system key would.
                etComment.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
            } else {
                int start = etComment.getSelectionStart();
                int end = etComment.getSelectionEnd();
                // A negative selection start (no cursor) is treated as 0, so the emoji goes at the
                // beginning.
                if (start < 0) {
                    start = 0;
                }
                editable.replace(start, end, key);
            }
        }

        @Override
        public void onSendClick() {
            String message = etComment.getText().toString();
            if (TextUtils.isEmpty(message) || TextUtils.isEmpty(message.trim())) {
                MessageToast.showToast("请输入内容");
            } else {
                sendChatMessage(message);
                inputType = -1;
                viewHelper.updateView(inputType);
            }
        }
    };
}
