/*
 * Shows a class invite code passed in through start, and offers three actions on it: copy it to
 * the clipboard, leave the screen, or send a share request to the share route. init reads the code
 * from the launch intent into mInviteCode, and the copy and share handlers both read that field.
 * If the screen is opened without start, the extra is absent and the code stays null.
 */
package com.cyvitec.tiku.new_classes.ui.activity.teacher;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cyvitec.tiku.core.util.StatusBarUtil;
import com.cyvitec.tiku.core.util.sensors.SensorsAPI;
import com.cyvitec.tiku.lib.Config;
import com.cyvitec.tiku.lib.entity.SocialShareScene;
import com.cyvitec.tiku.lib.util.ClickUtil;
import com.cyvitec.tiku.new_classes.R;
import com.cyvitec.tiku.new_classes.ui.activity.base.BaseClassesComActivity;
import com.cyvitec.tiku.new_classes.ui.contract.teacher.InviteMemberContract;
import com.cyvitec.tiku.new_classes.ui.presenter.teacher.InviteMemberPresenter;

public class InviteMemberActivity extends BaseClassesComActivity<InviteMemberPresenter> implements InviteMemberContract.View {

    /**
     * start and init must use the same intent extra key.
     */
    private static final String KEY_INVITE_CODE="INVITE_CODE";

    public static void start(Context context, String inviteCode) {
        Intent intent = new Intent(context, InviteMemberActivity.class);
        intent.putExtra(KEY_INVITE_CODE, inviteCode);

        context.startActivity(intent);
    }

    @BindView(R.id.classNoText)
    TextView classNoText;

    private String mInviteCode;

    @Override
    protected int initContentView() {
        return R.layout.clas_activity_invite_member;
    }

    @Override
    public void initInjector() {

        mActivityComponent.inject(this);
    }

    @Override
    protected void init() {

        presenter.attachView(this, this);

        mInviteCode = getIntent().getStringExtra(KEY_INVITE_CODE);
        classNoText.setText(mInviteCode);
        // Records a page-load tracking event only after the code is on screen.
        SensorsAPI.track("ICMPageLoading");
    }

    @Override
    public String getFuncName() {
        return null;
    }

    @Override
    protected void setViewBefore() {
        StatusBarUtil.setColor(this, 0xFF279DFF);
    }

    public void onCopyClassNoClick(View view) {
        ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText(null, mInviteCode);
        cmb.setPrimaryClip(clipData);
        showToastMsg("成功复制到剪贴板");
    }

    public void onBackClick(View view) {
        finish();
    }

    public void onInviteMember(View view) {
        // Returns early when ClickUtil reports a fast double click, so a quick second tap does not
        // open a second share.
        if (ClickUtil.isFastDoubleClick()) {
            return ;
        }

        SocialShareScene shareScene = new SocialShareScene(100);
        // The app name fills the title, description and thumbnail fields alike.
        shareScene.appName = mContext.getResources().getString(com.cyvitec.tiku.core.R.string.qk_app_name);
        shareScene.title = shareScene.appName;
        shareScene.desc = shareScene.appName;
        shareScene.thumbnail = shareScene.appName;


        // The share link is the invite-classmate base URL with the code appended directly; a code
        // ABC123 yields the base URL followed by ABC123.
        shareScene.url = Config.getInviteClassmateUrl() + mInviteCode;
        shareScene.shareWay="34";
        shareScene.pageFrom="webview_share";

        // Opens the route registered at /libshare/share and passes the scene as a Parcelable
        // extra.
        ARouter.getInstance()
                .build("/libshare/share")
                .withParcelable("shareScene", shareScene)
                .navigation();
    }
}
