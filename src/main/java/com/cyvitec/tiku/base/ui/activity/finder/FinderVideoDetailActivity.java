/*
 * Shows one discovery video: init asks the presenter for its details by videoid, and
 * onFinderVideoDetail renders the backgrounds, cover, title, study count, recommendation cards and
 * the bottom share/unlock button. The video autoplays when it is free (islock 0) or already
 * unlocked (ustate above 0). The last response is kept in mRes, which almost every click handler
 * and presenter callback reads; state changes come back through onFinderVideoState and
 * shareSuccess. Playback runs through QkSpecialVideoPlayer and the QkVideoPlayerManager singleton.
 * Share dialogs and lifecycle callbacks pause the player, and stopState records whether a dialog
 * did so, so that closing it resumes playback. The poster share chains three Glide loads whose
 * bitmaps the presenter merges before they are sent to WeChat Moments.
 */
package com.cyvitec.tiku.base.ui.activity.finder;

import android.annotation.SuppressLint;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.garrora.qingke.sdklib.pis.inter.PermissionListener;
import com.garrora.qingke.sdklib.pis.util.PermissionUtil;
import com.cyvitec.tiku.base.R;
import com.cyvitec.tiku.base.R2;
import com.cyvitec.tiku.base.customview.finder.dialog.FindShareUnLockDialog;
import com.cyvitec.tiku.base.customview.finder.dialog.FindVideoCompDialog;
import com.cyvitec.tiku.base.customview.finder.dialog.FinderSharePopularDialog;
import com.cyvitec.tiku.base.injector.DaggerComActComponent;
import com.cyvitec.tiku.base.ui.contract.finder.FinderVideoDetailContract;
import com.cyvitec.tiku.base.ui.presenter.finder.FinderVideoDetailPresenter;
import com.cyvitec.tiku.core.base.activity.BaseQkComActivity;
import com.cyvitec.tiku.core.base.application.QkBaseApplication;
import com.cyvitec.tiku.core.customview.toast.StudyToastGroup;
import com.cyvitec.tiku.core.injector.moudle.ActivityModule;
import com.cyvitec.tiku.core.util.MessageToast;
import com.cyvitec.tiku.core.util.PowerUtil;
import com.cyvitec.tiku.core.util.SocialUtils;
import com.cyvitec.tiku.core.util.glide.GlideUtils;
import com.cyvitec.tiku.core.util.media.BitmapUtil;
import com.cyvitec.tiku.core.util.sensors.SensorsAPI;
import com.cyvitec.tiku.core.util.sys.AppUtil;
import com.cyvitec.tiku.core.util.sys.DeviceUtil;
import com.cyvitec.tiku.lib.cache.UserInfoCache;
import com.cyvitec.tiku.lib.entity.SocialShareScene;
import com.cyvitec.tiku.lib.entity.finder.FinderShareInfo;
import com.cyvitec.tiku.lib.entity.finder.FinderVideoDetailRes;
import com.cyvitec.tiku.lib.entity.finder.FinderVideoList;
import com.cyvitec.tiku.lib.util.rxbus.EvGetUserInfo;
import com.cyvitec.tiku.lib.util.rxbus.RxBus;
import com.cyvitec.tiku.lib.util.storage.StorageType;
import com.cyvitec.tiku.lib.util.storage.StorageUtil;
import com.cyvitec.tiku.libpush.alarm.AlarmManagerUtil;
import com.cyvitec.tiku.wxapi.WXEntryActivity;
import com.cyvitec.videoplayer.qkplayer.QkPlayerControllerListener;
import com.cyvitec.videoplayer.qkplayer.QkVideoPlayerManager;
import com.cyvitec.videoplayer.qkplayer.special.QKSpecialPlayerController;
import com.cyvitec.videoplayer.qkplayer.special.QkSpecialControllerListener;
import com.cyvitec.videoplayer.qkplayer.special.QkSpecialVideoPlayer;

import java.util.List;
import java.util.TreeMap;

@Route(path = "/find/videodetail")
public class FinderVideoDetailActivity extends BaseQkComActivity<FinderVideoDetailPresenter> implements FinderVideoDetailContract.View, View.OnClickListener, FindShareUnLockDialog.OnFinderUnlockShareClickListener, FindVideoCompDialog.OnFinderCompShareClickListener, FinderSharePopularDialog.OnFinderPopularShareClickListener, QkPlayerControllerListener , QkSpecialControllerListener {
    @BindView(R2.id.ll_error_view)
    LinearLayout llErrorView;
    @BindView(R2.id.iv_top_bg)
    ImageView ivTopBg;
    @BindView(R2.id.iv_bg_all)
    ImageView ivBgAll;

    @BindView(R2.id.iv_video_cover)
    ImageView ivVideoCover;
    @BindView(R2.id.iv_video_state)
    ImageView ivVideoState;
    @BindView(R2.id.tv_video_comp)
    TextView tvVideoComp;
    @BindView(R2.id.ll_recom_layout)
    LinearLayout llRecomLayout;
    /**
     * This id goes with every presenter request. Besides ARouter injection, it is replaced by
     * bundleData from saved state and by refreshRecommendData when a recommendation card is
     * tapped.
     */
    @Autowired(name = "videoid", required = true)
    String videoid;

    @BindView(R2.id.tv_share_single)
    TextView tvShareSingle;
    @BindView(R2.id.video_player)
    QkSpecialVideoPlayer videoPlayer;
    /**
     * The three dialog fields are kept so that showPopularShare and showCompShare return early
     * instead of stacking a second copy while one is still showing.
     */
    private FindShareUnLockDialog findShareUnLockDialog;
    private FindVideoCompDialog findVideoCompDialog;
    private FinderSharePopularDialog finderSharePopularDialog;
    /**
     * The controller is built on the first initVideoPlay only. Once it exists, later plays take
     * the branch that releases the player before setting up the new url.
     */
    private QKSpecialPlayerController controller;
    /**
     * This is true only while a share dialog or dealCommonShare has paused a playing video. The
     * close handlers and shareSuccess resume only in that case, so a video the user paused
     * themselves stays paused.
     */
    private boolean stopState = false;

    private FinderVideoDetailRes mRes;
    private SocialShareScene shareScene;
    /**
     * Set in playComplete and cleared when switching to a recommendation. While true, onResume
     * does not restart the player and onDestroy skips the not-watched analytics event.
     */
    boolean isComplete = false;

    @Override
    protected int initContentView() {
        return R.layout.find_activity_finder_video_detail;
    }

    @Override
    public void initInjector() {
        DaggerComActComponent.builder().activityModule(new ActivityModule(this)).applicationComponent(((QkBaseApplication) getApplication()).getmApplicationComponent()).build().inject(this);
    }

    @Override
    protected void bundleData(@Nullable Bundle bundle) {
        // A non-empty saved "videoid" (e.g. after the activity is recreated) replaces the routed
        // extra, so the last video shown reopens.
        if (bundle != null && !TextUtils.isEmpty(bundle.getString("videoid"))) {
            videoid = bundle.getString("videoid");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The saved id may be a recommendation switched to after launch, so restoring reopens the
        // video last shown rather than the routed one.
        outState.putString("videoid", videoid);

        super.onSaveInstanceState(outState);
    }

    @Override
    protected void init() {
        presenter.attachView(this, this);
        // The detail request is made only after attachView, and its result comes back through
        // onFinderVideoDetail.
        presenter.getFinderVideoDetail(videoid);
        setOnBack();

        AlarmManagerUtil.startDaysAlarm(this);
    }

    private void refreshRecommendData(String recommendVideoId) {
        if (TextUtils.isEmpty(recommendVideoId)) {
            return;
        }

        // Clearing isComplete lets the new video resume in onResume and report its own watch end.
        // The old player is released before the fetch, and onFinderVideoDetail then rebuilds the
        // page. An empty id leaves the current video untouched.
        isComplete = false;
        videoid = recommendVideoId;
        videoPlayer.releasePlayer();
        presenter.getFinderVideoDetail(videoid);
    }

    @Override
    public void showErrView() {
        llErrorView.setVisibility(View.VISIBLE);
    }

    private void hideErrView() {
        llErrorView.setVisibility(View.GONE);
    }

    @Override
    @OnClick({R2.id.iv_video_state, R2.id.iv_top_right_tv, R2.id.ll_right_tv_box, R2.id.tv_share_single, R2.id.ll_error_view})
    public void onClick(View v) {
        // Ids without their own branch fall to the tag branch, including iv_top_right_tv and
        // ll_right_tv_box listed in the annotation. Those views return there when they carry no
        // tag, while recommendation cards are tagged in setRecommendLayout.
        int id = v.getId();
        if (id == R.id.iv_video_state) {
            if (mRes == null)
                return;
            // Free videos (islock == 0) or unlocked ones (ustate > 0) start playback from this
            // icon. Otherwise it just shows the unlock hint.
            if (mRes.videoinfo.islock == 0 || mRes.videoinfo.ustate > 0) {
                startVideo();
            } else {
                MessageToast.showToast("用学币解锁或者分享解锁");
            }


        } else if (id == R.id.tv_share_single) {
            // Tourists are sent to the login route before mRes is even checked.
            if (UserInfoCache.isTouristUser()) {
                openLoginPromptDialog();
                return;
            }

            if (mRes == null)
                return;

            // The share event is tracked before branching, so it is recorded on every path that
            // has video info, including when the user lacks coins.
            postSensorsVideoShareEvent();
            // The branch order matches the labels from updateBottomShow. A free video opens the
            // share dialog. An unlocked video shares straight away with type "0", which
            // onPopularShareClick turns into a non-Moments share. A locked video unlocks with one
            // coin when the user has enough; otherwise a toast is shown.
            if (mRes.videoinfo != null && mRes.videoinfo.islock == 0) {
                //免费视频，点击直接分享
                showPopularShare();
            } else if (mRes.videoinfo != null && mRes.videoinfo.ustate > 0) {
                //已经分享并解锁了
                onPopularShareClick("0");
            } else if (PowerUtil.isEnoughStudy(1)) {
                //收费视频，未解锁，用学币解锁
                if (mRes.videoinfo != null) {
                    TreeMap<String, String> properties = new TreeMap<>();
                    properties.put("video_id", videoid);
                    properties.put("video_name", mRes.videoinfo.title);
                    properties.put("unlock_type", "学币");
                    SensorsAPI.track("freeVideoUnlock", properties);
                }
                // The request uses action "1". onFinderVideoState handles that action by posting
                // EvGetUserInfo and showing the unlock toast, and starts playback when the
                // returned ustate is "1".
                presenter.setFinderVideoState(videoid, "1", "1");
            } else {
                MessageToast.showToast("学币不足", 1);
            }
        } else if (id == R.id.ll_error_view) {
            // Tapping the error view retries the same id.
            presenter.getFinderVideoDetail(videoid);
        } else {
            //防止mRes数据为空
            Object obj = v.getTag();
            if (obj == null) {
                return;
            }
            if (mRes == null || mRes.videoinfo == null) {
                return;
            }
            if (obj instanceof FinderVideoList) {

                TreeMap<String, String> properties = new TreeMap<>();
                properties.put("clicked_item", "推荐");
                SensorsAPI.track("faxian_video", properties);

                // Ends the watchFaxianVideo timer that startVideo opened for the current video,
                // marked as not finished, before playback is paused and the page switches to the
                // tapped card.
                sensorsEvent("否");
                TreeMap<String, String> properties1 = new TreeMap<>();
                properties1.put("video_name", mRes.videoinfo.title);
                SensorsAPI.track("freeVideoMore", properties1);
                QkVideoPlayerManager.instance().onPause();
                refreshRecommendData(((FinderVideoList) obj).id);
            }
        }

    }

    private void postSensorsVideoShareEvent() {
        if (mRes == null || mRes.videoinfo == null)
            return;
        TreeMap<String, String> properties = new TreeMap<>();
        properties.put("video_id", videoid);
        properties.put("video_name", mRes.videoinfo.title);
        properties.put("is_lock", "否");
        SensorsAPI.track("faxianVideoShare", properties);
    }

    private void openLoginPromptDialog() {
        ARouter.getInstance().build("/comn/gologin").navigation();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onFinderVideoDetail(FinderVideoDetailRes res) {
        // mRes is assigned before the null check, so a null response drops the earlier data while
        // leaving the current views and the error view exactly as they were.
        mRes = res;
        if (mRes == null)
            return;
        hideErrView();
        setImageTopBg();

        // If the new list is empty, setRecommendLayout returns before removeAllViews, so the
        // previous video's cards stay on screen.
        setRecommendLayout(res.recommend);

        setVideoInfo();

        if (mRes.videoinfo == null)
            return;

        // The autoplay test is the same as the one used when the play icon is tapped.
        if (mRes.videoinfo.islock == 0) {
            //立即播放
            startVideo();
        } else if (mRes.videoinfo.ustate > 0) {
            //收费视频，已经解锁
            startVideo();
        }
    }

    private void setImageTopBg() {
        if (mRes.videoinfo == null)
            return;


        GlideUtils.loadImageView(mContext, mRes.videoinfo.bangpic, ivTopBg, R.drawable.find_img_video_detail_top);
        GlideUtils.loadImageView(mContext, mRes.videoinfo.vbgpic, ivBgAll, R.drawable.find_bg_finder_video_detail);
    }

    private void setVideoInfo() {
        if (mRes.videoinfo == null)
            return;

        GlideUtils.loadImageView(this, mRes.videoinfo.image, ivVideoCover, R.drawable.book_cover_default);
        ivVideoCover.setVisibility(View.VISIBLE);
        setCenterText(mRes.videoinfo.title);
        // The study count is prefixed to a fixed suffix, so a studynum of 120 gives "120" followed
        // by that text.
        tvVideoComp.setText(mRes.videoinfo.studynum + "人已学习");
        updatePlayState();
        updateBottomShow();
    }

    /**
     * The play icon shows when the video is free or unlocked, and the lock icon otherwise.
     * resetVideo calls this again after completion to bring the icon back.
     */
    private void updatePlayState() {
        ivVideoState.setVisibility(View.VISIBLE);
        if (mRes.videoinfo.islock == 0) {
            ivVideoState.setImageResource(R.drawable.find__finder_play);
        } else {
            if (mRes.videoinfo.ustate > 0) {
                ivVideoState.setImageResource(R.drawable.find__finder_play);
            } else {
                ivVideoState.setImageResource(R.drawable.find_finder_lock);
            }
        }
    }

    /**
     * The unlocked label set here is also the text dealCommonShare compares against when it picks
     * which share dialog to open.
     */
    private void updateBottomShow() {
        if (mRes.videoinfo != null && mRes.videoinfo.islock == 0) {
            tvShareSingle.setCompoundDrawables(null, null, null, null);
            tvShareSingle.setText("分享给好友");
        } else if (mRes.videoinfo != null && mRes.videoinfo.ustate > 0) {
            tvShareSingle.setCompoundDrawables(null, null, null, null);
            tvShareSingle.setText("免费学币");
        } else {
            Drawable d = mContext.getResources().getDrawable(R.drawable.ic_studycoin_mine);
            // setCompoundDrawables draws nothing unless bounds are set, so the coin icon gets its
            // intrinsic size.
            d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            tvShareSingle.setCompoundDrawables(d, null, null, null);
            tvShareSingle.setText("1学币解锁");
        }
    }


    private void startVideo() {
        // Without a non-empty vurl nothing happens, and the cover and icon stay visible.
        if (mRes == null || mRes.videoinfo == null || TextUtils.isEmpty(mRes.videoinfo.vurl))
            return;

        // When hassee is 1, only the play count is bumped. Otherwise a state change with ustate
        // "2" and an empty action is sent.
        if (1 == mRes.videoinfo.hassee) {
            presenter.addVideoPlayNum(videoid);
        } else {
            presenter.setFinderVideoState(videoid, "", "2");
        }
        ivVideoCover.setVisibility(View.GONE);
        ivVideoState.setVisibility(View.GONE);

        initVideoPlay();

        // Opens the timed event that sensorsEvent later closes with trackEnd, either at completion
        // or when the user leaves early.
        SensorsAPI.trackStart("watchFaxianVideo");
    }

    private void resetVideo() {
        updatePlayState();
        ivVideoCover.setVisibility(View.VISIBLE);

    }

    private void initVideoPlay() {
        // Skips setup once the activity is finishing, so late callbacks do not start a player.
        if (isFinishing())
            return;
        if (videoPlayer != null) {
            if (TextUtils.isEmpty(mRes.videoinfo.vurl)) {
                videoPlayer.setVisibility(View.GONE);
                return;
            }
            videoPlayer.setVisibility(View.VISIBLE);
        }
        // The first play builds the controller and falls through to the setUp/start below. Later
        // plays with a visible player release it first and return early, which applies when a
        // recommendation loads after an earlier play.
        if (controller == null) {
            controller = new QKSpecialPlayerController(this);
            controller.setTitle("");

            controller.setDebugModle(true);
            controller.setQkPlayerControllerListener(this);

            videoPlayer.setController(controller);

        } else {
            // If the player is hidden, this branch is skipped and the setUp/start below runs
            // without a release.
            if (videoPlayer != null && !TextUtils.isEmpty(mRes.videoinfo.vurl) && videoPlayer.getVisibility() == View.VISIBLE) {
                videoPlayer.releasePlayer();
                videoPlayer.setPlayerType(222);
                videoPlayer.setUp(mRes.videoinfo.vurl, null);
                videoPlayer.start();
                return;
            }

        }

        if (videoPlayer != null) {
            videoPlayer.setPlayerType(222);
            videoPlayer.setUp(mRes.videoinfo.vurl, null);
            videoPlayer.start();
        }
    }


    @Override
    public void shareSuccess() {
        if (mRes == null || mRes.videoinfo == null) {
            return;
        }
        //更新视频状态
        if (mRes.videoinfo.ustate == 0 && mRes.videoinfo.islock == 1) {
            presenter.setFinderVideoState(videoid, "0", "1");
        } else {
            if (mRes.videoinfo.ustate < 4) {
                presenter.setFinderVideoState(videoid, "", "4");
            }
        }
        // Playback resumes only if a dialog paused it. The flag is left set here; the close
        // handlers clear it.
        if (stopState) {
            QkVideoPlayerManager.instance().onResume();
        }
    }

    @Override
    public void onFinderVideoState(String action, String ustate) {
        if (mRes == null || mRes.videoinfo == null)
            return;

        mRes.videoinfo.ustate = AppUtil.string2Int(ustate);
        if (TextUtils.equals("1", action)) {
            RxBus.getDefault().post(new EvGetUserInfo());
            StudyToastGroup.getToastInstance().showFinderVideoUnlockCoinToast("1", "解锁成功");
        }

        // Only ustate "1" starts playback and refreshes the bottom button. Any other value is just
        // stored, and the play icon is not redrawn here.
        if (TextUtils.equals("1", ustate)) {
            startVideo();
            updateBottomShow();
        }
    }

    private void showPopularShare() {
        if (finderSharePopularDialog != null && finderSharePopularDialog.isShowing()) {
            return;
        }

        finderSharePopularDialog = new FinderSharePopularDialog(this);
        finderSharePopularDialog.setOnFinderPopularShareClickListener(this);
        finderSharePopularDialog.show();

        // The player is paused after the dialog is shown, and stopState remembers that, so
        // onPopularShareClose can resume.
        if (QkVideoPlayerManager.instance().isPlaying()) {
            QkVideoPlayerManager.instance().onPause();
            stopState = true;
        }
    }

    private void showCompShare(boolean isShareCircle) {

        // The share event is tracked before the showing check, so a repeat call still records it
        // even when no new dialog opens.
        TreeMap<String, String> properties = new TreeMap<>();
        properties.put("video_id", videoid);
        properties.put("video_name", mRes.videoinfo.title);
        properties.put("is_lock", "否");
        SensorsAPI.track("faxianVideoShare", properties);

        if (findVideoCompDialog != null && findVideoCompDialog.isShowing()) {
            return;
        }
        findVideoCompDialog = new FindVideoCompDialog(this);
        findVideoCompDialog.setOnFinderCompShareClickListener(this);
        findVideoCompDialog.show();

        if (QkVideoPlayerManager.instance().isPlaying()) {
            QkVideoPlayerManager.instance().onPause();
            stopState = true;
        }
    }

    private void setRecommendLayout(List<FinderVideoList> recommends) {
        // An empty list returns before removeAllViews, keeping the old cards.
        if (AppUtil.isEmptyColls(recommends))
            return;

        llRecomLayout.removeAllViews();

        for (int i = 0; i < recommends.size(); i++) {
            FinderVideoList ad = recommends.get(i);
            if (ad == null)
                continue;

            View v = LayoutInflater.from(this).inflate(R.layout.find_view_finder_video_recom, llRecomLayout, false);
            TextView tvAdTitle = v.findViewById(R.id.tv_ad_title);
            ImageView ivAdPic = v.findViewById(R.id.iv_ad_pic);

            tvAdTitle.setText(ad.title);
            GlideUtils.loadImageView(this, ad.image, ivAdPic, R.drawable.book_cover_default);
            v.setTag(ad);
            v.setOnClickListener(this);
            llRecomLayout.addView(v);

            // Inflating with llRecomLayout as root but without attaching still gives LinearLayout
            // params, which makes the cast valid.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) v.getLayoutParams();
            if (i == 0) {
                params.setMargins(0, 0, 0, 0);
            } else {
                params.setMargins(DeviceUtil.dip2px(FinderVideoDetailActivity.this, 10f), 0, 0, 0);
            }
            v.setLayoutParams(params);
        }
    }

    @Override
    public void onUnlockShareClick() {
        PermissionUtil.checkSdcardPermission(false, this, new PermissionListener() {
            @Override
            public void permisstionGrant() {
                // The poster is built only when shareinfo has an hbpic. The loading dialog shown
                // here is hidden by a failed Glide step or by shareWxCircle.
                if (mRes == null || mRes.shareinfo == null || TextUtils.isEmpty(mRes.shareinfo.hbpic))
                    return;
                showLoadingDialog();
                loadHeadImage(UserInfoCache.getInstance().getUser().onpic, mRes.shareinfo.qrpic, mRes.shareinfo.hbpic);
            }

            @Override
            public boolean permisstionDenied() {
                return false;
            }
        }, null, null);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result array, such as a cancelled request, starts the flag false, and every
        // result must be granted to keep it true. This path builds the poster without showing the
        // loading dialog.
        boolean isAllGranted = grantResults.length > 0;
        for (int result : grantResults) {
            isAllGranted &= result == PackageManager.PERMISSION_GRANTED;
        }

        if (isAllGranted) {
            if (mRes == null || mRes.shareinfo == null || TextUtils.isEmpty(mRes.shareinfo.hbpic))
                return;
            loadHeadImage(UserInfoCache.getInstance().getUser().onpic, mRes.shareinfo.qrpic, mRes.shareinfo.hbpic);
        }
    }

    private void shareWxCircle(Bitmap bitmap) {
        hideLoadingDialog();
        // The merged poster is written to a temp PNG named by the current time in milliseconds.
        // The bitmap is recycled after saving, and only the file path travels to WXEntryActivity
        // as the thumbnail.
        String fileSavePath = StorageUtil.getWritePath(System.currentTimeMillis() + ".png", StorageType.TYPE_TEMP);
        BitmapUtil.saveFile(bitmap, fileSavePath);
        if (bitmap != null) {
            bitmap.recycle();
        }

        SocialShareScene scene = new SocialShareScene(-1);
        scene.isShareCircle = true;
        scene.thumbnail = fileSavePath;
        scene.shareMediaObject = 1;

        WXEntryActivity.actionLaunch(mContext, scene, 2);
    }

    /**
     * The loads run in sequence: the avatar's success starts the QR load, and the QR's success
     * starts the poster load. Any failure hides the loading dialog and shows a toast. All three
     * bitmaps end up in presenter.mergeBitmap.
     */
    private void loadHeadImage(final String headUrl, final String qrcode, final String hbPic) {
        Glide.with(this)
                .asBitmap()
                .load(headUrl)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        loadQrImage(resource, qrcode, hbPic);
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        hideLoadingDialog();
                        showToastMsg("加载图片失败，不能分享");
                    }
                });
    }

    private void loadQrImage(final Bitmap head, String qrUrl, final String hbPic) {
        Glide.with(this).asBitmap()
                .load(qrUrl)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        loadReportImage(head, resource, hbPic);
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        hideLoadingDialog();
                        showToastMsg("加载图片失败，不能分享");
                    }
                });
    }

    private void loadReportImage(final Bitmap head, final Bitmap qrBitmap, String hbPic) {
        Glide.with(this)
                .asBitmap()
                .load(hbPic)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        int qrWidth = 146;
                        int qrHeight = 146;
                        int headWidth = 88;
                        int headHeight = 88;
                        // The defaults of 146 for the QR code and 88 for the avatar are overridden
                        // only when both qrps and headps exist, and each side only when it is
                        // positive. For example, qrps w=200 and h=0 gives a 200x146 QR code.
                        if (mRes != null && mRes.shareinfo != null && mRes.shareinfo.qrps != null && mRes.shareinfo.headps != null) {
                            qrWidth = mRes.shareinfo.qrps.w > 0 ? mRes.shareinfo.qrps.w : qrWidth;
                            qrHeight = mRes.shareinfo.qrps.h > 0 ? mRes.shareinfo.qrps.h : qrHeight;
                            headWidth = mRes.shareinfo.headps.w > 0 ? mRes.shareinfo.headps.w : headWidth;
                            headHeight = mRes.shareinfo.headps.h > 0 ? mRes.shareinfo.headps.h : headHeight;
                        }

                        Bitmap bit = presenter.mergeBitmap(resource, presenter.zoomImage(qrBitmap, qrWidth, qrHeight), presenter.getHeadPic(head, headWidth, headHeight));
                        shareWxCircle(bit);
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        hideLoadingDialog();
                        showToastMsg("加载图片失败，不能分享");
                    }
                });
    }

    @Override
    public void onUnlockShareClose() {

    }

    @Override
    public void onCompShareClick(boolean isShareCircle) {
        // Scene fields are filled only when shareinfo is present. Otherwise a scene built by the
        // constructor alone is still handed to shareWeiXin.
        shareScene = new SocialShareScene(-1);
        FinderShareInfo info = mRes.shareinfo;
        if (info != null) {
            shareScene.appName = getString(R.string.qk_app_name);
            shareScene.desc = info.intro;
            shareScene.thumbnail = info.spic;
            shareScene.url = info.surl;
            shareScene.title = info.title;
        }
        shareWeiXin(isShareCircle);
    }

    @Override
    public void onCompShareClose() {
        // The player resumes only if this dialog's opening paused it, and the flag is always
        // cleared afterwards.
        if (stopState) {
            QkVideoPlayerManager.instance().onResume();
        }
        stopState = false;
    }

    @Override
    public void onPopularShareClick(String type) {

        if (mRes != null && mRes.videoinfo != null) {
            TreeMap<String, String> properties = new TreeMap<>();
            properties.put("video_name", mRes.videoinfo.title);
            // Type "0" selects one share_type label and any other value selects the other. The
            // same test below makes "0" a non-Moments share.
            properties.put("share_type", TextUtils.equals("0", type) ? "微信" : "朋友圈");
            SensorsAPI.track("freeVideoShareType", properties);
        }

        shareScene = new SocialShareScene(-1);
        FinderShareInfo info = mRes.shareinfo;
        if (info != null) {
            shareScene.appName = getString(R.string.qk_app_name);
            shareScene.desc = info.intro;
            shareScene.thumbnail = info.spic;
            shareScene.url = info.surl;
            shareScene.title = info.title;
        }
        shareWeiXin(!TextUtils.equals(type, "0"));
    }

    @Override
    public void onPopularShareClose() {
        if (stopState) {
            QkVideoPlayerManager.instance().onResume();
        }
        stopState = false;
    }

    private void shareWeiXin(boolean isShareCircle) {
        // Without WeChat the activity shows a toast and finishes entirely, rather than just
        // cancelling the share.
        if (!SocialUtils.isInstalledWeChat(this)) {
            showToastMsg("请安装微信客户端");
            finish();
            return;
        }

        if (shareScene == null) {
            return;
        }

        shareScene.isShareCircle = isShareCircle;
        WXEntryActivity.actionLaunch(this, shareScene, 2);
    }

    @Override
    public void playerProcessChange(long currentPlay, long allDuration) {

    }

    @Override
    public void playComplete(boolean fromRn) {
        // Full screen is left before resetVideo restores the cover and play icon.
        if (videoPlayer != null && videoPlayer.isFullScreen()) {
            videoPlayer.exitFullScreen();
        }

        // The video is marked finished before the watch event closes with "是", which also stops
        // onResume from restarting playback.
        isComplete = true;
        stopState = false;
        sensorsEvent("是");
        resetVideo();

        dealCommonShare();
    }

    @Override
    public void isShowSeekBarShow(boolean isShow) {
        // INVISIBLE keeps the study count's space while the seek bar is shown, so the layout does
        // not shift.
        tvVideoComp.setVisibility(isShow ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public void ivBackProcess() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // When the player manager reports that it consumed the back press, the activity stays
        // open.
        if (QkVideoPlayerManager.instance().onBackPressd()) return;
        super.onBackPressed();
    }

    @Override
    public void rnPlayComplete(boolean fromRn) {

    }

    private void dealCommonShare() {
        // A missing response counts as -1, so the request with ustate "3" is still sent. ustate 0
        // to 2 also sends "3", while 3 or more sends nothing.
        int ustate = mRes == null ? -1
                : (mRes.videoinfo != null ? mRes.videoinfo.ustate : -1);
        if (ustate < 3) {
            //分享
            presenter.setFinderVideoState(videoid, "", "3");
        }

        // Tourists get no dialog. For other users, the unlocked label set by updateBottomShow
        // selects the comp dialog, and every other label selects the popular dialog.
        if (!UserInfoCache.isTouristUser()) {
            if (TextUtils.equals("免费学币", tvShareSingle.getText().toString())) {
                showCompShare(false);
            } else {
                showPopularShare();
            }
        }


        // If something is still playing, it is paused and stopState is set, as the dialog methods
        // above also do.
        if (QkVideoPlayerManager.instance().isPlaying()) {
            QkVideoPlayerManager.instance().onPause();
            stopState = true;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // After completion, returning to the activity does not restart the finished video.
        if (!isComplete) {
            QkVideoPlayerManager.instance().onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        QkVideoPlayerManager.instance().onPause();
    }

    @Override
    protected void onDestroy() {
        QkVideoPlayerManager.instance().releaseNiceVideoPlayer();

        // Leaving before completion closes the watch timer with "否". This is only done when video
        // info exists, because sensorsEvent reads it.
        if (!isComplete && mRes != null && mRes.videoinfo != null) {
            sensorsEvent("否");
        }

        super.onDestroy();
    }

    /**
     * The parameter shadows the isComplete field; callers pass the is_watched label, not the flag.
     * An empty catid is reported as "无".
     */
    private void sensorsEvent(String isComplete) {
        TreeMap<String, String> properties = new TreeMap<>();
        properties.put("video_name", mRes.videoinfo.title);
        properties.put("video_type", mRes.videoinfo.stitle);
        if (!TextUtils.isEmpty(mRes.videoinfo.catid)) {
            properties.put("video_season", mRes.videoinfo.catid);
        } else {
            properties.put("video_season", "无");
        }
        properties.put("is_watched", isComplete);
        SensorsAPI.trackEnd("watchFaxianVideo", properties);
    }

    @Override
    public String getFuncName() {
        return "FinderVideoDetailActivity";
    }
}
