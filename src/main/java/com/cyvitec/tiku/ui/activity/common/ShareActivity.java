/*
 * Share picker that appears as a sheet at the bottom of the screen, driven by a SocialShareScene
 * passed under "share". A channel tap records the channel in shareType and calls shareByPlatform.
 * For the "team_realtive" type this shares at once; otherwise SharePresenter loads share data, and
 * onShareLoaded copies it into the scene before calling shareByType. shareByType hands the scene
 * to SocialActivity for QQ and Qzone, or to WXEntryActivity for WeChat and Moments. The invite
 * button opens AddRMTeamActivity; results for codes 102, 103 and 104 reach onActivityResult, which
 * sends NIM messages to the chosen friends through shareToIm.
 */
package com.cyvitec.tiku.ui.activity.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.cyvitec.neteaseim.common.util.NimUtil;
import com.cyvitec.neteaseim.session.extension.NoteAttachment;
import com.cyvitec.neteaseim.session.extension.TeamInviteAttachment;
import com.cyvitec.tiku.R;
import com.cyvitec.tiku.lib.entity.Share;
import com.cyvitec.tiku.ui.activity.BaseTitleLoadActivity;
import com.cyvitec.tiku.ui.activity.team.AddRMTeamActivity;
import com.cyvitec.tiku.ui.view.ShareView;
import com.cyvitec.tiku.ui.presenter.SharePresenter;
import com.cyvitec.tiku.util.EventTracker;
import com.cyvitec.tiku.util.PackageInstallUtils;
import com.cyvitec.tiku.util.ToastUtil;
import com.cyvitec.tiku.wxapi.SocialActivity;
import com.cyvitec.tiku.wxapi.WXEntryActivity;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * Activity - 分享页面
 */
public class ShareActivity extends BaseTitleLoadActivity implements ShareView {

    @Inject SharePresenter presenter;

    @BindView(R.id.tvAppInvate) TextView tvAppInvate;

    /**
     * Read from the "share" extra in initUiAndData. A null scene finishes the activity there, so
     * the click and result handlers expect it to be set.
     */
    SocialShareScene shareScene;
    //分享类别
    int shareType;

    /**
     * Copied from the scene during setup and passed unchanged to the presenter's loadShare.
     */
    String shareTitle = null;
    String shareContent = null;
    String shareUrl = null;

    /**
     * The activity finishes in both branches. The number passed on to SocialActivity.startShare is
     * 3 for QQ and 4 for Qzone, as chosen in shareByType.
     */
    private void shareViaSocial(int shareType) {
        if (!PackageInstallUtils.isQQInstalled(this)) {
            ToastUtil.show("请安装QQ客户端");
            finish();
        } else {
            SocialActivity.startShare(this, shareScene, shareType);
            finish();
        }
    }

    /**
     * 启动
     *
     * @param context    context
     * @param shareScene 分享场景
     */
    public static void start(Context context, SocialShareScene shareScene) {
        // The "share" key must match getParcelableExtra in initUiAndData. The cast means the
        // caller must be an Activity, or a ClassCastException is thrown.
        Intent intent = new Intent(context, ShareActivity.class);
        intent.putExtra("share", shareScene);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.share_snack_in, 0);
    }

    /**
     * 启动并等待结果
     */
    public static void startForResult(Context context, SocialShareScene shareScene, int requestCode) {
        // A successful invite reaches the caller as RESULT_OK through setResult in
        // onActivityResult.
        Intent intent = new Intent(context, ShareActivity.class);
        intent.putExtra("share", shareScene);

        ((Activity) context).startActivityForResult(intent, requestCode);
        ((Activity) context).overridePendingTransition(R.anim.share_snack_in, 0);
    }

    /**
     * 第三方分享后台接口
     */
    private void shareByPlatform(String title, String content, String url) {

        // The "team_realtive" type skips the presenter request and shares the scene as it was
        // passed in. Every other type waits for onShareLoaded.
        if (TextUtils.equals("team_realtive", shareScene.type)) {
            shareByType();
        } else {
            presenter.loadShare(title, content, url);
        }
    }

    private void shareToWeChat(boolean shareName) {
        if (!PackageInstallUtils.isWeChatInstalled(this)) {
            ToastUtil.show("请安装微信客户端");
            finish();
        } else {
            // Moments (type 4) sets toTimeline to true and WeChat chat (type 3) sets it to false.
            // The constant 2 is passed to WXEntryActivity.startShare for both.
            shareScene.toTimeline = shareName;
            WXEntryActivity.startShare(this, shareScene, 2);
            finish();
        }
    }

    /**
     * 根据分享类型分享
     */
    public void shareByType() {
        // shareType is 1 for QQ, 2 for Qzone, 3 for WeChat and 4 for Moments, set in
        // onButterClick. Any other value, such as 0 before a tap, does nothing and leaves the
        // activity open.
        switch (shareType) {
            case 1:
                shareViaSocial(3);
                break;
            case 2:
                shareViaSocial(4);
                break;
            case 3:
                shareToWeChat(false);
                break;
            case 4:
                shareToWeChat(true);
                break;
        }
    }

    /**
     * 分享到云信
     */
    public void shareToIm(int requestCode, String friendIds) {
        // A comma-separated id list: for example, "a,b" gives two recipients, and each one gets
        // its own P2P message.
        String[] uids = friendIds.split(",");

        // Codes 102 and 104 send a team invite card and code 103 sends a note card. Any other code
        // sends nothing but still finishes.
        if (102 == requestCode
                || 104 == requestCode) {
            //分享到云信
            TeamInviteAttachment teamInviteAttachment = new TeamInviteAttachment();
            teamInviteAttachment.icon = shareScene.imageUrl;
            teamInviteAttachment.url = "cyvitec://?act=grp_invite&gid=" + shareScene.extras
                    .get("teamId");
            teamInviteAttachment.msg = "我在" + shareScene.title + "群组,等待你的加入，快来吧！";
            teamInviteAttachment.btn = "申请加入";

            for (String uid : uids) {
                IMMessage teamInviteMessage = MessageBuilder.createCustomMessage(uid,
                        SessionTypeEnum.P2P, teamInviteAttachment);
                String content = NimUtil.getIosPayload(uid, SessionTypeEnum.P2P);
                teamInviteMessage.setPushPayload(content);
                // The false argument marks this as a first send, not a resend. The loop does not
                // wait for delivery before the toast is shown.
                NIMClient.getService(MsgService.class).sendMessage(teamInviteMessage, false);
            }
            showToastMsg("发送成功");
        } else if (103 == requestCode) {
            NoteAttachment noteAttachment = new NoteAttachment();
            noteAttachment.url = "cyvitec://?act=grp_notetopic&id=" + shareScene.extras.get
                    ("noteId");
            // Both buttons open the same note URL and differ only in their labels.
            noteAttachment.btn1 = noteAttachment.url;
            noteAttachment.btn2 = noteAttachment.url;
            noteAttachment.btn1txt = "赞";
            noteAttachment.btn2txt = "回复";
            noteAttachment.msg = shareScene.extras.get("content");
            noteAttachment.icon = shareScene.extras.get("img");
            noteAttachment.title = shareScene.extras.get("knowledge");

            for (String uid : uids) {
                IMMessage teamInviteMessage = MessageBuilder.createCustomMessage(uid,
                        SessionTypeEnum.P2P, noteAttachment);
                String content = NimUtil.getIosPayload(uid, SessionTypeEnum.P2P);
                teamInviteMessage.setPushPayload(content);
                NIMClient.getService(MsgService.class).sendMessage(teamInviteMessage, false);
            }
            showToastMsg("分享成功");
        }
        // Finishes after any code, whether or not messages were sent.
        finish();
    }

    @Override
    public void onShareLoaded(Share share) {
        // Fills the scene from the server result, then shares on the channel that was recorded
        // before loadShare was called.
        shareScene.appName = getString(R.string.app_name);
        shareScene.title = share.title;
        shareScene.intro = share.intro;
        shareScene.imageUrl = share.pic;
        shareScene.url = share.url;
        shareScene.token = share.token;
        shareByType();
    }

    @Override
    public void onShareDismissed() {
        finish();
    }

    @Override
    public void finish() {
        super.finish();
        // Pairs with the share_snack_in entry animation. It runs on every finish, including the
        // early exits.
        overridePendingTransition(0, R.anim.share_snack_out);
    }

    @Override
    public int initContentView() {
        return R.layout.activity_share;
    }

    @Override
    public void initInjector() {
        mActivityComponent.inject(this);
    }

    @Override
    protected void initUiAndData(Bundle savedInstanceState) {
        // Attached before the null check, so the detachView in onDestroy always has a matching
        // attach, even on an early finish.
        presenter.attachView(this);
        shareScene = getIntent().getParcelableExtra("share");
        if (null == shareScene) {
            finish();
        } else {
            shareTitle = shareScene.shareTitle;
            shareContent = shareScene.shareContent;
            shareUrl = shareScene.shareUrl;
            //判断是否显示应用邀请
            if ("team_realtive".equals(shareScene.type)) {
                tvAppInvate.setVisibility(View.VISIBLE);
            }

            // Anchors the window to the bottom of the screen.
            getWindow().setGravity(Gravity.BOTTOM);

            if (!TextUtils.isEmpty(shareScene.statLabel)) {
                EventTracker.trackShareScene(this, shareScene.statLabel);
            }
        }
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for codes 102, 103 or 104 that carries data is handled; anything else
        // just closes.
        if (resultCode == RESULT_OK
                && (102 == requestCode
                || 104 == requestCode
                || 103 == requestCode) && data != null) {
            String friendIds = data.getStringExtra("friendIds");
            boolean inviteSucc = data.getBooleanExtra("inviteIsSucc", false);
            // The success flag takes priority: RESULT_OK goes back to the caller and no messages
            // are sent.
            if (inviteSucc) {
                setResult(RESULT_OK);
                finish();
            } else if (TextUtils.isEmpty(friendIds) || shareScene.extras == null) {
                finish();
            } else {
                shareToIm(requestCode, friendIds);
            }
        } else {
            finish();
        }
    }

    @OnClick({
            R.id.tvShareQQ, R.id.tvShareQzone,
            R.id.tvShareWeiXin, R.id.tvShareWeiXinFriend, R.id.tvAppInvate, R.id.btnCancel
    })
    public void onButterClick(View view) {

        // shareType must be set before shareByPlatform, because shareByType reads it later,
        // possibly after the presenter's asynchronous load.
        switch (view.getId()) {
            case R.id.tvShareWeiXin:
                shareType = 3;
                EventTracker.trackShareChannel(this, "微信");
                shareByPlatform(shareTitle, shareContent, shareUrl);
                break;
            case R.id.tvShareWeiXinFriend:
                shareType = 4;
                EventTracker.trackShareChannel(this, "朋友圈");
                shareByPlatform(shareTitle, shareContent, shareUrl);
                break;
            case R.id.tvShareQQ:
                shareType = 1;
                EventTracker.trackShareChannel(this, "QQ");
                // Checking here avoids a share-data request when QQ is missing; shareViaSocial
                // checks again before handing off.
                if (!PackageInstallUtils.isQQInstalled(this)) {
                    ToastUtil.show("请安装QQ客户端");
                    finish();
                } else {
                    shareByPlatform(shareTitle, shareContent, shareUrl);
                }
                break;
            case R.id.tvShareQzone:
                shareType = 2;
                EventTracker.trackShareChannel(this, "空间");
                if (!PackageInstallUtils.isQQInstalled(this)) {
                    ToastUtil.show("请安装QQ客户端");
                    finish();
                } else {
                    shareByPlatform(shareTitle, shareContent, shareUrl);
                }
                break;
            case R.id.tvAppInvate:
                if ("team_realtive".equals(shareScene.type)) {
                    ArrayList<String> uids = new ArrayList<>();
                    if (shareScene.extras != null) {

                        // For example, "u1,u2" becomes the list [u1, u2] passed to
                        // AddRMTeamActivity. An empty value gives an empty list.
                        if (!TextUtils.isEmpty(shareScene.extras.get("alreadyUids")))
                            for (String uid : shareScene.extras.get("alreadyUids").split(",")) {
                                uids.add(uid);
                            }

                        // Integer.parseInt throws NumberFormatException if "requestCode" is absent
                        // or not numeric.
                        AddRMTeamActivity.start(mContext, shareScene.extras, uids,
                                Integer.parseInt(shareScene.extras.get("requestCode")));
                    }
                }
                break;
            case R.id.btnCancel:
                EventTracker.trackShareCancel(this, "取消");
                finish();
                break;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the attachView in initUiAndData.
        presenter.detachView();
    }
}
