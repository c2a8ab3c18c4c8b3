/*
 * Draws one "warrior" map node and handles taps on it. setData shows the current-study animation,
 * plan badge, lock icon and progress, and picks an offline, open or closed background. In the
 * closed state, updateTimer reads the stored challenge state and, within 30 minutes of its ctime,
 * runs a per-second countdown. The bound item is also the view's tag, which the click listener
 * reads back with the view's screen center. Tapping an item the user has access to leads to
 * goToSecretArea, which picks the boss page, a listener callback or a study route; other taps go
 * to the listener.
 */
package com.garrora.qingke.sdkmod.com.widget.mapitem;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.android.arouter.launcher.ARouter;
import com.garrora.qingke.sdkbas.bse.UserInfoCache;
import com.garrora.qingke.sdkbas.bse.base.db.CommonDbFactory;
import com.garrora.qingke.sdkbas.bse.base.db.dao.guide.OneGuideDao;
import com.garrora.qingke.sdkbas.bse.util.protocol.StudyCenterProtocol;
import com.garrora.qingke.sdkbase.wdt.progress.RoundHorProgressBar;
import com.garrora.qingke.sdklib.pbs.utils.NetworkUtils;
import com.garrora.qingke.sdklib.som.util.ClickUtil;
import com.garrora.qingke.sdklib.som.util.Logger;
import com.garrora.qingke.sdklib.som.util.MessageToast;
import com.garrora.qingke.sdklib.som.util.date.DateUtils;
import com.garrora.qingke.sdklib.sor.event.MapPageEvent;
import com.garrora.qingke.sdkmod.com.R;
import com.garrora.qingke.sdkmod.com.db.StudyDbFactory;
import com.garrora.qingke.sdkmod.com.db.dao.WarriorRoadStudyDao;
import com.garrora.qingke.sdkmod.com.db.entity.WarriorRoadStudyState;
import com.garrora.qingke.sdkmod.com.ui.entity.SynYwListItem;
import com.garrora.qingke.sdkmod.com.widget.mapitem.listener.IMapItemView;
import com.garrora.qingke.sdkmod.com.widget.mapitem.listener.MapContentListener;

import java.lang.ref.WeakReference;

public class MapUnitWarriorItem extends RelativeLayout implements IMapItemView<SynYwListItem> {

    private static final String TAG = "MapUnitWarriorItem";
    private LottieAnimationView lottieCurrentStudy;
    private View ivMapLock;
    private View ivStudyComplete;
    private RoundHorProgressBar roundHorProgressBar;
    private ImageView ivSecretBg;
    private TextView tvDesc;
    private ImageView ivStudyPlan;
    private LinearLayout llSecretTimer;
    /**
     * Held weakly; onTick dereferences both through get() on every tick.
     */
    private WeakReference<TextView> tvMapSecretTimerMin;
    private WeakReference<TextView> tvMapSecretTimerSec;
    /**
     * At most one countdown per view: setData and onDetachedFromWindow cancel and null it,
     * onFinish nulls it, and updateTimer only builds one while this is null.
     */
    private CountDownTimer mCountDownTimer;

    private MapContentListener mapContentListener;
    /**
     * Last bound item, null until setData runs; onAttachedToWindow uses it to rebuild the
     * countdown.
     */
    private SynYwListItem item;

    public MapUnitWarriorItem(Context context) {
        super(context);
    }

    public MapUnitWarriorItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MapUnitWarriorItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        lottieCurrentStudy = findViewById(R.id.lottieCurrentStudy);
        ivMapLock = findViewById(R.id.ivMapLock);
        ivStudyComplete = findViewById(R.id.ivStudyComplete);
        // Hidden from the start; nothing in this class makes it visible again.
        ivStudyComplete.setVisibility(GONE);
        ivSecretBg = findViewById(R.id.ivSecretBg);
        roundHorProgressBar = findViewById(R.id.roundHorProgressBar);
        llSecretTimer = findViewById(R.id.llSecretTimer);
        tvMapSecretTimerMin = new WeakReference<>(findViewById(R.id.tvMapSecretTimerMin));
        tvMapSecretTimerSec = new WeakReference<>(findViewById(R.id.tvMapSecretTimerSec));
        tvDesc = findViewById(R.id.tvDesc);
        ivStudyPlan = findViewById(R.id.ivStudyPlan);

        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag is the item from setData; before any bind it is null and itemClick
                // returns at once.
                SynYwListItem tag = (SynYwListItem) v.getTag();
                int[] location = new int[2];
                v.getLocationOnScreen(location);
                // Shifts the top-left corner to the center, e.g. a 200x120 view at (100, 400)
                // gives (200, 460).
                location[0] += (v.getWidth() / 2);
                location[1] += (v.getHeight() / 2);

                itemClick(tag, location);
            }
        });
    }

    private void itemClick(SynYwListItem item, int[] location) {
        if (item == null) {
            return;
        }
        // Fast repeat taps end silently and a missing network ends with a toast, both before the
        // click event is reported.
        if (hasPower(item)) {
            if (ClickUtil.isFastDoubleClick()) {
                return;
            }

            if (!NetworkUtils.isNetConnected(getContext())) {
                MessageToast.showToast("请连接网络");
                return;
            }

            if (mapContentListener != null) {
                MapPageEvent.mapLessonClick(mapContentListener.getSensor(), item.lessonId, item.unitid,
                        item.unitSort, item.sort);
            }

            // location is the view center from the click listener and becomes positionX/positionY
            // in the bundle.
            goToSecretArea(item, "", location);

        } else {
            // Items without access are only handed to the listener; no check or navigation happens
            // here.
            if (mapContentListener != null) {
                mapContentListener.itemClickCallback(item);
            }
        }
    }

    /**
     * && binds tighter than ||, so score unlocking needs isscorelock > 0 too: isscorelock 1,
     * userscores 80, lockscores 80 gives true, while isscorelock 0 with the same scores relies on
     * isPower or isFree.
     */
    protected boolean hasPower(SynYwListItem item) {
        if (item.isPower ||
                item.isFree ||
                item.isscorelock > 0 && item.userscores >= item.lockscores) {
            return true;
        }
        return false;
    }

    public void setMapContentListener(MapContentListener mapContentListener) {
        this.mapContentListener = mapContentListener;
    }

    @Override
    public void setData(SynYwListItem item) {
        this.item = item;
        tvDesc.setText(item.title);
        // The item sits under the qkcom_study_this key only while it is the current study item;
        // otherwise that key is cleared.
        if (item.isStudyThis) {
            lottieCurrentStudy.setVisibility(VISIBLE);
            lottieCurrentStudy.playAnimation();
            setTag(R.id.qkcom_study_this, item);
        } else {
            lottieCurrentStudy.setVisibility(INVISIBLE);
            lottieCurrentStudy.pauseAnimation();
            setTag(R.id.qkcom_study_this, null);
        }
        if (item.isLearnPlan) {
            ivStudyPlan.setVisibility(VISIBLE);
        } else {
            ivStudyPlan.setVisibility(GONE);
        }
        // The lock icon follows only isPower and isFree, so an item unlocked by score still shows
        // it while hasPower lets taps through.
        ivMapLock.setVisibility(!item.isPower && !item.isFree ? VISIBLE : INVISIBLE);

        // progress is read against a fixed maximum of 100.
        roundHorProgressBar.setMaxCount(100F);
        roundHorProgressBar.setCurrentCount(item.progress);

        // Plain tag read back by the click listener.
        setTag(item);

        // Cancels the old countdown first so a reused view stops counting for the previous item
        // before the new state is drawn.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
        if (!item.isOnline) {
            roundHorProgressBar.setVisibility(GONE);
            llSecretTimer.setVisibility(GONE);
            ivSecretBg.setImageResource(R.drawable.qkcom_icon_map_secret_area_state_offline);
        } else {
            // TextUtils.equals accepts null; any value other than "1", null included, takes the
            // closed branch.
            if (TextUtils.equals(item.warriorisopen, "1")) {
                roundHorProgressBar.setVisibility(VISIBLE);
                llSecretTimer.setVisibility(GONE);
                ivSecretBg.setImageResource(R.drawable.qkcom_map_secret_area_state_open);
            } else {
                roundHorProgressBar.setVisibility(GONE);
                ivSecretBg.setImageResource(R.drawable.qkcom_icon_map_secret_area_state_close);
                updateTimer(item);
            }
        }
    }

    private void updateTimer(SynYwListItem item) {
        // Guards a call before onFinishInflate has found the views.
        if (llSecretTimer == null) {
            return;
        }
        // 查询关底挑战本地状态更新时间
        WarriorRoadStudyState challengeStateSync = StudyDbFactory.getInstance()
                .getDao(WarriorRoadStudyDao.class)
                .getChallengeStateSync(UserInfoCache.getInstance().getCurrUid(), item.packetid, item.lessonId);
        // 关底挑战不存在，隐藏倒计时
        if (challengeStateSync == null) {
            llSecretTimer.setVisibility(GONE);
            return;
        }
        // 1000 * 60 * 30 is 1,800,000 ms, which fits in an int; ctime is compared as epoch
        // milliseconds.
        if (System.currentTimeMillis() - challengeStateSync.ctime >= 1000 * 60 * 30) {
            llSecretTimer.setVisibility(GONE);
        } else {
            // 显示倒计时
            llSecretTimer.setVisibility(VISIBLE);
            /**
             * 倒计时时间：挑战关卡失败时间+半小时-当前时间
             */
            long l = challengeStateSync.ctime + 1000 * 60 * 30 - System.currentTimeMillis();
            // Integer division drops the leftover milliseconds: ctime 10 minutes ago gives l =
            // 1,200,000 and 1200 seconds. It is a one-element array so the anonymous timer can
            // change it.
            final long[] timeCount = {l / 1000};
            // A timer is built only when none exists. setData and detaching clear it, so the next
            // bind or attach starts again from the stored ctime.
            if (mCountDownTimer == null) {
                // Runs for whole seconds with a one-second interval, so it ticks roughly
                // timeCount[0] times.
                mCountDownTimer = new CountDownTimer(timeCount[0] * 1000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // The shown value comes from this counter, not from millisUntilFinished;
                        // it stops at zero.
                        if (timeCount[0] > 0) {
                            timeCount[0] = timeCount[0] - 1;
                        }
                        // Both parts are formatted from the remaining time converted back to
                        // milliseconds.
                        String min = com.garrora.qingke.sdklib.som.util.date.DateUtils.getMinute(timeCount[0] * 1000);
                        String sec = com.garrora.qingke.sdklib.som.util.date.DateUtils.getSecond(timeCount[0] * 1000);
                        tvMapSecretTimerMin.get().setText(String.valueOf(min));
                        tvMapSecretTimerSec.get().setText(String.valueOf(sec));
                    }

                    @Override
                    public void onFinish() {
                        // Hides the countdown but keeps the closed background; clearing the field
                        // lets a later updateTimer build a new timer.
                        llSecretTimer.setVisibility(GONE);
                        ivSecretBg.setImageResource(R.drawable.qkcom_icon_map_secret_area_state_close);
                        mCountDownTimer.cancel();
                        mCountDownTimer = null;
                    }
                };
                mCountDownTimer.start();
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the countdown and animation while off screen; onAttachedToWindow restarts the
        // countdown from the stored ctime.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
        if (lottieCurrentStudy != null) {
            lottieCurrentStudy.cancelAnimation();
            lottieCurrentStudy.removeAllAnimatorListeners();
        }
        super.onDetachedFromWindow();
        Logger.e(TAG, "MapUnitWarriorItem onDetachedFromWindow");
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (item == null) {
            return;
        }
        // Same condition as the closed branch in setData, so only a closed, online node restarts
        // its countdown.
        if (item.isOnline && !TextUtils.equals(item.warriorisopen, "1")) {
            updateTimer(item);
        }
    }

    /**
     * 跳转秘密关卡
     */
    private void goToSecretArea(SynYwListItem item, String imageUrl, int[] location) {
        Bundle param = new Bundle();

        if (location != null) {
            param.putInt("positionX", location[0]);
            param.putInt("positionY", location[1]);
        }

        // 是否有挑战关卡
        String uid = UserInfoCache.getInstance().getCurrUid();
        // 查询关底挑战本地状态更新时间
        WarriorRoadStudyState challengeStateSync = StudyDbFactory.getInstance()
                .getDao(WarriorRoadStudyDao.class)
                .getChallengeStateSync(uid, item.packetid, item.lessonId);

        // Only the exact value "0" takes the challenge path; any other value, null included, goes
        // straight to goStudyTarget, which differs from setData's test for "1".
        if (TextUtils.equals(item.warriorisopen, "0")) {
            if (challengeStateSync != null) {
                long end = System.currentTimeMillis();
                // With ctime 0 or less, neither navigation nor a callback happens.
                if (challengeStateSync.ctime > 0) {
                    long ms = end - challengeStateSync.ctime;
                    // Thirty minutes or more since ctime opens the boss page; sooner, the listener
                    // gets the elapsed time, e.g. 12 minutes passes 720,000 ms.
                    if (ms >= 1000 * 60 * 30) {
                        jumpBossPage(item.lessonId, item.packetid);
                    } else {
                        if (mapContentListener != null) {
                            mapContentListener.getMapUnitWarriorLesson(item.lessonId, ms);
                        }
                    }
                }
            } else {
                // Without a stored challenge state, the item's url is overwritten on the shared
                // item with this route carrying lessonId and packetId, and goStudyTarget uses it.
                item.url = "qk://?act=nodetemplate&type=app&id=1024502&code=SE100&lessonId=" + item.lessonId + "&packetId=" + item.packetid;
                goStudyTarget(item);
            }
        } else {
            goStudyTarget(item);
        }
    }

    private void goStudyTarget(SynYwListItem item) {
        // The guide flag is kept per lesson under this key.
        String currStudyTargetLimit = "common_study_target_" + item.lessonId;
        boolean isShow = CommonDbFactory.getInstance().getDao(OneGuideDao.class).isShowOneGuideByKey(currStudyTargetLimit);
        // The study-target page opens only for target items whose guide flag is false; otherwise
        // the url goes to StudyCenterProtocol.
        if (item.isTarget && !isShow) {
            ARouter.getInstance().build("/qkcom/studytarget")
                    .withString("url", item.url)
                    .withString("lessonId", item.lessonId)
                    .navigation(getContext());
        } else {
            StudyCenterProtocol.protocolGoActivity(getContext(), item.url, 0);
        }
    }

    /**
     * 跳转关底挑战页面
     */
    private void jumpBossPage(String lessonId, String packetId) {
        // Passes lessonId, packetId and a fixed jumpType to the challenge page via ARouter.
        ARouter.getInstance().build("/qknat/challbosspre")
                .withString("lessonId", lessonId)
                .withString("packetId", packetId)
                .withString("jumpType", "math_sync_map")
                .navigation(getContext());
    }

}
