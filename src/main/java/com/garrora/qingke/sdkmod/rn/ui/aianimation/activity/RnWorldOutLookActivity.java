/*
 * Plays a full-screen intro video for the route /qkrn/worldOutLook, then leads on to either a
 * medal screen or the next page. init needs the video address in interlude; without it the screen
 * closes. When the video completes or the user taps skip, finishAction runs. If there is a medal
 * id, the medal screen is shown only the first time for each lesson, and a key in the local guide
 * table records that. Otherwise nextPageUrl is opened if present. Player errors are reported
 * together with the lesson id.
 */
package com.garrora.qingke.sdkmod.rn.ui.aianimation.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.garrora.qingke.sdkbas.bse.base.activity.BaseQkVideoActivity;
import com.garrora.qingke.sdkbas.bse.base.db.CommonDbFactory;
import com.garrora.qingke.sdkbas.bse.base.db.dao.guide.OneGuideDao;
import com.garrora.qingke.sdkbas.bse.injector.moudle.ActivityModule;
import com.garrora.qingke.sdkbas.bse.util.protocol.StudyCenterProtocol;
import com.garrora.qingke.sdklib.exo.util.AVPlayerSound;
import com.garrora.qingke.sdklib.exo.util.QkCoverGroupUtil;
import com.garrora.qingke.sdklib.som.util.sys.DeviceUtil;
import com.garrora.qingke.sdkmod.com.util.LessonExtraUtil;
import com.garrora.qingke.sdkmod.com.util.VideoErrorUtil;
import com.garrora.qingke.sdkmod.rn.R;
import com.garrora.qingke.sdkmod.rn.injector.DaggerRnActivityComponent;
import com.garrora.qingke.sdkmod.rn.ui.aianimation.contract.RnWorldOutlookContract;
import com.garrora.qingke.sdkmod.rn.ui.aianimation.presenter.RnWorldOutlookPresenter;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * @desc 世界观页面
 */
@Route(path = "/qkrn/worldOutLook")
public class RnWorldOutLookActivity extends BaseQkVideoActivity<RnWorldOutlookPresenter> implements RnWorldOutlookContract.View {

  @Autowired(name = "ccid", desc = "世界观id", required = true)
  public String ccid;

  @Autowired(name = "interlude", desc = "世界观视频地址", required = true)
  public String interlude;

  @Autowired(name = "medalId", desc = "勋章id", required = true)
  public String medalId;

  @Autowired(name = "lessonId", desc = "课时id", required = true)
  public String lessonId;

  @Autowired(name = "bgpic", desc = "背景图片", required = true)
  public String bgpic;

  @Autowired(name = "nextPageUrl", desc = "要跳转的下一个页面的url,这个主要用在闯页页一进来的时候，还有新版本地图页，这个有多个，用,号分隔")
  public String nextPageUrl;

  @BindView(R.id.btnSkip)
  Button btnSkip;


  @Override
  protected int initContentView() {
    return R.layout.qkrn_next_term_activity_world_outlook;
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
    // Only interlude is checked. A missing medal id or lesson id still lets the video play, and
    // finishAction handles those cases.
    if (TextUtils.isEmpty(interlude)) {
      finish();
    } else {
      presenter.attachView(this, this);
      if (!TextUtils.isEmpty(nextPageUrl)) {
        try {
          // The URL is decoded once here, so both finishAction branches, and the medal URL built
          // there, use the plain form.
          nextPageUrl = URLDecoder.decode(nextPageUrl, "utf-8");
        } catch (UnsupportedEncodingException e) {
          e.printStackTrace();
        }
      }
      // initVideoViewCoverGroup uses baseVideoView. The video view is therefore set up first, and
      // the overlay is attached before playback starts at position 0.
      initVideoView(R.id.qkVideoPlayer);

      // 使用世界观专属的浮层
      initVideoViewCoverGroup();
      startPlayVideo(interlude, 0);

      baseVideoView.setOnPlayerEventListener(onPlayerEventListener);
      baseVideoView.setOnErrorEventListener(onVideoErrorEventListener);
    }
  }

  protected void initVideoViewCoverGroup() {
    // Replaces the default overlay with this screen's cover group and turns on its top controller
    // flag before attaching it to the video view.
    mReceiverGroup = QkCoverGroupUtil.getMoeCoverGroup(this, null);
    mReceiverGroup.getGroupValue().putBoolean("controller_top_enable", true);
    baseVideoView.setReceiverGroup(mReceiverGroup);
    baseVideoView.setEventHandler(onVideoViewEventHandler);
  }

  @Override
  protected void setViewBefore(Bundle savedInstanceState) {
    //隐藏标题
    this.requestWindowFeature(Window.FEATURE_NO_TITLE);
    //设置全屏
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
  }

  @Override
  public void onWindowFocusChanged(boolean hasFocus) {
    super.onWindowFocusChanged(hasFocus);
    // Hiding the navigation bar again on each focus change keeps the video full-screen after a
    // dialog or system bar has brought the navigation bar back.
    DeviceUtil.hideNavigationBarAndFull(getWindow());
  }

  @OnClick(R.id.btnSkip)
  public void skip() {
    // This path has no double-click check of its own and relies on the binding's debouncing
    // listener.
    AVPlayerSound.getInstance().play(AVPlayerSound.getAssetPathSource("music/sdkmod/rn/tv_click.mp3"));
    finishAction();
  }

  @Override
  public void videoOnPlayerEvent(int code, Bundle bundle) {
    // -99016：视频播放完成
    if (code == -99016 && !isFinishing()) {
      // The isFinishing guard stops a second navigation when skip has already closed the screen
      // before playback ended.
      finishAction();
    }
  }

  private void finishAction() {
    // With no medal there is no popup to consider, so the screen only forwards to nextPageUrl, if
    // one exists, and closes.
    if (TextUtils.isEmpty(medalId)) {
      if (!TextUtils.isEmpty(nextPageUrl)) {
        StudyCenterProtocol.protocolGoActivity(mContext, nextPageUrl, 0);
      }
      finish();
    } else {
      //判断是否需要进入勋章弹层,查数据库判断
      String key = "medal_detail_" + lessonId;
      // The key is stored per lesson. For lesson "42", the key "medal_detail_42" is missing on the
      // first visit, so isShowGuide is true and the medal screen opens. On later visits the key is
      // found, and the flow goes straight to nextPageUrl.
      boolean isShowGuide = !CommonDbFactory.getInstance()
              .getDao(OneGuideDao.class)
              .isShowOneGuideByKey(key);
      if (isShowGuide) {
        //跳转到勋章页面
        String medalUrl = LessonExtraUtil.buildMedalUrl(medalId, lessonId, bgpic, nextPageUrl);
        StudyCenterProtocol.protocolGoActivity(mContext, medalUrl, 0);

        // The key is written only after the medal screen has been launched, which is what makes
        // the popup a once-per-lesson event.
        CommonDbFactory.getInstance()
                .getDao(OneGuideDao.class)
                .insertOneGuideKey(key);
        finish();
      } else {
        if (!TextUtils.isEmpty(nextPageUrl)) {
          StudyCenterProtocol.protocolGoActivity(mContext, nextPageUrl, 0);
        }
        finish();
      }
    }
  }

  @Override
  public void videoOnErrorEvent(int eventCode, @Nullable Bundle bundle) {
    // Each bundle value is read null-safely, so an error event without extras is still reported,
    // with only the lesson id and the event code.
    VideoErrorUtil.submitVideoError("", lessonId, "", eventCode, bundle == null ? null : bundle.getString("string_data"), bundle == null ? null : bundle.getString("video_id"),
            bundle == null ? null : bundle.getString("video_url"));

  }


  @Override
  public String getFuncName() {
    return "世界观播放";
  }
}
