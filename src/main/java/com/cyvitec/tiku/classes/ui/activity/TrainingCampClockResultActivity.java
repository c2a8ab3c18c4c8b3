/*
 * Screen that shows a training-camp check-in report and lets the user share a screenshot of it. On
 * start, init attaches the presenter and requests the report for the routed id. The presenter then
 * fills the page through the IView callbacks: one sets the report text and images, and three set
 * the duration, knowledge-point and class-rank figures. Either share button takes a debounce
 * check, then a storage-permission check. It then captures the report area to a temporary PNG and
 * routes it to the share screen with an analytics event.
 */
package com.cyvitec.tiku.classes.ui.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.garrora.qingke.sdklib.pis.inter.PermissionListener;
import com.garrora.qingke.sdklib.pis.util.PermissionUtil;
import com.cyvitec.tiku.classes.R;
import com.cyvitec.tiku.classes.R2;
import com.cyvitec.tiku.classes.injector.DaggerClasActivityComponent;
import com.cyvitec.tiku.classes.ui.contract.TrainingCampClockResultContract;
import com.cyvitec.tiku.classes.ui.presenter.TrainingCampClockResultPresenter;
import com.cyvitec.tiku.core.base.activity.BaseQkActivity;
import com.cyvitec.tiku.core.base.application.QkBaseApplication;
import com.cyvitec.tiku.core.customview.roundedimageview.RoundedImageView;
import com.cyvitec.tiku.core.injector.moudle.ActivityModule;
import com.cyvitec.tiku.core.util.SimpleUtils;
import com.cyvitec.tiku.core.util.SocialUtils;
import com.cyvitec.tiku.core.util.glide.GlideUtils;
import com.cyvitec.tiku.core.util.media.BitmapUtil;
import com.cyvitec.tiku.core.util.sensors.SensorsAPI;
import com.cyvitec.tiku.lib.cache.UserInfoCache;
import com.cyvitec.tiku.lib.entity.SocialShareScene;
import com.cyvitec.tiku.lib.entity.classes.training.TrainingCampReportRes;
import com.cyvitec.tiku.lib.entity.classes.training.TrainingCardRes;
import com.cyvitec.tiku.lib.util.ClickUtil;
import com.cyvitec.tiku.lib.util.storage.StorageType;
import com.cyvitec.tiku.lib.util.storage.StorageUtil;

import java.util.TreeMap;

/**
 * Reached through ARouter at this path, and the caller must supply the "id" extra read into the
 * field below.
 */
@Route(path = "/clas/trainingclock")
public class TrainingCampClockResultActivity extends BaseQkActivity<TrainingCampClockResultPresenter>
        implements TrainingCampClockResultContract.IView {
    @BindView(R2.id.ivSharePoster)
    ImageView ivSharePoster;
    @BindView(R2.id.cons_camp_screenshots_area)
    ConstraintLayout consCampScreenshotsArea;
    @BindView(R2.id.rivUserSelfIcon)
    RoundedImageView rivUserSelfIcon;
    @BindView(R2.id.tvUserName)
    AppCompatTextView tvUserName;
    @BindView(R2.id.tvStudyingDesc)
    AppCompatTextView tvStudyingDesc;
    @BindView(R2.id.tvStudyingDuration)
    AppCompatTextView tvStudyingDuration;
    @BindView(R2.id.tvStudyingDurationDesc)
    AppCompatTextView tvStudyingDurationDesc;
    @BindView(R2.id.tvClockRewardDesc)
    AppCompatTextView tvClockRewardDesc;
    @BindView(R2.id.tvCampKnowledgePoints)
    AppCompatTextView tvCampKnowledgePoints;
    @BindView(R2.id.tvCampKnowledgePointsDesc)
    AppCompatTextView tvCampKnowledgePointsDesc;
    @BindView(R2.id.tvRankOfClass)
    AppCompatTextView tvRankOfClass;
    @BindView(R2.id.tvRankOfClassDesc)
    AppCompatTextView tvRankOfClassDesc;
    @BindView(R2.id.ivQrCodeImage)
    AppCompatImageView ivQrCodeImage;
    @BindView(R2.id.tvDesc1)
    AppCompatTextView tvDesc1;
    @BindView(R2.id.tvDesc2)
    AppCompatTextView tvDesc2;
    @BindView(R2.id.ivShareWxFriendGroup)
    AppCompatImageView ivShareWxFriendGroup;
    @BindView(R2.id.tvShareWxFriendGroup)
    AppCompatTextView tvShareWxFriendGroup;
    @BindView(R2.id.llShareWxFriendGroup)
    LinearLayoutCompat llShareWxFriendGroup;
    @BindView(R2.id.llCampResultInfo)
    LinearLayoutCompat llCampResultInfo;
    @BindView(R2.id.llShareWx)
    LinearLayoutCompat llShareWx;

    /**
     * Filled by the ARouter injector from the Intent extra "id". Despite required = true, the
     * injector shown only logs when the extra is absent, so this can be null.
     */
    @Autowired(name = "id",required = true)
    public String id;

    @Override
    protected int initContentView() {
        return R.layout.clas_training_camp_clock_result_back;
    }

    @Override
    public void initInjector() {
        // Dagger injection supplies the presenter field, so it must have run before init
        // dereferences presenter.
        DaggerClasActivityComponent
                .builder()
                .activityModule(new ActivityModule(this))
                .applicationComponent(((QkBaseApplication) getApplication()).getmApplicationComponent())
                .build()
                .inject(this);
    }

    @Override
    protected void init() {
        setOnBack();
        // The view is attached before the report is requested, because the presenter answers
        // through the IView callbacks of this class.
        presenter.attachView(this, this);
        presenter.getTrainingCampReport(true, id);
    }

    @Override
    public String getFuncName() {
        return null;
    }

    @Override
    public void onCreateTrainingCampClockReport(TrainingCampReportRes reportRes) {
        // Text and the poster and QR images come from the report, with Glide loading the images
        // asynchronously. The user name and avatar come from the cached logged-in user instead.
        tvClockRewardDesc.setText(reportRes.content);
        GlideUtils.loadImageView(mContext,reportRes.poster,ivSharePoster);
        GlideUtils.loadImageView(mContext,reportRes.qrcode,ivQrCodeImage);
        tvDesc1.setText(reportRes.desc);
        tvDesc2.setText(reportRes.weixin);
        tvUserName.setText(UserInfoCache.getInstance().getUser().uname);
        tvStudyingDesc.setText(reportRes.intro);
        GlideUtils.loadAvatar(mContext,UserInfoCache.getInstance().getUser().onpic,rivUserSelfIcon);
    }

    @Override
    public void onUpdateClockDaysDetails(CharSequence date, String d) {
        // The presenter passes a ready-formatted value plus its caption, and the value is a
        // CharSequence, so styled text is kept as is. The two callbacks below follow the same
        // pattern.
        tvStudyingDuration.setText(date);
        tvStudyingDurationDesc.setText(d);
    }

    @Override
    public void onPunchTheCardResult(TrainingCardRes cardRes) {

    }

    @Override
    public void onUpdateClockKnowledgePointsDetails(CharSequence point, String d) {
        tvCampKnowledgePoints.setText(point);
        tvCampKnowledgePointsDesc.setText(d);

    }

    @Override
    public void onUpdateClockClassRankingDetails(CharSequence rank, String d) {
        tvRankOfClass.setText(rank);
        tvRankOfClassDesc.setText(d);

    }

    /**
     * Bound to both share rows; the binding class also wraps these clicks in a debouncing listener
     * before they arrive here.
     */
    @OnClick({R2.id.llShareWx, R2.id.llShareWxFriendGroup})
    public void onViewClicked(final View view) {
        // A second, app-level guard against repeated taps, so two screenshots and two share
        // screens are not produced.
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        // All share work runs inside permisstionGrant, because the screenshot is written to a file
        // in storage.
        PermissionUtil.checkSdcardPermission(false, this, new PermissionListener() {
            @Override
            public void permisstionGrant() {
                // The view id picks the branch, and each branch first checks
                // SocialUtils.isInstalledWeChat, showing a toast instead of sharing when it fails.
                int viewId = view.getId();
                if (viewId == R.id.llShareWx) {
                        if (!SocialUtils.isInstalledWeChat(TrainingCampClockResultActivity.this)) {
                            showToastMsg("请安装微信客户端");
                        } else {
                            // Captures only consCampScreenshotsArea. It names the file after the
                            // current millisecond count, e.g. 1700000000000.png in the temp
                            // storage area, so repeated shares write separate files.
                            Bitmap bitmap = SimpleUtils.screenshot(consCampScreenshotsArea);
                            String path = StorageUtil.getWritePath(System.currentTimeMillis() + ".png", StorageType.TYPE_TEMP);
                            BitmapUtil.saveFile(bitmap, path);
                            // The saved path travels as the thumbnail. isShareCircle = false
                            // selects the non-circle target, and the other fixed values are
                            // identical in both branches.
                            SocialShareScene socialShareScene = new SocialShareScene(-1);
                            socialShareScene.isShareCircle = false;
                            socialShareScene.appName = mContext.getResources().getString(com.cyvitec.tiku.core.R.string.qk_app_name);
                            socialShareScene.thumbnail = path;
                            socialShareScene.shareWay = "34";
                            socialShareScene.shareType = -1;
                            socialShareScene.desc = "";
                            socialShareScene.shareMediaObject = 1;
                            // Hands the scene to the "/libshare/wxentry" route as a Parcelable
                            // under "share", with "type" 2.
                            ARouter.getInstance()
                                    .build("/libshare/wxentry")
                                    .withInt("type", 2)
                                    .withParcelable("share", socialShareScene)
                                    .navigation(mContext);
                            // Tracked right after navigation is requested, so it counts share
                            // attempts, not confirmed shares; share_type labels the target.
                            TreeMap<String, String> properties = new TreeMap<>();
                            properties.put("share_type", "微信");
                            SensorsAPI.track("campSignShare",properties);
                        }
                } else if (viewId == R.id.llShareWxFriendGroup) {
                        if (!SocialUtils.isInstalledWeChat(TrainingCampClockResultActivity.this)) {
                            showToastMsg("请安装微信客户端");
                        } else {
                            Bitmap bitmap = SimpleUtils.screenshot(consCampScreenshotsArea);
                            String path = StorageUtil.getWritePath(System.currentTimeMillis() + ".png", StorageType.TYPE_TEMP);
                            BitmapUtil.saveFile(bitmap, path);
                            SocialShareScene socialShareScene = new SocialShareScene(-1);
                            socialShareScene.isShareCircle = true;
                            socialShareScene.appName = mContext.getResources().getString(com.cyvitec.tiku.core.R.string.qk_app_name);
                            socialShareScene.thumbnail = path;
                            socialShareScene.shareWay = "34";
                            socialShareScene.shareType = -1;
                            socialShareScene.desc = "";
                            socialShareScene.shareMediaObject = 1;
                            ARouter.getInstance()
                                    .build("/libshare/wxentry")
                                    .withInt("type", 2)
                                    .withParcelable("share", socialShareScene)
                                    .navigation(mContext);
                            TreeMap<String, String> properties = new TreeMap<>();
                            properties.put("share_type", "朋友圈");
                            SensorsAPI.track("campSignShare",properties);
                        }
                }
            }

            // On denial nothing is captured or shared.
            @Override
            public boolean permisstionDenied() {
                return false;
            }
        }, null, null);
    }
}
