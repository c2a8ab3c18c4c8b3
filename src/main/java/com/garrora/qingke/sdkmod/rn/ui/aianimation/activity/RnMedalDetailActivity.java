/*
 * Shows a medal screen for the route /qkrn/medalDetail, using the medal id, lesson id, background
 * image and optional next-page URL taken from the route. init asks the presenter for the medal
 * details, and the presenter answers through onMedalInfoSuccess. That callback fills the views,
 * starts a twinkling alpha animation and plays the medal's voice clip. Tapping the button plays a
 * click sound, opens nextPageUrl if one was given, and closes the screen. The audio player exists
 * only after a non-null response, so every lifecycle hook checks it for null.
 */
package com.garrora.qingke.sdkmod.rn.ui.aianimation.activity;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.garrora.qingke.sdkbas.bse.base.activity.BaseQkActivity;
import com.garrora.qingke.sdkbas.bse.injector.moudle.ActivityModule;
import com.garrora.qingke.sdkbas.bse.util.protocol.StudyCenterProtocol;
import com.garrora.qingke.sdklib.exo.util.AVPlayerSound;
import com.garrora.qingke.sdklib.gid.util.GlideUtils;
import com.garrora.qingke.sdklib.pbs.AVPlayer;
import com.garrora.qingke.sdklib.pbs.entity.DataSource;
import com.garrora.qingke.sdklib.som.util.ClickUtil;
import com.garrora.qingke.sdkmod.rn.R;
import com.garrora.qingke.sdkmod.rn.http.entity.aianimation.AiMedalEntity;
import com.garrora.qingke.sdkmod.rn.injector.DaggerRnActivityComponent;
import com.garrora.qingke.sdkmod.rn.ui.aianimation.contract.RnMedalDetailContract;
import com.garrora.qingke.sdkmod.rn.ui.aianimation.presenter.RnAiMedalDetailPresenter;
import com.garrora.qingke.sdkmod.rn.ui.aianimation.util.AnimUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

@Route(path = "/qkrn/medalDetail")
public class RnMedalDetailActivity extends BaseQkActivity<RnAiMedalDetailPresenter> implements RnMedalDetailContract.View {

    @Autowired(name = "medalId", desc = "勋章id", required = true)
    public String medalId;
    @Autowired(name = "lessonId", desc = "课时id", required = true)
    public String lessonId;
    @Autowired(name = "bgpic", desc = "背景图片", required = true)
    public String bgpic;
    @Autowired(name = "nextPageUrl", desc = "要跳转的下一个页面的url,这个主要用在闯页页一进来的时候，还有新版本地图页")
    public String nextPageUrl;

    @BindView(R.id.img_bg)
    ImageView imgBg;
    @BindView(R.id.imgMedal)
    ImageView imgMedal;
    @BindView(R.id.iv_star1)
    ImageView star1;
    @BindView(R.id.iv_star2)
    ImageView star2;
    @BindView(R.id.iv_star3)
    ImageView star3;
    @BindView(R.id.iv_background_anim)
    ImageView mIvBackgroundAnim;
    @BindView(R.id.btnNext)
    Button tvNext;
    @BindView(R.id.tvTitle)
    TextView tvTitle;

    /**
     * Stays null until onMedalInfoSuccess gets a non-null entity. It is set back to null in finish
     * after being destroyed.
     */
    private AVPlayer avAudioPlayer;

    @Override
    protected int initContentView() {
        return R.layout.qkrn_dialog_medal_first_enter;
    }

    @Override
    public void initInjector() {
        DaggerRnActivityComponent.builder()
                .activityModule(new ActivityModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void init() {
        // Without a medal id there is nothing to load. The screen closes before the presenter is
        // attached, so no request is ever sent.
        if (TextUtils.isEmpty(medalId)) {
            finish();
            return;
        }
        presenter.attachView(this, this);
        if (!TextUtils.isEmpty(nextPageUrl)) {
            try {
                nextPageUrl = URLDecoder.decode(nextPageUrl, "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        //获取勋章详情
        presenter.getMedalInfo(medalId);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing here and resuming in onResume keep the voice clip in step with whether the
        // screen is visible.
        if (avAudioPlayer != null) {
            avAudioPlayer.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (avAudioPlayer != null) {
            avAudioPlayer.resume();
        }
    }

    @Override
    public void finish() {
        // Releasing the player here stops the clip as soon as the screen begins to close. Clearing
        // the field makes a later finish call skip the release.
        if (avAudioPlayer != null) {
            avAudioPlayer.destroy();
            avAudioPlayer = null;
        }

        super.finish();
    }

    @OnClick(R.id.btnNext)
    @SensorsDataInstrumented
    public void onClick(View view) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        // Fast repeat taps are dropped here as well as by the debouncing listener, so the click
        // sound and the navigation run once.
        if (ClickUtil.isFastDoubleClick()) return;
        AVPlayerSound.getInstance().play(AVPlayerSound.getAssetPathSource("music/sdkmod/rn/tv_click.mp3"));
        finishAction();
    }

    @Override
    public void onMedalInfoSuccess(AiMedalEntity entity) {
        // With a null entity, the images and texts keep their layout defaults, but the animation
        // below still starts.
        if (entity != null) {
            GlideUtils.loadImageView(this, bgpic, imgBg, R.drawable.qkrn_bg_default_ai);
            GlideUtils.loadImageView(this, entity.onpic, imgMedal, R.drawable.qkrn_ic_default_medal);
            tvTitle.setText(entity.intro);
            tvNext.setText(entity.content);
        }

        // 开启背景渐变闪动动画
        AnimUtil.starAlphaAnim(mIvBackgroundAnim,star1,star2,star3);

        if (entity == null) {
            return;
        }
        // The voice URL that the entity returns for argument 1 is played straight away. From then
        // on, onPause, onResume and finish control it.
        DataSource dataSource = new DataSource();
        dataSource.setUri(Uri.parse(entity.getMedalVoice(1)));
        this.avAudioPlayer = new AVPlayer();
        avAudioPlayer.setDataSource(dataSource);
        avAudioPlayer.start();
    }

    private void finishAction() {
        // The next page is opened before this screen finishes, so the user lands on it instead of
        // on whatever was underneath.
        if (!TextUtils.isEmpty(nextPageUrl)) {
            StudyCenterProtocol.protocolGoActivity(mContext, nextPageUrl, 0);
        }
        finish();
    }

    @Override
    public String getFuncName() {
        return null;
    }
}
