/*
 * Renders one training-camp card for the home screen and routes taps on it. The constructor
 * inflates the card layout and fixes a reference time in seconds. setData fills the header, then
 * walks a nested decision on the free, pin, daily-limit, joined and join_state flags to pick one
 * builder. That builder appends a left row into llLeftInfo and a right row into llRightInfo, and
 * may start a countdown. Builders record a sensorType code while choosing button text, and onClick
 * reads it back through sensorTrack after navigating. Listeners are attached only when setData
 * receives a non-null item.
 */
package com.cyvitec.tiku.base.customview.home;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.android.arouter.launcher.ARouter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.cyvitec.tiku.base.R;
import com.cyvitec.tiku.base.ui.adapter.main.ClassesPlanUserAdater;
import com.cyvitec.tiku.core.common.protocol.CyviTecProtocol;
import com.cyvitec.tiku.core.customview.CircleImageView;
import com.cyvitec.tiku.core.customview.classes.TrainingTimerView;
import com.cyvitec.tiku.core.customview.divider.DividerItemCampStudyDecoration;
import com.cyvitec.tiku.core.customview.round.RoundTextView;
import com.cyvitec.tiku.core.customview.roundedimageview.RoundedImageView;
import com.cyvitec.tiku.core.util.SocialUtils;
import com.cyvitec.tiku.core.util.com.QUtils;
import com.cyvitec.tiku.core.util.com.UiUtil;
import com.cyvitec.tiku.core.util.glide.GlideUtils;
import com.cyvitec.tiku.core.util.sensors.SensorsAPI;
import com.cyvitec.tiku.core.util.sys.AppUtil;
import com.cyvitec.tiku.core.util.sys.DeviceUtil;
import com.cyvitec.tiku.lib.cache.UserInfoCache;
import com.cyvitec.tiku.lib.entity.SocialShareScene;
import com.cyvitec.tiku.lib.entity.User;
import com.cyvitec.tiku.lib.entity.homeclass.TrainingItem;
import com.cyvitec.tiku.lib.util.rxbus.EvHomePostCamp;
import com.cyvitec.tiku.lib.util.rxbus.RxBus;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.jetbrains.annotations.NotNull;

/**
 * Desc 首页训练营
 */

public class HomeCampView extends RelativeLayout implements View.OnClickListener {

    /**
     * Tracking code read by sensorTrack: 0 for the free-receive button and 1 for the add-teacher
     * button. getFreeCampBottonType sets 2, 3 or 4 by time window. It stays -1 when no builder
     * sets it, and sensorTrack then reports a start click with an empty status.
     */
    private int sensorType = -1;
    private TextView tvTrainingTip;
    private Context mContext;
    private LottieAnimationView lottieCamp;
    private RoundedImageView ivCircle;
    private RelativeLayout rlTopLayout;
    private LinearLayout llTimerLayout;
    private TextView tvTrainingName;
    private ImageView tvEnrollSuccess;
    private TextView tvCountdownViewDesc;
    private TrainingTimerView countdownView;
    private TextView tvRightTag;
    private LinearLayout llLeftInfo;
    private LinearLayout llRightInfo;
    private RelativeLayout rlEnterLayout;
    /**
     * Current card data, stored by setData. It is null until then, and onClick returns early while
     * it is null.
     */
    private TrainingItem item;
    private View rootView;
    /**
     * Reference time in epoch seconds, fixed at construction. Every comparison with stime, etime
     * and betime uses this snapshot rather than reading the clock again.
     */
    private long systemTime;

    public HomeCampView(Context context, int systemTime) {
        super(context);
        this.mContext = context;
        // A non-positive argument falls back to the device clock, divided by 1000 so it is in
        // seconds like the item's time strings.
        this.systemTime = systemTime > 0 ? systemTime : (System.currentTimeMillis() / 1000);
        initView();
    }

    private void initView() {
        // Passing this as root attaches the inflated layout directly under this RelativeLayout, so
        // rootView is this view and the lookups below search the card's own children.
        rootView = LayoutInflater.from(mContext).inflate(R.layout.view_home_camp_viewpager_item, this);
        tvTrainingName = rootView.findViewById(R.id.tvTrainingName);
        tvEnrollSuccess = rootView.findViewById(R.id.tvEnrollSuccess);
        tvCountdownViewDesc = rootView.findViewById(R.id.tvCountdownViewDesc);
        tvTrainingTip = rootView.findViewById(R.id.tvTrainingTip);
        countdownView = rootView.findViewById(R.id.countdownView);
        tvRightTag = rootView.findViewById(R.id.tvRightTag);
        rlTopLayout = rootView.findViewById(R.id.rlTopLayout);
        ivCircle = rootView.findViewById(R.id.rivCircle);
        llTimerLayout = rootView.findViewById(R.id.llTimerLayout);
        lottieCamp = rootView.findViewById(R.id.lottieCamp);
        llLeftInfo = rootView.findViewById(R.id.llLeftInfo);
        llRightInfo = rootView.findViewById(R.id.llAction);
        // The right-side container is bound to R.id.llAction; every builder appends its right row
        // here.
        rlEnterLayout = rootView.findViewById(R.id.rlEnterLayout);
    }

    /**
     * Fills the header from the item, registers this view as click listener of the header and
     * enter areas, and builds the bottom rows. It then applies the fixed background, circle image
     * and rocket animation. A null item is stored and the method returns before touching any view,
     * so no listeners are registered.
     */
    public void setData(TrainingItem item) {
        this.item = item;
        if (this.item == null) {
            return;
        }
        tvTrainingName.setText(this.item.title);
        tvRightTag.setVisibility(TextUtils.isEmpty(this.item.tip) ? View.GONE : View.VISIBLE);
        tvRightTag.setVisibility(View.GONE);
        tvRightTag.setText(this.item.tip);
        tvTrainingTip.setText(this.item.intro);
        rlTopLayout.setOnClickListener(this);
        rlEnterLayout.setOnClickListener(this);
        setCampBottomView();
        String cid = this.item.cid;
        rlTopLayout.setBackgroundResource(R.drawable.bg_home_sync_camp_eng_sync);
        GlideUtils.loadImageView(mContext, "", ivCircle, R.drawable.bg_home_sync_camp_circle_eng_sync);

        // Points Lottie at the folder holding the image assets referenced by the animation JSON
        // loaded on the next line.
        lottieCamp.setImageAssetsFolder("lottie/homecamp/campsPurpleRocket/images");
        lottieCamp.setAnimation("lottie/homecamp/campsPurpleRocket/campsPurpleRocket.json");
    }

    /**
     * Free camps go straight to the free-bottom builder; paid camps go through the pin and
     * daily-limit decision tree.
     */
    private void setCampBottomView() {
        if (item.isFree()) {
            setCampFreeBottom();
        } else {
            setCampNotFreeBottom();
        }
    }

    /**
     * Paid-camp decision. For pin camps, a joined user gets the group-buy invite UI only while the
     * pin is running. A user who has not joined sees the avatar and price layout when there is no
     * daily limit, or the daily-limit layout when there is one.
     */
    private void setCampNotFreeBottom() {
        if (item.isPin()) {
            if (item.isNoDailyLimit()) {
                if (item.isJoinCamp()) {
                    if (item.isPinStarting()) {
                        setGroupByUI();
                    } else {
                        // Joined but no pin running: setCampFreeBottom takes its joined path into
                        // setJoinCampState, which branches on start and end time.
                        setCampFreeBottom();
                    }
                } else {
                    setAvatarAndPriceUI();
                }
            } else {
                if (item.isJoinCamp()) {
                    if (item.isPinStarting()) {
                        setGroupByUI();
                    } else {
                        setCampFreeBottom();
                    }
                } else {
                    // Sold out or not, setDailyLimitUI runs and chooses between the sold-out text
                    // and the remaining-count text itself.
                    if (item.isSoldOut()) {
                        setDailyLimitUI();
                    } else {
                        setDailyLimitUI();
                    }
                }
            }
        } else {
            if (item.isNoDailyLimit()) {
                if (item.isJoinCamp()) {
                    setCampFreeBottom();
                } else {
                    setAvatarAndPriceUI();
                }
            } else {
                if (item.isJoinCamp()) {
                    setCampFreeBottom();
                } else {
                    if (item.isSoldOut()) {
                        setDailyLimitUI();
                    } else {
                        setDailyLimitUI();
                    }
                }
            }
        }
    }

    /**
     * Shows the enrollment countdown to betime, a left text and a right price block. The left text
     * is either the sold-out line or today's remaining count. Example: todaynum 5 renders the 5 at
     * 18sp between 14sp surrounding text, all in one colour.
     */
    private void setDailyLimitUI() {
        tvCountdownViewDesc.setText("距报名截止");
        tvCountdownViewDesc.setTextColor(ContextCompat.getColor(mContext, getTimerColor(item)));
        setupCountDown(item.betime, item, systemTime, countdownView, llTimerLayout);

        // Inflated without a parent, so layout attributes on the row's root are not applied.
        // addView below attaches it with the container's default params.
        View llLeftLayout = LayoutInflater.from(mContext).inflate(R.layout.view_home_camp_item_bottom_left_text, null);
        TextView tvLeftInfo = llLeftLayout.findViewById(R.id.tvLeftInfo);
        if (item.isSoldOut()) {
            tvLeftInfo.setText("今日售罄，明日再来");
        } else {
            int xSize = DeviceUtil.sp2px(18);
            int qSize = DeviceUtil.sp2px(14);
            int color = getResources().getColor(R.color.color_434d53);
            SpannableString spannableString = UiUtil.getShowText("今日仅剩 ", String.valueOf(item.todaynum), " 份", color, color, color, qSize, xSize, qSize);
            tvLeftInfo.setText(spannableString);
        }
        llLeftInfo.addView(llLeftLayout);

        View llRightLayout = LayoutInflater.from(mContext).inflate(R.layout.view_home_camp_item_bottom_right_price, null);
        TextView tvPinTag = llRightLayout.findViewById(R.id.tvPinTag);
        TextView tvLongPrice = llRightLayout.findViewById(R.id.tvCurPrice);
        TextView tvPriceSign = llRightLayout.findViewById(R.id.tvPriceSign);
        TextView tvGiveMoney = llRightLayout.findViewById(R.id.tvGiveMoney);
        // The group-size tag appears only for pin camps with a positive pinnum. The price shown is
        // pinprice for pin camps and price otherwise, passed as a string to
        // QUtils.getIntegerString.
        tvPinTag.setVisibility(item.pinnum > 0 && item.isPin() ? VISIBLE : GONE);
        tvGiveMoney.setVisibility(item.isShowCashBack() ? VISIBLE : GONE);
        UiUtil.setFonntsBebasNeue(mContext, tvPriceSign);
        UiUtil.setFonntsBebasNeue(mContext, tvLongPrice);

        tvPinTag.setText(item.pinnum + "人团");
        tvLongPrice.setText(item.isPin() ? QUtils.getIntegerString(String.valueOf(item.pinprice)) : QUtils.getIntegerString(String.valueOf(item.price)));
        llRightInfo.addView(llRightLayout);
    }

    /**
     * Same countdown and price block as setDailyLimitUI, but the left side is the joined-user
     * avatar row from getLeftUsersView instead of a count text.
     */
    private void setAvatarAndPriceUI() {
        tvCountdownViewDesc.setText("距报名截止");
        tvCountdownViewDesc.setTextColor(ContextCompat.getColor(mContext, getTimerColor(item)));
        setupCountDown(item.betime, item, systemTime, countdownView, llTimerLayout);
        View llLeftLayout = getLeftUsersView();
        llLeftInfo.addView(llLeftLayout);

        View llRightLayout = LayoutInflater.from(mContext).inflate(R.layout.view_home_camp_item_bottom_right_price, null);
        TextView tvPinTag = llRightLayout.findViewById(R.id.tvPinTag);
        TextView tvPriceSign = llRightLayout.findViewById(R.id.tvPriceSign);
        TextView tvCurPrice = llRightLayout.findViewById(R.id.tvCurPrice);
        TextView tvGiveMoney = llRightLayout.findViewById(R.id.tvGiveMoney);
        UiUtil.setFonntsBebasNeue(mContext, tvPriceSign);
        UiUtil.setFonntsBebasNeue(mContext, tvCurPrice);
        tvPinTag.setVisibility(item.pinnum > 0 && item.isPin() ? VISIBLE : GONE);
        tvGiveMoney.setVisibility(item.isShowCashBack() ? VISIBLE : GONE);
        tvPinTag.setText(item.pinnum + "人团");
        tvCurPrice.setText(QUtils.getIntegerString(String.valueOf(item.isPin() ? item.pinprice : item.price)));
        llRightInfo.addView(llRightLayout);
    }

    /**
     * Group buy in progress: the whole timer row is hidden and the teacher avatar is shown on the
     * left. The right holds an invite button that shares to WeChat, and the cash-back label is
     * reused to show hours left until betime.
     */
    private void setGroupByUI() {
        llTimerLayout.setVisibility(GONE);
        View llLeftLayout = LayoutInflater.from(mContext).inflate(R.layout.view_home_camp_item_bottom_left_teacher, null);
        CircleImageView circleImageView = llLeftLayout.findViewById(R.id.circleImageView);
        GlideUtils.loadAvatar(mContext, item.tonpic, R.drawable.avatar_default, circleImageView);
        llLeftInfo.addView(llLeftLayout);
        View llRightLayout = LayoutInflater.from(mContext).inflate(R.layout.view_home_camp_item_bottom_right_button, null);
        TextView tvEnterClass = llRightLayout.findViewById(R.id.tvEnterClass);
        tvEnterClass.setText(R.string.traing_card_enter_text_invite_friend_pin);

        TextView tvGiveMoney = llRightLayout.findViewById(R.id.tvGiveMoney);
        tvGiveMoney.setVisibility(item.isShowCashBack() ? VISIBLE : GONE);
        // Hours left are floored but never shown below one. Example: betime 10000 and systemTime
        // 1000 give 9000 s, which is 2.5 h and shows as 2. A gap of 1800 s, a past betime, or an
        // empty betime (counted as 0) all give less than 1 and show 1.
        double pinetime = !TextUtils.isEmpty(item.betime) ? Double.parseDouble(item.betime) : 0;
        double differTime = (pinetime - systemTime) / 3600d;
        int hour = differTime < 1 ? 1 : (int) Math.floor(differTime);
        tvGiveMoney.setText("距拼团结束 剩余" + hour + "小时");
        llRightInfo.addView(llRightLayout);

        // The teacher avatar opens item.turl through the app protocol handler. mContext is cast to
        // Activity, so the view must be built with an Activity context for this tap to work.
        llLeftLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                CyviTecProtocol.protocolGoActivity((Activity) mContext, item.turl, 3, "");
            }
        });
        tvEnterClass.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                shareToWeChat();
            }
        });
    }

    /**
     * Builds the bottom for free camps and for joined paid camps. Joined users go to
     * setJoinCampState. Otherwise join_state 0 gives the not-joined layout, 1 the joined
     * time-window layout and 2 the enrolled add-teacher layout. Any other value adds no rows and
     * leaves sensorType unchanged.
     */
    private void setCampFreeBottom() {
        // Local copy of the snapshot time, passed to the countdown and time-window helpers.
        long systemTime = this.systemTime;
        if (item.isJoinCamp()) {
            setJoinCampState(systemTime);
        } else {
            if (item.join_state == 0) {
                tvCountdownViewDesc.setText("距截止还有");
                tvCountdownViewDesc.setTextColor(ContextCompat.getColor(mContext, getTimerColor(item)));
                setupCountDown(item.betime, item, systemTime, countdownView, llTimerLayout);
                View llLeftLayout = getLeftUsersView();
                tvTrainingTip.setTextColor(Color.parseColor("#3E1CCE"));
                llLeftInfo.addView(llLeftLayout);
                View llRightLayout = LayoutInflater.from(mContext).inflate(R.layout.view_home_camp_item_bottom_right_button, null);
                TextView tvEnterClass = llRightLayout.findViewById(R.id.tvEnterClass);

                String btnText = mContext.getResources().getString(R.string.traing_card_enter_text_free_receive);

                SpannableString spannableString = null;
                // With no mprice the button shows only its label. Otherwise the label is followed
                // by the original price, shrunk to 10dp and struck through.
                if (TextUtils.isEmpty(item.mprice)) {
                    spannableString = new SpannableString(btnText);
                } else {
                    // Example: a label of length n plus mprice "99" gives the label, two spaces,
                    // the original-price prefix, then ¥99. The size span runs from index n to the
                    // end, so only the appended part shrinks. The strikethrough starts at the
                    // first ¥ in the text, covering ¥99.
                    String fullText = TextUtils.concat(btnText, "  " + "原价¥", item.mprice).toString();
                    spannableString = new SpannableString(fullText);
                    spannableString.setSpan(new AbsoluteSizeSpan(10, true)
                            , mContext.getResources().getString(R.string.traing_card_enter_text_free_receive).length(), fullText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new StrikethroughSpan(), fullText.indexOf("¥"), fullText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

                tvEnterClass.setText(spannableString);
                llRightInfo.addView(llRightLayout);
                // Recorded for sensorTrack as a free-receive click.
                sensorType = 0;
            } else if (item.join_state == 1) {
                setJoinCampState(systemTime);
            } else if (item.join_state == 2) {
                tvTrainingTip.setTextColor(Color.parseColor("#3E1CCE"));
                tvCountdownViewDesc.setText("距截止还有");
                tvCountdownViewDesc.setTextColor(ContextCompat.getColor(mContext, getTimerColor(item)));
                setupCountDown(item.betime, item, systemTime, countdownView, llTimerLayout);
                // join_state 2 marks the user as enrolled: the success badge is shown and the
                // button asks the user to add the teacher instead of receiving.
                tvEnrollSuccess.setVisibility(VISIBLE);
                View llLeftLayout = getLeftUsersView();
                llLeftInfo.addView(llLeftLayout);
                View llRightLayout = LayoutInflater.from(mContext).inflate(R.layout.view_home_camp_item_bottom_right_button, null);
                TextView tvEnterClass = llRightLayout.findViewById(R.id.tvEnterClass);
                tvEnterClass.setText("点我添加老师");
                llRightInfo.addView(llRightLayout);
                sensorType = 1;
            }
        }
    }

    /**
     * Returns a freshly inflated left row showing item.tag as the joined label and a horizontal
     * avatar list built from upics.
     */
    @NotNull
    private View getLeftUsersView() {
        View llLeftLayout = LayoutInflater.from(mContext).inflate(R.layout.view_home_camp_item_bottom_left_user, null);
        TextView tvHasJoin = llLeftLayout.findViewById(R.id.tvHasJoin);
        RecyclerView rvUserList = llLeftLayout.findViewById(R.id.rvUserList);
        tvHasJoin.setText(item.tag);
        setupHeaders(item, rvUserList);
        return llLeftLayout;
    }

    /**
     * Picks the bottom by where systemTime falls against stime and etime, both parsed as
     * epoch-second strings; a non-numeric value throws NumberFormatException. Inside the open
     * interval, or after etime, the timer is hidden and the free bottom UI is shown. Before stime,
     * free camps count down to stime, while paid camps get the not-started layout. A systemTime
     * exactly equal to stime or etime matches no branch and adds no rows.
     */
    private void setJoinCampState(long systemTime) {
        if (systemTime > Long.parseLong(item.stime) && systemTime < Long.parseLong(item.etime)) {
            countdownView.setVisibility(View.GONE);
            llTimerLayout.setVisibility(View.GONE);
            setFreeBottomUI();
        } else if (systemTime < Long.parseLong(item.stime)) {
            if (item.isFree()) {
                llTimerLayout.setVisibility(View.VISIBLE);
                tvCountdownViewDesc.setText("距开课还有");
                tvCountdownViewDesc.setTextColor(ContextCompat.getColor(mContext, getTimerColor(item)));
                setupCountDown(item.stime, item, systemTime, countdownView, llTimerLayout);
                setFreeBottomUI();
            } else {
                setCampBuyNotStartBottomUI();
            }
        } else if (systemTime > Long.parseLong(item.etime)) {
            countdownView.setVisibility(View.GONE);
            llTimerLayout.setVisibility(View.GONE);
            setFreeBottomUI();
        }
    }

    /**
     * The left row shows item.tag as plain text, and the button text comes from
     * getFreeCampBottonType. That call also sets sensorType, so the colour check below must stay
     * after it. In-progress (3) and finished (4) states get a solid blue background.
     */
    private void setFreeBottomUI() {
        View llLeftLayout = LayoutInflater.from(mContext).inflate(R.layout.view_home_camp_item_bottom_left_text, null);
        TextView tvLeftInfo = llLeftLayout.findViewById(R.id.tvLeftInfo);
        tvLeftInfo.setText(item.tag);
        llLeftInfo.addView(llLeftLayout);

        View llRightLayout = LayoutInflater.from(mContext).inflate(R.layout.view_home_camp_item_bottom_right_button, null);
        TextView tvGiveMoney = llRightLayout.findViewById(R.id.tvGiveMoney);
        tvGiveMoney.setVisibility(item.isShowCashBack() ? VISIBLE : GONE);
        RoundTextView tvEnterClass = llRightLayout.findViewById(R.id.tvEnterClass);
        tvEnterClass.setText(getFreeCampBottonType(item));
        if (sensorType == 3 || sensorType == 4) {
            // 去学习
            // 查看学习报告
            tvEnterClass.setBackgroundColor(Color.parseColor("#269AFF"));
        }
        llRightInfo.addView(llRightLayout);
    }

    /**
     * Paid, joined, not yet started: the timer description shows item.tag and the countdown is
     * hidden. The left shows a teacher avatar that opens turl. The button text comes from
     * getFreeCampBottonType, which records sensorType 2 for this time window.
     */
    private void setCampBuyNotStartBottomUI() {
        tvCountdownViewDesc.setText(item.tag);
        tvCountdownViewDesc.setTextColor(ContextCompat.getColor(mContext, getTimerColor(item)));
        countdownView.setVisibility(View.GONE);
        View llLeftLayout = LayoutInflater.from(mContext).inflate(R.layout.view_home_camp_item_bottom_left_teacher, null);
        CircleImageView circleImageView = llLeftLayout.findViewById(R.id.circleImageView);
        GlideUtils.loadAvatar(mContext, item.tonpic, R.drawable.avatar_default, circleImageView);
        llLeftInfo.addView(llLeftLayout);
        View llRightLayout = LayoutInflater.from(mContext).inflate(R.layout.view_home_camp_item_bottom_right_button, null);
        TextView tvGiveMoney = llRightLayout.findViewById(R.id.tvGiveMoney);
        tvGiveMoney.setVisibility(item.isShowCashBack() ? VISIBLE : GONE);
        TextView tvEnterClass = llRightLayout.findViewById(R.id.tvEnterClass);
        tvEnterClass.setText(getFreeCampBottonType(item));
        llRightInfo.addView(llRightLayout);
        llLeftLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                CyviTecProtocol.protocolGoActivity((Activity) mContext, item.turl, 3, "");
            }
        });
    }

    /**
     * Shares the camp through the WeChat entry route. A missing WeChat client shows a toast, and a
     * null shareinfo does nothing. Otherwise a non-circle share scene is filled from shareinfo and
     * the app name and handed to /libshare/wxentry as a parcelable.
     */
    private void shareToWeChat() {
        if (!SocialUtils.isInstalledWeChat(mContext)) {
            Toast.makeText(mContext, "请安装微信客户端", Toast.LENGTH_SHORT).show();
            return;
        }
        if (item.shareinfo == null) {
            return;
        }
        SocialShareScene socialShareScene = new SocialShareScene(-1);
        socialShareScene.isShareCircle = false;
        socialShareScene.appName = mContext.getResources().getString(com.cyvitec.tiku.core.R.string.qk_app_name);
        socialShareScene.desc = item.shareinfo.intro;
        socialShareScene.thumbnail = item.shareinfo.pic;
        socialShareScene.url = item.shareinfo.surl;
        socialShareScene.title = item.shareinfo.title;
        socialShareScene.shareWay = "34";
        socialShareScene.shareType = -1;
        socialShareScene.token = null;

        ARouter.getInstance().build("/libshare/wxentry")
                .withInt("type", 2)
                .withParcelable("share", socialShareScene)
                .navigation();
    }


    /**
     * Hides layoutView when the end time is empty or not after systemTime; otherwise it shows the
     * view and gives the timer the remaining seconds. Example: endTime "10000" with systemTime
     * 6400 gives 3600. A non-numeric, non-empty endTime throws from Long.parseLong.
     */
    private void setupCountDown(String endTime, TrainingItem item, long systemTime, TrainingTimerView countdownView, LinearLayout layoutView) {
        long pinetime = !TextUtils.isEmpty(endTime) ? Long.parseLong(endTime) : 0;
        long deta = (pinetime - systemTime);
        if (deta <= 0) {
            layoutView.setVisibility(View.GONE);
            return;
        }
        layoutView.setVisibility(View.VISIBLE);
        countdownView.setDate(deta, getTimerColor(item));
    }

    /**
     * Maps cid to an accent colour resource id: "1" and "2" each get their own colour, and any
     * other value, including null, gets the third. A resource id is returned, so text callers
     * resolve it with ContextCompat.getColor.
     */
    private int getTimerColor(TrainingItem data) {
        int res = 0;
        String cid = data.cid;
        if (TextUtils.equals("1", cid)) {
            res = R.color.color_FF9403;
        } else if (TextUtils.equals("2", cid)) {
            res = R.color.color_1DB4FF;
        } else {
            res = R.color.color_957AFF;
        }
        return res;
    }

    /**
     * Wraps each upics URL in a User holding only onpic and feeds the list to a new adapter. The
     * horizontal layout uses reverseLayout, so the first URL sits at the end of the row. The
     * decoration is added only when none exists, so repeated setup does not stack spacing. When
     * upics is reported empty, an adapter with no data is still attached.
     */
    private void setupHeaders(TrainingItem data, RecyclerView mRvClassMates) {
        if (!AppUtil.isEmptyColls(data.upics)) {
            List<User> headers = new ArrayList<>();
            for (String string : data.upics) {
                User user = new User();
                user.onpic = string;
                headers.add(user);
            }
            mRvClassMates.setHasFixedSize(true);

            mRvClassMates.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, true));
            if (mRvClassMates.getItemDecorationCount() < 1) {
                mRvClassMates.addItemDecoration(new DividerItemCampStudyDecoration(0));

            }
            ClassesPlanUserAdater mPlanClassStudentAdapter = new ClassesPlanUserAdater();
            mRvClassMates.setAdapter(mPlanClassStudentAdapter);
            mPlanClassStudentAdapter.setNewData(headers);
        } else {
            ClassesPlanUserAdater mPlanClassStudentAdapter = new ClassesPlanUserAdater();
            mRvClassMates.setAdapter(mPlanClassStudentAdapter);
        }
    }

    /**
     * Tourists are sent to login first. Joined users open durl in the web view after etime
     * (inclusive) and while a pin runs; the after-etime case also posts EvHomePostCamp with the
     * camp id. Other joined states open the class screen. Users who have not joined open durl. An
     * empty durl returns before sensorTrack, so no event is recorded.
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        /*导航训练营*/
        if (UserInfoCache.isTouristUser()) {
            ARouter.getInstance().build("/comn/gologin").navigation();
            return;
        }
        if (item == null) {
            return;
        }
        long systemTime = this.systemTime;
        if (item.isJoinCamp()) {
            if (systemTime >= Long.parseLong(item.etime)) {
                if (TextUtils.isEmpty(item.durl)) {
                    return;
                }
                String url = item.durl;
                ARouter.getInstance()
                        .build("/comn/webview")
                        .withString("url", QUtils.getWebViewUrl(url))
                        .withString("source", QUtils.getPaySource("16"))
                        .navigation();
                // Posted only on the finished branch, carrying item.id to RxBus subscribers.
                RxBus.getDefault().post(new EvHomePostCamp(item.id));
            } else {
                if (item.isPin() && item.isPinStarting()) {
                    /*拼团中*/
                    if (TextUtils.isEmpty(item.durl)) {
                        return;
                    }
                    String url = item.durl;
                    ARouter.getInstance()
                            .build("/comn/webview")
                            .withString("url", QUtils.getWebViewUrl(url))
                            .withString("source", QUtils.getPaySource("16"))
                            .navigation();

                } else {
                    ARouter
                            .getInstance()
                            .build("/clas/trainingclass")
                            .withString("classid", item.id)
                            .withInt("selectTabNum", 1)
                            .navigation(getContext());
                }
            }
        } else {
            if (TextUtils.isEmpty(item.durl)) {
                return;
            }
            String url = item.durl;
            ARouter.getInstance()
                    .build("/comn/webview")
                    .withString("url", QUtils.getWebViewUrl(url))
                    .withString("source", QUtils.getPaySource("16"))
                    .navigation();
        }
        // Runs only after a navigation branch completes; every early return above skips it.
        sensorTrack();
    }

    /**
     * Turns sensorType into a SensorsAPI event. Codes 0 and 1 send their own event names with no
     * properties. Every other value, including the initial -1, sends LeadsStartClick with a status
     * that is the label for 2, 3 or 4 and empty otherwise.
     */
    private void sensorTrack() {
        String leadsType = "";
        TreeMap<String, String> leadsMaps = new TreeMap<>();
        if (sensorType == 0) {
            leadsType = "LeadsFreeClick";
        } else if (sensorType == 1) {
            leadsType = "LeadsTeacherClick";
        } else {
            String leadsProdStatus = "";
            if (sensorType == 2) {
                // 等待开班
                leadsProdStatus = "等待开班";
            } else if (sensorType == 3) {
                // 去学习
                leadsProdStatus = "去学习";
            } else if (sensorType == 4) {
                // 查看学习报告
                leadsProdStatus = "查看学习报告";
            }
            leadsMaps.put("status", leadsProdStatus);
            leadsType = "LeadsStartClick";
        }
        SensorsAPI.track(leadsType, leadsMaps);
    }


    /**
     * Returns the button label for the join and time state, and sets sensorType as a side effect.
     * Joined users, or join_state 1, get one label each for before stime (2), between stime and
     * etime (3) and after etime (4). Others get the free-receive label (0). At exactly stime or
     * etime it returns an empty string and leaves sensorType unchanged.
     */
    private String getFreeCampBottonType(TrainingItem data) {
        String res = "";
        long systemTime = this.systemTime;
        if (data.isJoinCamp() || data.join_state == 1) {
            if (systemTime > Long.parseLong(data.stime) && systemTime < Long.parseLong(data.etime)) {
                // 去学习
                res = getResources().getString(R.string.traing_card_enter_text_receive_awards);
                sensorType = 3;
            } else if (systemTime < Long.parseLong(data.stime)) {
                res = getResources().getString(R.string.traing_card_enter_text_enter_training_camp);
                // 等待开班
                sensorType = 2;
            } else if (systemTime > Long.parseLong(data.etime)) {
                res = getResources().getString(R.string.traing_card_enter_text_summary_report);
                sensorType = 4;
                // 查看学习报告
            }
        } else {
            res = getResources().getString(R.string.traing_card_enter_text_free_receive);
            sensorType = 0;
        }
        return res;
    }

    /**
     * Label choice that also covers paid camps. Free or bought camps defer to
     * getFreeCampBottonType and so also update sensorType. Pin camps get the invite label when
     * joined with a pin running, else the pin_and_need_buy label. Any other camp gets the
     * plump_buy label.
     */
    private String getSensorCampBottonType(TrainingItem data) {
        String res = "";
        if (data.isFree()) {
            res = getFreeCampBottonType(data);
        } else if (data.isBuy()) {
            return getFreeCampBottonType(data);
        } else {
            if (data.isPin()) {
                if (data.isJoinCamp() && data.isPinStarting()) {
                    res = getResources().getString(R.string.traing_card_enter_text_invite_friend_pin);
                } else {
                    res = getResources().getString(R.string.traing_card_enter_text_pin_and_need_buy);
                }
            } else {
                res = getResources().getString(R.string.traing_card_enter_text_plump_buy);
            }
        }
        return res;
    }


}
