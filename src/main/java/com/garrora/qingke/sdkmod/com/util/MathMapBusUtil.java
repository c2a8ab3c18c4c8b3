/*
 * Plays an opening Lottie animation on warrior treasure items visible in a map list, and stores a
 * challenge state when it starts. playWarriorRoadAnim walks the child views of visible rows and
 * picks views tagged with a SynYwListItem of itemType 6 that lie within the screen height. It
 * reads the stored state from WarriorRoadStudyDao. It calls playWarriorLottie only when
 * warriorisopen is "1" and either no record exists or the record has ctime 0 and isopen not 1. At
 * the end of the animation the static open image replaces it.
 */
package com.garrora.qingke.sdkmod.com.util;

import android.animation.Animator;
import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.garrora.qingke.sdkbas.bse.UserInfoCache;
import com.garrora.qingke.sdklib.som.util.Logger;
import com.garrora.qingke.sdklib.som.util.sys.ScreenUtil;
import com.garrora.qingke.sdkmod.com.R;
import com.garrora.qingke.sdkmod.com.db.StudyDbFactory;
import com.garrora.qingke.sdkmod.com.db.dao.WarriorRoadStudyDao;
import com.garrora.qingke.sdkmod.com.db.entity.WarriorRoadStudyState;
import com.garrora.qingke.sdkmod.com.ui.entity.SynYwListItem;

public class MathMapBusUtil {
    /**
     * 在需要播放 勇士宝藏动画的页面调用 此方法
     */
    public static void playWarriorLottie(View view, final SynYwListItem item) {
        final LottieAnimationView lottieSecretOpen = view.findViewById(R.id.lottieSecretOpen);
        final ImageView ivSecretBg = view.findViewById(R.id.ivSecretBg);
        // Both views must exist in the given view; if either is missing, nothing is shown or
        // saved.
        if (lottieSecretOpen == null || ivSecretBg == null) return;
        lottieSecretOpen.setVisibility(View.VISIBLE);
        ivSecretBg.setVisibility(View.GONE);
        // 秘藏开启动画
        lottieSecretOpen.setImageAssetsFolder("lottie/sdkmod/com/warrior/door_images");
        lottieSecretOpen.setAnimation("lottie/sdkmod/com/warrior/door_open.json");
        lottieSecretOpen.setRepeatCount(0);
        // Plays once, starting at 60% progress, so only the remaining part of the animation runs.
        lottieSecretOpen.setProgress(0.60f);
        // Earlier listeners are removed so a view that plays again does not fire old callbacks
        // twice.
        lottieSecretOpen.removeAllAnimatorListeners();
        lottieSecretOpen.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                Logger.d("获取 开始 开启 勇士秘境动画");
                // A synchronous database write keyed by the current user id, packetid and
                // lessonId, run from the animation-start callback.
                StudyDbFactory.getInstance().getDao(WarriorRoadStudyDao.class).saveChallengeStateSync(UserInfoCache.getInstance().getCurrUid(), item.packetid, item.lessonId, 0, 1);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // When the animation finishes, it is hidden and the static open-state image is
                // shown in its place.
                lottieSecretOpen.setVisibility(View.GONE);
                ivSecretBg.setVisibility(View.VISIBLE);
                ivSecretBg.setImageResource(R.drawable.qkcom_map_secret_area_state_open);
                Logger.d("获取 完成 开启勇士秘境动画");
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        lottieSecretOpen.playAnimation();
    }

    /**
     * 播放勇士之路 宝藏动画
     */
    public static void playWarriorRoadAnim(RecyclerView rvData, Activity activity) {
        // Both casts assume a LinearLayoutManager.
        final int firstVisibleItem = ((LinearLayoutManager) rvData.getLayoutManager()).findFirstVisibleItemPosition();
        final int lastVisibleItem = ((LinearLayoutManager) rvData.getLayoutManager()).findLastVisibleItemPosition();
        // Screen height is the lower bound for the visibility test below.
        final int heightDensity = ScreenUtil.getScreenHeight(activity);
        int position;
        //从可见的第一个Item开始遍历
        for (position = firstVisibleItem; position <= lastVisibleItem; position++) {
            //获取Child
            ViewGroup viewGroup = (ViewGroup) rvData.getLayoutManager().findViewByPosition(position);
            // A visible position without an attached view ends the whole scan, not just that row.
            if (null == viewGroup) return;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                View view = viewGroup.getChildAt(i);
                // The tag must be a SynYwListItem or null; any other tag type makes this cast
                // throw.
                SynYwListItem item = (SynYwListItem) view.getTag();
                if (null != item && item.itemType == 6) {
                    Logger.d("获取 数据为空，开启定位动画判断， type: " + item.itemType);
                    int viewHeight = view.getHeight();
                    int[] location = new int[2];
                    view.getLocationOnScreen(location);
                    // The view counts as visible only when its top is below the screen top and the
                    // whole view fits above the bottom: with a screen height of 1920 and a view
                    // height of 300, the top must lie between 1 and 1619.
                    if (location[1] > 0 && location[1] < heightDensity - viewHeight) {
                        //如果可见，就开启动画
                        WarriorRoadStudyState   bean = StudyDbFactory.getInstance().getDao(WarriorRoadStudyDao.class).getChallengeStateSync
                                (UserInfoCache.getInstance().getCurrUid(), item.packetid, item.lessonId);
                        // TextUtils.equals also handles a null warriorisopen, which counts as not
                        // open.
                        if (TextUtils.equals(item.warriorisopen, "1")) {
                            if (bean==null){
                                //开启秘藏动画
                                playWarriorLottie(view, item);
                            }else if (bean.ctime == 0 && bean.isopen != 1) {
                                //开启秘藏动画
                                playWarriorLottie(view, item);
                            }
                        }
                    }
                }
            }
        }
    }
}
