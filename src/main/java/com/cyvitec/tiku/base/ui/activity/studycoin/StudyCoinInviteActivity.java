/*
 * Shows an invite page: init attaches the view to the presenter and requests the invite record,
 * and the contract callbacks either fill the page (onInvite) or close it (onInviteFail). onInvite
 * renders the HTML intro, lays out a row of invited users' avatars, and builds shareScene. The
 * four share buttons later hand shareScene to the WeChat or QQ share screens. Before onInvite has
 * run, shareScene is null, and a share tap only has an effect when the app is not installed, in
 * which case a toast is shown and the page closes.
 */
package com.cyvitec.tiku.base.ui.activity.studycoin;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.cyvitec.tiku.base.R;
import com.cyvitec.tiku.base.R2;
import com.cyvitec.tiku.base.ui.activity.base.BaseCommonActivity;
import com.cyvitec.tiku.base.ui.contract.studycoin.StudyCoinInviteContract;
import com.cyvitec.tiku.base.ui.presenter.studycoin.StudyCoinInvitePresenter;
import com.cyvitec.tiku.core.customview.CircleImageView;
import com.cyvitec.tiku.core.util.MessageToast;
import com.cyvitec.tiku.core.util.SocialUtils;
import com.cyvitec.tiku.core.util.glide.GlideUtils;
import com.cyvitec.tiku.core.util.sys.AppUtil;
import com.cyvitec.tiku.core.util.sys.DeviceUtil;
import com.cyvitec.tiku.lib.entity.SocialShareScene;
import com.cyvitec.tiku.lib.newentity.InviteRecordRes;
import com.cyvitec.tiku.libshare.SocialActivity;
import com.cyvitec.tiku.wxapi.WXEntryActivity;

@Route(path = "/comn/studycoin/invite")
public class StudyCoinInviteActivity extends BaseCommonActivity<StudyCoinInvitePresenter> implements StudyCoinInviteContract.View {

    @BindView(R2.id.tv_invite_person_info)
    TextView tv_invite_person_info;
    @BindView(R2.id.tv_invite_intro)
    TextView tv_invite_intro;
    @BindView(R2.id.ll_bottom_users_list)
    LinearLayout ll_bottom_users_list;
    @BindView(R2.id.line_user_top)
    View line_user_top;
    /**
     * Built in onInvite. Both share handlers return early while it is still null.
     */
    SocialShareScene shareScene;

    /**
     * Starts the page with an explicit intent and no extras, which matches bundleData reading
     * nothing.
     */
    public static void actionLaunch(Context context) {
        Intent intent = new Intent(context, StudyCoinInviteActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int initContentView() {
        return R.layout.coin_activity_invite;
    }

    @Override
    public void initInjector() {

        actComponent.inject(this);
    }

    @Override
    protected void init() {
        setOnBack();
        // The view is attached before the request is made, so the result callbacks have a target.
        presenter.attachView(this, this);
        presenter.getInviteRecord();
    }

    /**
     * A tap on tvShareWeiXinFriend shares with the circle flag set and a tap on tvShareWeiXin
     * without it. QQ and Qzone pass platform codes 3 and 4 to SocialActivity.
     */
    @OnClick({R2.id.tvShareWeiXin, R2.id.tvShareWeiXinFriend, R2.id.tvShareQQ, R2.id.tvShareQzone, R2.id.iv_close})
    @SuppressLint("InvalidR2Usage")
    @SensorsDataInstrumented
    public void onClick(View v) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        int id = v.getId();
        if (id == R.id.tvShareWeiXin) {
            shareWeiXin(false);
        } else if (id == R.id.tvShareWeiXinFriend) {
            shareWeiXin(true);
        } else if (id == R.id.tvShareQQ) {
            shareQQ(3);
        } else if (id == R.id.tvShareQzone) {
            shareQQ(4);
        } else if (id == R.id.iv_close) {
            finish();
        }
    }

    /**
     * If QQ is missing, the whole page closes after the toast instead of staying open for another
     * choice.
     */
    private void shareQQ(int platformCode) {
        boolean bo = SocialUtils.isInstalledQQ(this);
        if (!bo) {
            MessageToast.showToast(R.string.tips_not_install_qq);
            finish();
            return;
        }
        if (shareScene == null) return;
        SocialActivity.actionLaunch(this, shareScene, platformCode);
    }

    /**
     * isShareCircle is written onto the shared shareScene object, so the flag left on it is the
     * one from the last WeChat button tapped.
     */
    private void shareWeiXin(boolean isCircle) {
        boolean bo = SocialUtils.isInstalledWeChat(this);
        if (!bo) {
            showToastMsg(getString(R.string.tips_not_install_wx));
            finish();
            return;
        }
        if (shareScene == null) return;

        shareScene.isShareCircle = isCircle;
        WXEntryActivity.actionLaunch(this, shareScene, 2);
    }

    @Override
    public void onInvite(InviteRecordRes res) {
        if (res==null){
            return;
        }
        String intro1=res.intro;
        // API 24 and later use the overload that takes a mode flag; older devices use the
        // single-argument form.
        if (Build.VERSION.SDK_INT >= 24) {
            tv_invite_intro.setText(Html.fromHtml(intro1, Html.FROM_HTML_MODE_COMPACT));
        } else {
            tv_invite_intro.setText(Html.fromHtml(intro1));
        }
        // Lets a long intro scroll inside its TextView instead of being cut off.
        tv_invite_intro.setMovementMethod(ScrollingMovementMethod.getInstance());
        // A null users object or an empty list hides the heading, the avatar row and the divider
        // together.
        if(res.users==null|| AppUtil.isEmptyColls(res.users.list)){
            tv_invite_person_info.setVisibility(View.GONE);
            ll_bottom_users_list.setVisibility(View.GONE);
            line_user_top.setVisibility(View.GONE);
        }else {
            tv_invite_person_info.setVisibility(View.VISIBLE);
            ll_bottom_users_list.setVisibility(View.VISIBLE);
            line_user_top.setVisibility(View.VISIBLE);
            tv_invite_person_info.setText(Html.fromHtml(res.users.intro));
            int itemWidth = DeviceUtil.dip2px(this, 38);
            int itemMargin = DeviceUtil.dip2px(this, 20);
            // Trace at density 1 on a 360dp screen: max is 340 and each avatar adds 58. After five
            // avatars totalDis is 290, which is not above 340, so a sixth is added (348). The
            // seventh iteration then breaks, leaving six avatars.
            int max = DeviceUtil.getScreenW(this) - DeviceUtil.dip2px(this, 20);
            int totalDis=0;
            // Clears avatars from any earlier callback so that a repeated result does not
            // duplicate the row.
            ll_bottom_users_list.removeAllViews();
            for (int i=0;i<res.users.list.size();i++){
                if (totalDis>max)break;
                CircleImageView circleImageView = new CircleImageView(this);
                GlideUtils.loadAvatar(this, res.users.list.get(i).onpic, circleImageView);
                ll_bottom_users_list.addView(circleImageView);
                // Read after addView, because LinearLayout assigns default
                // LinearLayout.LayoutParams when a child is added. Before that call the params
                // would be null and the cast would fail.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) circleImageView.getLayoutParams();
                layoutParams.height = itemWidth;
                layoutParams.width = itemWidth;
                layoutParams.setMargins(itemMargin,0,0,0);
                circleImageView.setLayoutParams(layoutParams);
                totalDis+=itemWidth+itemMargin;
            }
        }

        // The scene is created even when res.share is null. In that case the share fields stay
        // unset by this code, yet the share buttons no longer return early.
        shareScene = new SocialShareScene(3);
        if (res.share!=null){
            shareScene.appName = getString(R.string.qk_app_name);
            shareScene.desc = res.share.intro;
            shareScene.thumbnail = res.share.pic;
            shareScene.url = res.share.url;
            shareScene.title = res.share.title;
            shareScene.token = res.share.token;
        }
    }

    @Override
    public void onInviteFail() {
        finish();
    }

    @Override
    protected void bundleData(@Nullable Bundle bundle) {

    }

    @Override
    public String getFuncName() {
        return "StudyCoinInviteActivity";
    }
}
