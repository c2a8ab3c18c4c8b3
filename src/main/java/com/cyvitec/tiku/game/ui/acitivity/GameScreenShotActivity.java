/*
 * Shows a screenshot loaded from a file path inside a share card with the user's name and two
 * images, plays a fade-and-shrink overlay animation and a sound on open, and shares the card.
 * actionLaunch puts the extras, bundleData reads them, and init uses them. A share renders
 * flScreenShoot to a bitmap, checks storage permission, saves the bitmap, hands the saved path to
 * WXEntryActivity, and marks the optional mission done. finish cancels both animators with their
 * listeners removed so no callback touches views afterwards.
 */
package com.cyvitec.tiku.game.ui.acitivity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.garrora.qingke.sdklib.pis.inter.PermissionListener;
import com.garrora.qingke.sdklib.pis.util.PermissionUtil;
import com.cyvitec.tiku.core.base.activity.BaseQkActivity;
import com.cyvitec.tiku.core.manager.MissionManager;
import com.cyvitec.tiku.core.util.MessageToast;
import com.cyvitec.tiku.core.util.SimpleUtils;
import com.cyvitec.tiku.core.util.glide.GlideUtils;
import com.cyvitec.tiku.core.util.media.BitmapUtil;
import com.cyvitec.tiku.core.util.player.ForcegroundMusicPlayer;
import com.cyvitec.tiku.core.util.sensors.SensorsAPI;
import com.cyvitec.tiku.core.util.sys.DeviceUtil;
import com.cyvitec.tiku.game.R;
import com.cyvitec.tiku.game.R2;
import com.cyvitec.tiku.lib.entity.SocialShareScene;
import com.cyvitec.tiku.lib.entity.myhome.ScreenShotFrame;
import com.cyvitec.tiku.wxapi.WXEntryActivity;

import java.io.Serializable;
import java.util.List;
import java.util.TreeMap;

public class GameScreenShotActivity extends BaseQkActivity {
    @BindView(R2.id.iv_content)
    ImageView ivContent;
    @BindView(R2.id.iv_qrcode)
    ImageView ivQrcode;
    @BindView(R2.id.fl_screen_shoot)
    RelativeLayout flScreenShoot;
    @BindView(R2.id.rl_screen_shoot_bottom)
    RelativeLayout rl_screen_shoot_bottom;
    @BindView(R2.id.iv_game_logo)
    ImageView ivGameLogo;
    @BindView(R2.id.tv_user_name)
    TextView tvUserName;
    @BindView(R2.id.view_splash)
    View viewSplash;

    private String path;
    private String uname;
    private String onpic;
    private String qrcode;
    private String missonId;
    /**
     * Kept as fields so init can cancel an earlier run and finish can stop a running one.
     */
    ValueAnimator scaleAnimator;
    AnimatorSet animatorSet;

    /**
     * 启动器
     */
    public static void actionLaunch(Context context, List<ScreenShotFrame> mList, String path, String uname, String bg, String qrcode, String missonId) {
        Intent intent = new Intent(context, GameScreenShotActivity.class);
        // The list must actually implement Serializable at runtime, or this cast throws.
        intent.putExtra("list", (Serializable) mList);
        intent.putExtra("path", path);
        intent.putExtra("uname", uname);
        intent.putExtra("qrcode", qrcode);
        // bg is stored under the key "onpic" and missonId under "missionId". bundleData reads back
        // exactly these keys.
        intent.putExtra("onpic", bg);
        intent.putExtra("missionId", missonId);
        context.startActivity(intent);
    }

    @Override
    protected int initContentView() {
        return R.layout.game_activity_screen_frame;
    }

    @Override
    public void initInjector() {

    }

    @Override
    protected void bundleData(@Nullable Bundle bundle) {
        // Reads only from the launch intent and ignores the bundle argument. With no intent, every
        // field stays null.
        Intent intent = getIntent();
        if (intent != null) {
            this.path = intent.getStringExtra("path");
            this.uname = intent.getStringExtra("uname");
            this.qrcode = intent.getStringExtra("qrcode");
            this.onpic = intent.getStringExtra("onpic");
            this.missonId = intent.getStringExtra("missionId");
        }
    }

    @Override
    public String getFuncName() {
        return "截图分享";
    }

    @Override
    protected void init() {
        tvUserName.setText(uname + "邀请你参观家园");
        // Loads the qrcode and onpic URLs into their image views, each falling back to the default
        // cover drawable.
        GlideUtils.loadAvatar(this, qrcode, R.drawable.book_cover_default, ivQrcode);
        GlideUtils.loadAvatar(this, onpic, R.drawable.book_cover_default, ivGameLogo);

        // BitmapFactory.decodeFile returns null for a missing or undecodable path, which leaves
        // ivContent without an image.
        createBitmap();

        // Listeners are removed before cancel because cancelling would otherwise fire an earlier
        // set's end callback and hide the overlay.
        if (scaleAnimator != null) {
            scaleAnimator.removeAllListeners();
            scaleAnimator.cancel();
        }
        // Animates the overlay's margins from 0 to 55dp over 500 ms, shrinking it inward on all
        // four sides. The cast requires viewSplash's parent to use FrameLayout params.
        scaleAnimator = ValueAnimator.ofInt(0, DeviceUtil.dip2px(this, 55));
        scaleAnimator.setDuration(500);
        scaleAnimator.addUpdateListener(animation -> {
            int value = (Integer) animation.getAnimatedValue();
            // The binding's unbind sets viewSplash to null, so late frames are skipped.
            if (viewSplash == null) {
                return;
            }
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) viewSplash.getLayoutParams();
            layoutParams.setMargins(value, value, value, value);
            viewSplash.requestLayout();
        });

        // Alpha goes 1, 0.8, 1, then 0 over 500 ms, a brief flicker before the overlay disappears.
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(viewSplash, "Alpha", 1f, 0.8f, 1f, 0f);
        alphaAnimator.setDuration(500);
        if (animatorSet != null) {
            animatorSet.removeAllListeners();
            animatorSet.cancel();
        }
        animatorSet = new AnimatorSet();
        // Alpha runs first and the margins second, 1000 ms in all, so the overlay is already
        // transparent while it shrinks.
        animatorSet.playSequentially(alphaAnimator, scaleAnimator);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (viewSplash == null) {
                    return;
                }
                // Removes the overlay from layout once both animations finish.
                viewSplash.setVisibility(View.GONE);
            }
        });
        animatorSet.start();

        ForcegroundMusicPlayer.getInstance().playForcegoundMusic(false, "music/game/take_camera.mp3");
    }


    @OnClick({R2.id.iv_close, R2.id.tv_share_to_moment, R2.id.tv_share_to_friends})
    public void OnViewClick(View view) {
        if (view.getId() == R.id.iv_close) {
            finish();
            overridePendingTransition(0, android.R.anim.fade_out);

        } else if (view.getId() == R.id.tv_share_to_moment) {
            // The card is captured at click time, before the permission check. notifyDoneMission
            // runs as soon as shareWxCircle returns, without waiting for the permission result.
            shareWxCircle(SimpleUtils.screenshot(flScreenShoot), true);
            notifyDoneMission();
        } else if (view.getId() == R.id.tv_share_to_friends) {
            shareWxCircle(SimpleUtils.screenshot(flScreenShoot), false);
            notifyDoneMission();
        }
    }

    private void notifyDoneMission() {
        // A null or empty mission id skips the report.
        if (!TextUtils.isEmpty(missonId)) {
            MissionManager.getInstance().doneMission(missonId);
        }
    }

    private void shareWxCircle(final Bitmap bitmap, boolean isShareCircle) {
        PermissionUtil.checkSdcardPermission(false, GameScreenShotActivity.this, new PermissionListener() {
            @Override
            public void permisstionGrant() {
                sendSensors();
                hideLoadingDialog();
                // The bitmap is saved before it is recycled. Recycling makes it unusable, so each
                // share takes a fresh screenshot.
                String savePath = SimpleUtils.saveBitmapToSdCard(GameScreenShotActivity.this, bitmap);
                BitmapUtil.saveFile(bitmap, savePath);
                if (bitmap != null) {
                    bitmap.recycle();
                }
                SocialShareScene scene = new SocialShareScene(-1);
                scene.isShareCircle = true;
                scene.thumbnail = savePath;
                scene.shareMediaObject = 1;
                scene.shareWay = "34";
                // Overrides the true set just above, so the share target follows which button was
                // clicked.
                scene.isShareCircle = isShareCircle;
                // The saved file path travels as the scene's thumbnail. The value 2 is passed
                // through unchanged.
                WXEntryActivity.actionLaunch(GameScreenShotActivity.this, scene, 2);

            }

            @Override
            public boolean permisstionDenied() {
                MessageToast.showToast("分享失败，请先授予读写存储卡权限");
                return true;
            }
        }, null, null);
    }

    private void createBitmap() {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        ivContent.setImageBitmap(bitmap);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Fades out the exit with no enter animation, matching the close button.
        overridePendingTransition(0, android.R.anim.fade_out);

    }

    /**
     * 分享点击上报神策
     */
    private void sendSensors() {
        // Sends fixed button_type and click_share labels with the event. The labels do not say
        // which share button was clicked.
        TreeMap<String, String> map = new TreeMap<>();
        String buttonType = "家园拍照弹框按钮点击";
        map.put("button_type", buttonType);
        String clickShare = "家园分享好友&分享朋友圈点击";
        map.put("click_share", clickShare);
        // 事件名称：ShareButtonClick
        SensorsAPI.track("ShareButtonClick", map);
    }

    @Override
    public void finish() {
        // Listeners are removed first because cancel fires onAnimationEnd, which would touch
        // viewSplash while the activity is finishing.
        if (animatorSet != null) {
            animatorSet.removeAllListeners();
            animatorSet.cancel();
        }
        if (scaleAnimator != null) {
            scaleAnimator.removeAllListeners();
            scaleAnimator.cancel();
        }
        super.finish();
    }
}
