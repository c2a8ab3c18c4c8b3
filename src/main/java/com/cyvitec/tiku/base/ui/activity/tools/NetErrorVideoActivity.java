/*
 * Screen that plays a single video from the videoUrl extra and offers a jump to the network
 * diagnosis screen. init registers the player with QkVideoPlayerManager and attaches a controller
 * to it. The play click checks the CPU ABI and the URL, then starts playback and flips the
 * container to the player child. Lifecycle callbacks and back presses are forwarded to the same
 * manager, which releases the player in onDestroy.
 */
package com.cyvitec.tiku.base.ui.activity.tools;

import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.cyvitec.tiku.base.R;
import com.cyvitec.tiku.base.ui.activity.base.BaseCommonActivity;
import com.cyvitec.tiku.base.ui.contract.ViewDemo.NetErrorVideoContract;
import com.cyvitec.tiku.base.ui.presenter.videoDemo.NetErrorVideoPresenter;
import com.cyvitec.tiku.base.customview.home.QkViewFlipper;
import com.cyvitec.tiku.core.util.MessageToast;
import com.cyvitec.tiku.core.util.sys.AppUtil;
import com.cyvitec.tiku.lib.entity.study.KPointDetail;
import com.cyvitec.videoplayer.qkplayer.QkPlayerControllerListener;
import com.cyvitec.videoplayer.qkplayer.QkVideoPlayerManager;
import com.cyvitec.videoplayer.qkplayer.special.QKSpecialPlayerController;
import com.cyvitec.videoplayer.qkplayer.special.QkSpecialVideoPlayer;

@Route(path = "/tool/netvideo")
public class NetErrorVideoActivity extends BaseCommonActivity<NetErrorVideoPresenter> implements NetErrorVideoContract
        .IView {
    /**
     * Child indices of vfVideoContainer: 0 is the default view and 1 is the view shown while a
     * video plays.
     */
    private final static int INDEX_VIDEO_PLAYER_DEFAULT = 0;
    private final static int INDEX_VIDEO_PLAYER_ING = 1;
    @BindView(R.id.vfVideoContainer)
    QkViewFlipper vfVideoContainer;
    @BindView(R.id.videoPlayer)
    QkSpecialVideoPlayer videoPlayer;
    private KPointDetail mVideoDetail;
    @Autowired(name = "videoUrl", required = true)
    String videoUrl;
    @Override
    protected void setViewBefore() {
        super.setViewBefore();
        // Keeps the screen on for as long as this window is shown, so playback isn't interrupted
        // by the display timing out.
        this.getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected int initContentView() {
        return R.layout.tool_net_activity_net_video;
    }

    @Override
    public void initInjector() {
        actComponent.inject(this);
    }

    @Override
    protected void init() {
        ((NetErrorVideoPresenter) presenter).attachView(this, this);
        initVideoView(videoPlayer);
    }


    /**
     * 初始化播放器
     *
     * @param videoPlayer
     */
    private void initVideoView(QkSpecialVideoPlayer videoPlayer) {
        // Registering the player with the manager lets onResume, onPause, onBackPressed and
        // onDestroy reach it through the manager rather than through the field.
        QkVideoPlayerManager.instance()
                .setCurrentNiceVideoPlayer(videoPlayer);
        QKSpecialPlayerController controller = new QKSpecialPlayerController(this);
        controller.setTitle("");
        controller.setDebugModle(true);

        controller.setQkPlayerControllerListener(playerListener);
        videoPlayer.setController(controller);
        videoPlayer.setPlayerType(
                222);
    }
    /**
     * Every callback is empty, so controller events have no effect on this screen.
     */
    private QkPlayerControllerListener playerListener = new QkPlayerControllerListener() {
        public void isShowSeekBarShow(boolean isshow) {
        }

        public void playerProcessChange(long totalDuration, long currentPosition) {
        }

        public void playComplete(boolean isCompletePlay) {
        }

        public void rnPlayComplete(boolean isWtach) {
        }
    };

    @OnClick({R.id.iv_study_center_play, R.id.ivErrorVideoClose, R.id.btnZd})
    public void onViewClicked(View view ){
        int id = view.getId();
        if (id == R.id.iv_study_center_play) {
            // Devices whose reported ABI contains "mips" get a toast and never reach playback.
            if (AppUtil.getCpuABI().contains("mips")) {
                showToastMsg("该手机架构【mips】不支持当前视频播放");
            } else {
                // A null or empty URL resets the container to child 0, and a toast reports the bad
                // address.
                if (videoUrl == null || TextUtils.isEmpty(videoUrl)) {
                    showVideoDefaultView();
                    MessageToast.showToast("课程视频地址出错，无法播放");
                } else {
                    playVideo(videoPlayer, videoUrl);
                    showVideoView();
                }
            }
        } else if (id == R.id.ivErrorVideoClose) {
            finish();
        } else if (id == R.id.btnZd) {
            // Passes the video URL as domainName, and the diagnosis screen then tries to resolve
            // its host to an IP before diagnosing.
            jumpTOZD(videoUrl);
        }
    }

    private void jumpTOZD(String videoUrl) {
        ARouter.getInstance()
                .build("/tool/netcheck")
                .withString("domainName",videoUrl)
                .navigation();

    }


    private void playVideo(QkSpecialVideoPlayer videoPlayer, String ssUrl) {
        // Configures the source and then starts it; the click handler calls showVideoView right
        // after this to reveal the player.
        videoPlayer.setUp(ssUrl, null);
        videoPlayer.start();
    }

    @Override
    protected void onResume() {
        QkVideoPlayerManager.instance().onResume();
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        // If the manager reports that it handled the back press, the activity is not finished.
        if (QkVideoPlayerManager.instance().onBackPressd()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        QkVideoPlayerManager.instance().onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Releases the player registered in initVideoView before the activity itself is torn down.
        QkVideoPlayerManager.instance().releaseNiceVideoPlayer();
        super.onDestroy();
    }

    /**
     * 显示播放视频的视图
     */
    private void showVideoView() {
        vfVideoContainer.setDisplayedChild(INDEX_VIDEO_PLAYER_ING);
    }

    /**
     * 显示默认的视图
     */
    private void showVideoDefaultView() {
        vfVideoContainer.setDisplayedChild(INDEX_VIDEO_PLAYER_DEFAULT);
    }

    @Override
    public void onCreateVideoList(KPointDetail data) {
        mVideoDetail = data;
    }

    @Override
    public String getFuncName() {
        return null;
    }
}
