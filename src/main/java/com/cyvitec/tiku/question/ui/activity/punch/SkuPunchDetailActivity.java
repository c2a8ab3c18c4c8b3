/*
 * Shows a shareable check-in summary card built from a PunchCourseDetails passed under
 * "punchDetail", picking one of two ViewStub layouts by its ptemplate value. init() inflates the
 * chosen stub, finds the card's views inside it, loads the images and sets the texts; the inflated
 * root clShareArea is then the area screenshotted by both the share and the save paths. Button
 * taps reach OnViewClick, which drops fast repeat taps, records an analytics event, then either
 * screenshots clShareArea into a PNG and hands its path to the "/libshare/wxentry" route, or saves
 * the PNG to image storage and shows a toast. Friend sharing and saving first ask for storage
 * permission, while the moments button calls shareToWechat directly.
 */
package com.cyvitec.tiku.question.ui.activity.punch;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.garrora.qingke.sdklib.pis.inter.PermissionListener;
import com.garrora.qingke.sdklib.pis.util.PermissionUtil;
import com.cyvitec.tiku.core.customview.CircleImageView;
import com.cyvitec.tiku.core.util.SimpleUtils;
import com.cyvitec.tiku.core.util.SocialUtils;
import com.cyvitec.tiku.core.util.com.UiUtil;
import com.cyvitec.tiku.core.util.glide.GlideUtils;
import com.cyvitec.tiku.core.util.media.BitmapUtil;
import com.cyvitec.tiku.core.util.sensors.SensorsAPI;
import com.cyvitec.tiku.core.util.sensors.util.SensorVerifyUtil;
import com.cyvitec.tiku.core.util.sys.DeviceUtil;
import com.cyvitec.tiku.lib.cache.UserInfoCache;
import com.cyvitec.tiku.lib.entity.SocialShareScene;
import com.cyvitec.tiku.lib.entity.sku.punch.PunchCourseDetails;
import com.cyvitec.tiku.lib.util.ClickUtil;
import com.cyvitec.tiku.lib.util.storage.StorageType;
import com.cyvitec.tiku.lib.util.storage.StorageUtil;
import com.cyvitec.tiku.question.R;
import com.cyvitec.tiku.question.R2;
import com.cyvitec.tiku.question.ui.activity.base.BaseQuestionActivity;

import java.util.TreeMap;

@Route(path = "/question/skupunchdetail")
public class SkuPunchDetailActivity extends BaseQuestionActivity {

    /**
     * Injected from the "punchDetail" extra; if it is still null, init() builds no card, and
     * postSensorShareType sends no event.
     */
    @Autowired(name = "punchDetail", required = true)
    public PunchCourseDetails mPunchDetail;

    @BindView(R2.id.tvWeChatFriend)
    TextView tvWeChatFriend;
    @BindView(R2.id.tvWeChatCircle)
    TextView tvWeChatCircle;
    @BindView(R2.id.tvDownloadImg)
    TextView tvDownloadImg;
    @BindView(R2.id.ivClose)
    ImageView ivClose;
    @BindView(R2.id.vsEmplate1)
    ViewStub vsEmplate1;
    @BindView(R2.id.vsEmplate2)
    ViewStub vsEmplate2;

    /**
     * These views live inside whichever template stub init() inflates, so they stay null until
     * init() runs, and findViewById leaves null any id that the chosen template lacks.
     */
    ImageView ivScreenBg;//是bg
    CircleImageView civAvatar;
    TextView tvNickName, tvCountDays, tvKnowledgeNum;//1 知识点
    ImageView ivQrcode;
    TextView tvJoinUs;

    /**
     * Root of the inflated template and the source of every screenshot, so its on-screen size sets
     * the size of the shared or saved image.
     */
    ConstraintLayout clShareArea;

    @Override
    protected int initContentView() {
        return R.layout.que_activity_punch_detail;
    }

    @Override
    protected void init() {
        // Returning here leaves both stubs uninflated and clShareArea null.
        if (mPunchDetail == null) {
            return;
        }
        // Only ptemplate 1 picks vsEmplate1; any other value, including 0, falls to vsEmplate2. A
        // ViewStub can be inflated only once, so this must run a single time per activity.
        if (mPunchDetail.ptemplate == 1) {
            clShareArea = (ConstraintLayout) vsEmplate1.inflate();
            tvKnowledgeNum = clShareArea.findViewById(R.id.tvKnowledgeNum);
        } else {
            clShareArea = (ConstraintLayout) vsEmplate2.inflate();
        }
        ivScreenBg = clShareArea.findViewById(R.id.ivScreenBg);
        civAvatar = clShareArea.findViewById(R.id.civAvatar);
        tvNickName = clShareArea.findViewById(R.id.tvNickName);
        tvCountDays = clShareArea.findViewById(R.id.tvCountDays);
        tvKnowledgeNum = clShareArea.findViewById(R.id.tvKnowledgeNum);
        ivQrcode = clShareArea.findViewById(R.id.ivQrcode);
        tvJoinUs = clShareArea.findViewById(R.id.tvJoinUs);

        GlideUtils.loadImageView(mContext, mPunchDetail.shareimg, ivScreenBg);
        // The avatar and the nickname come from the cached logged-in user, not from mPunchDetail.
        GlideUtils.loadImageView(mContext, UserInfoCache.getInstance().getUser().onpic, civAvatar);
        GlideUtils.loadImageView(mContext, mPunchDetail.qrcode, ivQrcode);

        // The custom font is applied to the day count in both templates, but to the knowledge
        // count only in template 1.
        UiUtil.setFonntsBebasNeue(mContext, tvCountDays);
        if (mPunchDetail.ptemplate == 1) {
            UiUtil.setFonntsBebasNeue(mContext, tvKnowledgeNum);
            // size1 and size2 are 25sp and 12sp converted to pixels, and the same color is passed
            // for all three parts of each label.
            int size1 = DeviceUtil.sp2px(25);
            int size2 = DeviceUtil.sp2px(12);
            int color = getResources().getColor(R.color.color_0086d7);

            tvCountDays.setText(UiUtil.getShowText(mPunchDetail.studytotal, "", "天",
                    color, color, color, size1, size1, size2));
            // knofinish goes through String.valueOf while studytotal is passed as it is.
            tvKnowledgeNum.setText(UiUtil.getShowText(String.valueOf(mPunchDetail.knofinish), "", "个",
                    color, color, color, size1, size1, size2));


            tvNickName.setText(UserInfoCache.getInstance().getUser().uname);

            // Two invitation lines joined by a newline, each with its second part set in #0086d7.
            tvJoinUs.setText(UiUtil.getShowText("邀请你和孩子一起", "0元学", "#0086d7").append("\n")
                    .append(UiUtil.getShowText("打卡还有", "额外奖励", "#0086d7")));
        } else {
            // Template 2 uses plain concatenated text with no styled spans, so studytotal 30
            // appears inline as "…30天".
            tvCountDays.setText("我在学而思轻课学习了" + mPunchDetail.studytotal + "天");
            tvNickName.setText(UserInfoCache.getInstance().getUser().uname);
            tvJoinUs.setText("加入进来和我一起学习");
        }
    }

    @OnClick({R2.id.tvWeChatFriend
            , R2.id.tvWeChatCircle
            , R2.id.tvDownloadImg
            , R2.id.ivClose})
    public void OnViewClick(final View v) {
        // Drops a tap that follows another too quickly, so a share or save flow does not start
        // twice.
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        int i = v.getId();
        if (i == R.id.tvWeChatCircle) {
            postSensorShareType("朋友圈");
            shareToWechat(true);
        } else if (i == R.id.tvWeChatFriend) {
            // Friend sharing runs only after storage permission is granted; on denial a toast is
            // shown and permisstionDenied returns true.
            PermissionUtil.checkSdcardPermission(false, this,
                    new PermissionListener() {
                        @Override
                        public void permisstionGrant() {
                            postSensorShareType("分享微信好友");
                            shareToWechat(false);
                        }

                        @Override
                        public boolean permisstionDenied() {
                            showToastMsg("获取存储权限失败，该功能暂不支持使用");
                            return true;
                        }
                    }, null, null);
        } else if (i == R.id.tvDownloadImg) {
            PermissionUtil.checkSdcardPermission(false, this,
                    new PermissionListener() {
                        @Override
                        public void permisstionGrant() {
                            postSensorShareType("保存图片");
                            // Captures the card as it is rendered now; the file is named from the
                            // current time in milliseconds, so each save gets a new name, and it
                            // goes to TYPE_IMAGE storage rather than the TYPE_TEMP storage used
                            // for sharing.
                            Bitmap bitmap = SimpleUtils.screenshot(clShareArea);
                            String filePath = StorageUtil.getWritePath(System.currentTimeMillis() + ".png", StorageType.TYPE_IMAGE);
                            // Only onSuccess reacts, with a toast; start, failure and finish do
                            // nothing, so a failed save shows no message.
                            BitmapUtil.saveFile(SkuPunchDetailActivity.this, bitmap, filePath, new BitmapUtil.OnSaveListEner() {
                                @Override
                                public void onStart() {

                                }

                                @Override
                                public void onSuccess(String path) {
                                    showToastMsg("保存成功！");
                                }

                                @Override
                                public void onFailure(String path) {

                                }

                                @Override
                                public void onFinish() {

                                }
                            });
                        }

                        @Override
                        public boolean permisstionDenied() {
                            showToastMsg("获取存储权限失败，该功能暂不支持使用");
                            return true;
                        }
                    }, null, null);
        } else if (i == R.id.ivClose) {
            // The close button ends the activity.
            finish();
        }
    }

    /**
     * Sends one "sharePage365ButtonClick" event whose button_type is the label passed in, plus the
     * goods and check-in campaign fields of mPunchDetail; actype is first mapped through
     * SensorVerifyUtil.
     */
    private void postSensorShareType(String type) {
        if (mPunchDetail == null) {
            return;
        }

        // A TreeMap keeps the property keys in sorted order.
        TreeMap<String, String> sensorProperty = new TreeMap<>();
        sensorProperty.put("button_type", type);
        sensorProperty.put("goods_id", mPunchDetail.gid);
        sensorProperty.put("goods_name", mPunchDetail.goodsname);
        sensorProperty.put("salepromotion_id", mPunchDetail.clockid);
        sensorProperty.put("salepromotion_name", mPunchDetail.clockname);

        sensorProperty.put("salepromotion_type", SensorVerifyUtil.getPunchActivityType(mPunchDetail.actype));

        SensorsAPI.track("sharePage365ButtonClick", sensorProperty);
    }

    /**
     * Returns with a toast when WeChat is not installed; otherwise screenshots clShareArea, writes
     * it with the two-argument saveFile, which takes no completion callback, and sends the file
     * path as the share thumbnail. isCircle picks moments (true) or a friend chat (false).
     */
    private void shareToWechat(boolean isCircle) {
        if (!SocialUtils.isInstalledWeChat(mContext)) {
            showToastMsg("请安装微信客户端");
            return;
        }
        Bitmap bitmap = SimpleUtils.screenshot(clShareArea);
        String filePath = StorageUtil.getWritePath(System.currentTimeMillis() + ".png", StorageType.TYPE_TEMP);
        BitmapUtil.saveFile(bitmap, filePath);

        // The share is marked as an image through shareMediaObject; desc is left empty.
        SocialShareScene shareInfo = new SocialShareScene(-1);
        shareInfo.isShareCircle = isCircle;
        shareInfo.appName = mContext.getResources().getString(com.cyvitec.tiku.core.R.string.qk_app_name);
        shareInfo.thumbnail = filePath;

        shareInfo.shareWay = "34";
        shareInfo.shareType = -1;
        shareInfo.desc = "";
        shareInfo.shareMediaObject = 1;//1图片

        // The share scene travels as a parcelable extra named "share" with an int extra "type" of
        // 2 to the "/libshare/wxentry" route, using mContext for navigation.
        ARouter.getInstance().build("/libshare/wxentry")
                .withInt("type", 2)
                .withParcelable("share", shareInfo)
                .navigation(mContext);

        // This second event is tracked on every share call that gets past the install check,
        // whether friend or moments.
        TreeMap<String, String> sensorParams = new TreeMap<>();
        sensorParams.put("share_type", "微信");
        SensorsAPI.track("campSignShare", sensorParams);
    }

    @Override
    public void initInjector() {

    }

    @Override
    public String getFuncName() {
        return null;
    }

    @Override
    protected void onPause() {
        // Passing 0 and 0 switches off the transition animation when this screen is left.
        overridePendingTransition(0, 0);
        super.onPause();
    }
}
