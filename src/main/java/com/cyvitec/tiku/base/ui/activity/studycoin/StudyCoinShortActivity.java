/*
 * Shows a study-coin popup for one course, in a landscape or portrait layout picked from the
 * isLandscape extra. init attaches the presenter and asks it for the data by tid and gid.
 * onCoinShortInfo keeps the reply in mRes, fills the intro text, the coupon row and the two action
 * buttons, and, when there are barrage items, starts a fade-in/fade-out loop driven by AnimHandler
 * messages. The buttons lead to buy or share depending on mRes.type. Tracking events go out on
 * display, close, share and pay through sensorsCoinAlertEvent.
 */
package com.cyvitec.tiku.base.ui.activity.studycoin;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.cyvitec.tiku.base.R;
import com.cyvitec.tiku.base.R2;
import com.cyvitec.tiku.base.ui.activity.base.BaseCommonComActivity;
import com.cyvitec.tiku.base.ui.contract.studycoin.StudyCoinShortContract;
import com.cyvitec.tiku.base.ui.presenter.studycoin.StudyCoinShortPresenter;
import com.cyvitec.tiku.core.common.protocol.CyviTecProtocol;
import com.cyvitec.tiku.core.customview.CircleImageView;
import com.cyvitec.tiku.core.util.SocialUtils;
import com.cyvitec.tiku.core.util.com.UiUtil;
import com.cyvitec.tiku.core.util.sensors.SensorsAPI;
import com.cyvitec.tiku.core.util.sensors.util.SensorVerifyUtil;
import com.cyvitec.tiku.core.util.sys.AppUtil;
import com.cyvitec.tiku.core.util.sys.DeviceUtil;
import com.cyvitec.tiku.lib.entity.SensorsCourseData;
import com.cyvitec.tiku.lib.entity.SocialShareScene;
import com.cyvitec.tiku.lib.entity.studycoin.CoinShortIntro;
import com.cyvitec.tiku.lib.entity.studycoin.CoinShortRes;
import com.cyvitec.tiku.wxapi.WXEntryActivity;

import java.lang.ref.WeakReference;
import java.util.TreeMap;

/**
 * ARouter opens this activity for this path, and the generated Autowired injector fills tid, gid
 * and isLandscape from the extras.
 */
@Route(path = "/coin/studyshort")
public class StudyCoinShortActivity extends BaseCommonComActivity<StudyCoinShortPresenter> implements StudyCoinShortContract.View {

    @BindView(R2.id.tvIntro)
    TextView tvIntro;
    @BindView(R2.id.tvCouponLabel)
    TextView tvCouponLabel;
    @BindView(R2.id.tvCouponNum)
    TextView tvCouponNum;
    @BindView(R2.id.tvCouponUnit)
    TextView tvCouponUnit;
    @BindView(R2.id.ll_coupon_layout)
    LinearLayout llCouponLayout;
    @BindView(R2.id.tvOptBtnTop)
    TextView tvOptBtnTop;
    @BindView(R2.id.tvOptBtnBelow)
    TextView tvOptBtnBelow;
    @BindView(R2.id.ll_anim_layout)
    LinearLayout llAnimLayout;
    @BindView(R2.id.tv_msg)
    TextView tvMsg;
    @BindView(R2.id.civAvatar)
    CircleImageView civAvatar;

    @Autowired(name = "tid")
    public String tid;
    @Autowired(name = "gid")
    public String gid;
    /**
     * Read in initContentView to choose orientation and layout, and later to choose how close and
     * share end the screen.
     */
    @Autowired(name = "isLandscape")
    public boolean isLandscape;

    /**
     * Stays null until a non-null reply arrives; onClick and the tracking calls check it before
     * reading type, goods or share.
     */
    private CoinShortRes mRes;
    /**
     * Index of the barrage item that the presenter fills next. animHide raises it by one after
     * each item, and nothing in this class resets it.
     */
    public int animIndex = 0;
    /**
     * Created in init before the data request, because onCoinShortInfo posts ANIM_SHOW to it.
     */
    private AnimHandler animHandler;


    /**
     * Message codes for AnimHandler: SHOW fills and fades the item in, HIDE fades it out.
     */
    public static final int ANIM_SHOW = 1;
    public static final int ANIM_HIDE = 2;


    // Alternates fading the barrage item in and out, moving to the next item after each hide
    private static class AnimHandler extends Handler {

        /**
         * The weak reference lets delayed messages still in the queue run without keeping a
         * finished activity alive; a cleared reference makes the message a no-op.
         */
        private final WeakReference<StudyCoinShortActivity> weakActivity;

        private AnimHandler(StudyCoinShortActivity activity) {
            this.weakActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (weakActivity.get() == null) {
                return;
            }
            StudyCoinShortActivity mActivity = weakActivity.get();
            if (mActivity == null) {
                return;
            }
            switch (msg.what) {
                case ANIM_SHOW:
                    // The presenter puts the item at animIndex into the avatar and message views
                    // before the fade-in starts, so the new content is in place while it is still
                    // transparent.
                    mActivity.presenter.setAnimViewData(mActivity, mActivity.civAvatar, mActivity.tvMsg, mActivity.mRes, mActivity.animIndex);
                    mActivity.animShow();
                    break;
                case ANIM_HIDE:
                    mActivity.animHide();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected int initContentView() {
        if (isLandscape) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            return R.layout.coin_activity_study_short_landscape;
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            return R.layout.coin_activity_study_short_portrait;
        }
    }

    @Override
    public void initInjector() {
        actComponent.inject(this);
    }

    @Override
    protected void setViewBefore() {
        super.setViewBefore();
    }

    @Override
    protected void init() {
        presenter.attachView(this, this);
        animHandler = new AnimHandler(this);
        presenter.getCoinShortInfo(true, tid, gid);
    }

    @Override
    protected void bundleData(@Nullable Bundle bundle) {

    }

    @Override
    public void onCoinShortInfo(CoinShortRes res) {
        mRes = res;
        if (mRes == null) {
            return;
        }

        // Passes the goods cid as the goods id, or "" when the reply has no goods.
        sensorsCoinAlertEvent("coinAlert", tid, mRes.goods != null ? mRes.goods.cid : "");

        setIntro(mRes);
        setCouponInfo(mRes);
        setButtonInfo(mRes);
        // The show/hide loop starts only when barrage has items; otherwise the barrage row is
        // removed from layout.
        if (!AppUtil.isEmptyColls(res.barrage)) {
            llAnimLayout.setVisibility(View.VISIBLE);
            animHandler.sendMessage(animHandler.obtainMessage(ANIM_SHOW));
        } else {
            llAnimLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Appends each non-null intro segment in its own colour and size, converting the size from sp
     * to px. A colour string that Color.parseColor cannot read throws, and nothing here catches
     * it.
     */
    private void setIntro(CoinShortRes res) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        for (CoinShortIntro intro : res.intro) {
            if (intro == null) {
                continue;
            }
            UiUtil.getTextASizeAColor(builder, intro.value, Color.parseColor(intro.color), DeviceUtil.sp2px(intro.size));
        }
        tvIntro.setText(builder);
    }

    /**
     * Types 1 and 3 put buying on top and sharing below; every other type swaps them. onClick uses
     * the same type test, so the labels and the actions must change together.
     */
    private void setButtonInfo(CoinShortRes res) {
        if (res.type == 1 || res.type == 3) {
            tvOptBtnTop.setText("立即购买");
            tvOptBtnBelow.setText("分享解锁");
        } else {
            tvOptBtnTop.setText("分享解锁");
            tvOptBtnBelow.setText("立即购买");
        }
    }

    private void setCouponInfo(CoinShortRes res) {
        // The coupon row shows only when cutprice is non-empty and not exactly "0". A value like
        // "0.0" still shows, because the check compares text, not numbers.
        if (!TextUtils.isEmpty(res.cutprice) && !TextUtils.equals("0", res.cutprice)) {
            llCouponLayout.setVisibility(View.VISIBLE);
            // Type 1 shows the amount at 24sp with 18sp label and unit, type 2 shows all three at
            // 14sp, and any other type uses the shorter label at the type-1 sizes.
            if (res.type == 1) {
                tvCouponLabel.setText("立即购买再减");
                tvCouponLabel.setTextColor(Color.parseColor("#828D93"));
                tvCouponLabel.setTextSize(18);
                tvCouponUnit.setText("元");
                tvCouponUnit.setTextColor(Color.parseColor("#828D93"));
                tvCouponUnit.setTextSize(18);
                tvCouponNum.setText(res.cutprice);
                tvCouponNum.setTextColor(Color.parseColor("#feca66"));
                tvCouponNum.setTextSize(24);
            } else if (res.type == 2) {
                tvCouponLabel.setText("立即购买再减");
                tvCouponLabel.setTextColor(Color.parseColor("#9aa3a8"));
                tvCouponLabel.setTextSize(14);
                tvCouponUnit.setText("元");
                tvCouponUnit.setTextColor(Color.parseColor("#9aa3a8"));
                tvCouponUnit.setTextSize(14);
                tvCouponNum.setText(res.cutprice);
                tvCouponNum.setTextColor(Color.parseColor("#feca66"));
                tvCouponNum.setTextSize(14);
            } else {
                tvCouponLabel.setText("立减");
                tvCouponLabel.setTextColor(Color.parseColor("#828D93"));
                tvCouponLabel.setTextSize(18);
                tvCouponUnit.setText("元");
                tvCouponUnit.setTextColor(Color.parseColor("#828D93"));
                tvCouponUnit.setTextSize(18);
                tvCouponNum.setText(res.cutprice);
                tvCouponNum.setTextColor(Color.parseColor("#feca66"));
                tvCouponNum.setTextSize(24);
            }
        } else {
            llCouponLayout.setVisibility(View.GONE);
        }
    }

    @OnClick({R2.id.ivClose, R2.id.tvOptBtnTop, R2.id.tvOptBtnBelow})
    public void onClick(View v) {
        int id = v.getId();
        // Closing records the close event only when data has arrived. In landscape it finishes
        // with RESULT_OK through finishRnVideo; in portrait it behaves like the back key.
        if (id == R.id.ivClose) {
            UMengStatistics();
            if (mRes != null) {
                sensorsCoinAlertEvent("coinAlertClose", tid, mRes.goods != null ? mRes.goods.cid : "");
            }
            if (isLandscape) {
                finishRnVideo();
            } else {
                onBackPressed();
            }
        } else if (id == R.id.tvOptBtnTop) {
            if (mRes == null) {
                return;
            }
            if (mRes.type == 1 || mRes.type == 3) {
                buy();
            } else {
                share();
            }
        } else if (id == R.id.tvOptBtnBelow) {
            if (mRes == null) {
                return;
            }
            if (mRes.type == 1 || mRes.type == 3) {
                share();
            } else {
                buy();
            }
        }
    }

    /**
     * Does nothing when the reply has no share data. Without WeChat installed it shows a toast and
     * closes the screen instead of sharing.
     */
    private void share() {
        if (mRes.share == null) {
            return;
        }
        sensorsCoinAlertEvent("coinAlertShare", tid, mRes.goods != null ? mRes.goods.cid : "");

        if (!SocialUtils.isInstalledWeChat(this)) {
            showToastMsg("请安装微信客户端");
            finish();
            return;
        }
        // The share scene takes its text, thumbnail, link and title from mRes.share and is handed
        // to WXEntryActivity.
        SocialShareScene shareScene = new SocialShareScene(-1);
        shareScene.isShareCircle = true;
        shareScene.appName = getString(R.string.qk_app_name);
        shareScene.desc = mRes.share.intro;
        shareScene.thumbnail = mRes.share.onpic;
        shareScene.url = mRes.share.url;
        shareScene.title = mRes.share.title;
        shareScene.shareWay = "34";
        shareScene.shareType = -1;
        shareScene.token = null;
        WXEntryActivity.actionLaunch(StudyCoinShortActivity.this, shareScene, 2);
        // The popup closes right after starting the share. Landscape also reports RESULT_OK to the
        // caller.
        if (isLandscape) {
            finishRnVideo();
        } else {
            finish();
        }
    }

    /**
     * Used by both close and share in landscape, so RESULT_OK alone does not tell the caller which
     * of the two happened.
     */
    private void finishRnVideo() {
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Needs a non-empty burl. It opens that link through CyviTecProtocol and then finishes without
     * setting a result, even in landscape.
     */
    private void buy() {
        if (mRes == null || TextUtils.isEmpty(mRes.burl)) {
            return;
        }
        UMengStatistics();
        sensorsCoinAlertEvent("coinAlertPay", tid, mRes.goods!=null?mRes.goods.cid:"");
        CyviTecProtocol.protocolGoActivity(StudyCoinShortActivity.this, mRes.burl, 3, "");
        finish();
    }

    /**
     * One item takes about 4000 ms: a 500 ms fade-in, a 2000 ms wait before ANIM_HIDE, a 500 ms
     * fade-out, then a 1000 ms wait before the next ANIM_SHOW. The try/catch only logs, so a
     * failure stops the loop without crashing.
     */
    private void animShow() {
        try {
            // After destruction the method returns before posting anything, which ends the loop.
            if (destroyed) {
                return;
            }
            AnimatorSet animatorSet = new AnimatorSet();
            ObjectAnimator alphaObject = ObjectAnimator.ofFloat(this.llAnimLayout, View.ALPHA, 0f, 1.0f);
            alphaObject.setDuration(500);
            animatorSet.play(alphaObject);
            animatorSet.start();
            if (llAnimLayout != null) {
                llAnimLayout.setVisibility(View.VISIBLE);
            }
            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // The hide is scheduled only when the fade-in ends, so the two messages never
                    // overlap.
                    animHandler.sendMessageDelayed(animHandler.obtainMessage(ANIM_HIDE), 2000);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void animHide() {
        try {
            if (destroyed) {
                return;
            }
            AnimatorSet animatorSet = new AnimatorSet();
            ObjectAnimator alphaObject = ObjectAnimator.ofFloat(this.llAnimLayout, View.ALPHA, 1.0f, 0f);
            alphaObject.setDuration(500);
            animatorSet.play(alphaObject);
            animatorSet.start();
            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // INVISIBLE keeps the row's space, so the layout does not shift between items.
                    if (llAnimLayout != null) {
                        llAnimLayout.setVisibility(View.INVISIBLE);
                    }
                    // The index moves on only after a full fade-out, so each item is shown once
                    // per cycle.
                    animIndex++;
                    animHandler.sendMessageDelayed(animHandler.obtainMessage(ANIM_SHOW), 1000);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getFuncName() {
        return "StudyCoinShortActivity";
    }

    @Override
    public void UMengStatistics() {

    }

    /**
     * The gid parameter shadows the field: callers pass the goods cid, not the activity's gid, and
     * it is used both to look up the goods data and to derive the subject. When nothing is found,
     * or the data has an empty title, no event is sent.
     */
    private void sensorsCoinAlertEvent(String eventKey, String tid, String gid){
        SensorsCourseData data = SensorsAPI.getGoodsData(gid,tid);
        if(data ==null || TextUtils.isEmpty(data.getTitle())){
            return;
        }
        // A TreeMap keeps the property keys in sorted order for the tracking call.
        TreeMap<String, String> tm = new TreeMap<>();
        tm.put("goods_id",data.getGid());
        tm.put("goods_name",data.getGtitle());
        tm.put("course_id",tid);
        tm.put("course_name",data.getTitle());
        tm.put("course_grade", data.getGrade());
        tm.put("course_subject", SensorVerifyUtil.getSubject(gid));
        SensorsAPI.track(eventKey,tm);
    }

}
