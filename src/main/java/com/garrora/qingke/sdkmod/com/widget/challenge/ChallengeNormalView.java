/*
 * Binds one challenge node to a row: title, subtitle, star rating, a status icon or the current
 * user's avatar, and, for boss nodes, a Lottie animation. The view inflates its layout and looks
 * up its children once at construction. setData then reads the node together with the type field,
 * so setType has to be called before setData for the boss size and animation to match. The bound
 * node is kept as the view's tag.
 */
package com.garrora.qingke.sdkmod.com.widget.challenge;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.garrora.qingke.sdkbas.bse.UserInfoCache;
import com.garrora.qingke.sdklib.gid.util.GlideUtils;
import com.garrora.qingke.sdklib.som.util.sys.ScreenUtil;
import com.garrora.qingke.sdkmod.com.R;
import com.garrora.qingke.sdkmod.com.ui.entity.NodelistBean;

public class ChallengeNormalView extends FrameLayout {
    private ImageView ivIcon;
    private FrameLayout flFrame;
    private ImageView ivFrameIcon;
    private TextView tvTitle;
    private TextView tvDesc;
    private RatingBar starView;
    private LottieAnimationView bossAnimView;


    private RelativeLayout llLayout;

    /**
     * Only the value 50 is tested: it selects the larger boss layout and the warrior animations.
     * Any other value, including the default 0, selects the smaller layout and the devil
     * animations.
     */
    private int type;

    public ChallengeNormalView(@NonNull Context context) {
        this(context, null);
    }

    public ChallengeNormalView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // attachToRoot is true, so the layout's views become children of this FrameLayout and
        // initView can find them with findViewById.
        LayoutInflater.from(context).inflate(R.layout.qkcom_task_item, this, true);
        initView();
    }

    private void initView() {
        ivIcon = findViewById(R.id.ivIcon);
        flFrame = findViewById(R.id.flFrame);
        ivFrameIcon = findViewById(R.id.ivFrameIcon);
        tvTitle = findViewById(R.id.tvTitle);
        tvDesc = findViewById(R.id.tvDesc);
        starView = findViewById(R.id.ratting_star);
        bossAnimView = findViewById(R.id.lottie_sync_devil);
        // The cast expects the llCenterWrap view to be a RelativeLayout; any other class throws
        // ClassCastException.
        llLayout = (RelativeLayout) findViewById(R.id.llCenterWrap);
    }


    /**
     * Each part sets its visibility in both branches, so values left by an earlier call are
     * overwritten. A null data, or a null data.type, throws NullPointerException.
     */
    public void setData(NodelistBean data) {


        // 星星数
        if (data.isdisplaystars == 0) {
            // isdisplaystars is treated as a flag: 0 hides the stars and any other value shows
            // starsNum.
            starView.setVisibility(GONE);
        } else {
            starView.setRating(data.starsNum);
            starView.setVisibility(VISIBLE);
        }


        // title
        if (!TextUtils.isEmpty(data.title)) {
            tvTitle.setText(data.title);
            tvTitle.setVisibility(VISIBLE);
        } else {
            tvTitle.setVisibility(GONE);
        }

        // sub title
        if (!TextUtils.isEmpty(data.subtitle)) {
            tvDesc.setText(data.subtitle);
            tvDesc.setVisibility(VISIBLE);
        } else {
            tvDesc.setVisibility(GONE);
        }

        ViewGroup.LayoutParams layoutParams = ivIcon.getLayoutParams();
        // state "2" shows the completed icon and state "0" the unlock icon. Any other state, null
        // included, hides ivIcon and shows the avatar frame instead.
        if (TextUtils.equals(data.state, "2")) {
            ivIcon.setLayoutParams(layoutParams);
            ivIcon.setImageResource(R.drawable.qkcom_study_complete);
            flFrame.setVisibility(View.GONE);
            ivIcon.setVisibility(VISIBLE);
        } else if (TextUtils.equals(data.state, "0")) {
            ivIcon.setLayoutParams(layoutParams);
            ivIcon.setImageResource(R.drawable.qkcom_study_unlock_status);
            flFrame.setVisibility(View.GONE);
            ivIcon.setVisibility(VISIBLE);
        } else {
            // The cached user's onpic is loaded into the frame, and the default avatar drawable is
            // passed to the loader as well.
            GlideUtils.loadImageView(getContext(), UserInfoCache.getInstance().getUser().onpic, ivFrameIcon, R.drawable.qkcom_avatar_default);
            flFrame.setVisibility(View.VISIBLE);
            ivIcon.setVisibility(GONE);
        }

        // 若为boss关卡,添加动画
        if (data.type.equals("203")) {
            // A boss node hides both the icon and the avatar frame, whichever state branch ran
            // above, so that the animation takes their place.
            ivIcon.setVisibility(GONE);
            flFrame.setVisibility(GONE);
            // The cast expects the animation view's parent to be a FrameLayout, since it reads
            // FrameLayout.LayoutParams margins.
            FrameLayout.LayoutParams layoutParams1 = (LayoutParams) bossAnimView.getLayoutParams();
            if (type == 50) {
                // Sizes are given in dp and converted to pixels. With type 50 the box is 125×106
                // dp, shifted 18.5 dp left and 3 dp down; otherwise it is 80×68 dp, shifted 3.5 dp
                // left and 30 dp down.
                layoutParams1.height = ScreenUtil.dip2px(getContext(),  106);
                layoutParams1.width = ScreenUtil.dip2px(getContext(),   125);
                layoutParams1.leftMargin = ScreenUtil.dip2px(getContext(),   -18.5f);
                layoutParams1.topMargin = ScreenUtil.dip2px(getContext(),  3);
            } else {
                layoutParams1.height = ScreenUtil.dip2px(getContext(),  68);
                layoutParams1.width = ScreenUtil.dip2px(getContext(),   80);
                layoutParams1.leftMargin = ScreenUtil.dip2px(getContext(),   -3.5f);
                layoutParams1.topMargin = ScreenUtil.dip2px(getContext(),  30);
            }
            bossAnimView.setLayoutParams(layoutParams1);


            // A boss counts as passed only when state is "2"; any other state plays the standing
            // animation.
            playBossViewAnim(bossAnimView, TextUtils.equals(data.state, "2"));

        }

        setTag(data);
    }

    /**
     * 播放boss关卡给动画
     */
    private void playBossViewAnim(LottieAnimationView bossAnimView, boolean isPass) {
        // 播放动画
        if (type == 50) {
            // Each branch sets the image folder and the JSON file as a pair, so the animation
            // finds its images in the matching folder.
            if (isPass) {
                bossAnimView.setImageAssetsFolder("lottie/sdkmod/com/synchro/warrior/devil_fail_images");
                bossAnimView.setAnimation("lottie/sdkmod/com/synchro/warrior/devil_fail.json");
            } else {
                bossAnimView.setImageAssetsFolder("lottie/sdkmod/com/synchro/" + "warrior" + "/boss_images");
                bossAnimView.setAnimation("lottie/sdkmod/com/synchro/" + "warrior" + "/orange_boss.json");
            }
        } else {
            if (isPass) {
                bossAnimView.setImageAssetsFolder("lottie/sdkmod/com/synchro/" + "devil" + "/images");
                bossAnimView.setAnimation("lottie/sdkmod/com/synchro/" + "devil" + "/evil_die.json");
            } else {
                bossAnimView.setImageAssetsFolder("lottie/sdkmod/com/synchro/" + "devil" + "/images");
                bossAnimView.setAnimation("lottie/sdkmod/com/synchro/" + "devil" + "/evil_stand.json");
            }
        }

        // The view is made visible before playback starts.
        bossAnimView.setVisibility(VISIBLE);
        bossAnimView.playAnimation();
    }

    public void setType(int type) {
        this.type = type;
    }
}
