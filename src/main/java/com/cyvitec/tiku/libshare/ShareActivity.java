/*
 * Shows a bottom-aligned sheet of share targets for a SocialShareScene taken from the "shareScene"
 * intent extra, hiding the options that the scene's shareWay does not list. A click stores a
 * target code in where_to_share. thirdPartyShare then either shares the scene as passed in, or
 * first asks the presenter for share details. The presenter's success callback fills the scene and
 * calls shareByType, which hands off to a QQ share screen or WXEntryActivity. The share, cancel
 * and detail-failure paths all close the screen through finish, which plays the slide-out
 * animation.
 */
package com.cyvitec.tiku.libshare;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.cyvitec.tiku.core.base.activity.BaseQkActivity;
import com.cyvitec.tiku.core.base.application.QkBaseApplication;
import com.cyvitec.tiku.core.injector.moudle.ActivityModule;
import com.cyvitec.tiku.core.util.MessageToast;
import com.cyvitec.tiku.core.util.SocialUtils;
import com.cyvitec.tiku.lib.entity.Share;
import com.cyvitec.tiku.lib.entity.SocialShareScene;
import com.cyvitec.tiku.lib.util.rxbus.EvWXShareTouch;
import com.cyvitec.tiku.lib.util.rxbus.RxBus;
import com.cyvitec.tiku.libshare.contract.ShareContract;
import com.cyvitec.tiku.libshare.injector.DaggerShareActComponent;
import com.cyvitec.tiku.libshare.presenter.SharePresenter;
import com.cyvitec.tiku.wxapi.WXEntryActivity;

import java.util.Map;

@Route(path = "/libshare/share")
public class ShareActivity extends BaseQkActivity<SharePresenter> implements ShareContract.View {
	@BindView(R2.id.tvAppInvate)
	TextView tvAppInvate;
	@BindView(R2.id.tvShareQQ)
	TextView tvShareQQ;
	@BindView(R2.id.tvShareQzone)
	TextView tvShareQzone;
	@BindView(R2.id.tvShareWeiXin)
	TextView tvShareWeiXin;
	@BindView(R2.id.tvShareWeiXinFriend)
	TextView tvShareWeiXinFriend;
	@Autowired(name = "shareScene")
	public SocialShareScene shareScene;
	/**
	 * Copy of shareScene.shareType made in init and sent with the presenter's detail request.
	 */
	int shareType;
	/**
	 * Target code set by the click handler and read by shareByType: 1 QQ, 2 Qzone, 3 WeChat chat,
	 * 4 WeChat circle.
	 */
	int where_to_share;

	/**
	 * context must be an Activity, because the enter animation is applied through a cast after
	 * startActivity.
	 */
	public static void actionLaunch(Context context, SocialShareScene shareScene) {
		Intent intent = new Intent(context, ShareActivity.class);
		intent.putExtra("shareScene", shareScene);
		context.startActivity(intent);
		((Activity) context).overridePendingTransition(R.anim.share_snack_in, 0);
	}

	@Override
	public int initContentView() {
		return R.layout.activity_share;
	}

	@Override
	protected void bundleData(@Nullable Bundle savedInstanceState) {
		Intent intent = getIntent();
		if (intent != null)
			shareScene = intent.getParcelableExtra("shareScene");
	}

	@Override
	protected void init() {
		// Without a scene there is nothing to share, so the screen closes before the presenter is
		// attached.
		if (shareScene == null) {
			finish();
			return;
		}
		shareType = shareScene.shareType;
		presenter.attachView(this, this);
		//底部显示
		getWindow().setGravity(Gravity.BOTTOM);
		setShareWay();
	}

	/**
	 * 设置分享选项
	 */
	private void setShareWay() {
		if (shareScene == null
				|| TextUtils.isEmpty(shareScene.shareWay)) {
			return;
		}
		// shareWay is matched by substring. With "3,4" both WeChat options show, with "3" only the
		// chat one shows, and "13" also shows chat because it contains a 3. QQ and Qzone are
		// always hidden.
		String shareArry = shareScene.shareWay;
		tvShareQQ.setVisibility(View.GONE);
		tvShareQzone.setVisibility(View.GONE);
		tvShareWeiXin.setVisibility(shareArry.contains(String.valueOf(3)) ? View.VISIBLE : View.GONE);
		tvShareWeiXinFriend.setVisibility(shareArry.contains(String.valueOf(4)) ? View.VISIBLE : View.GONE);
	}

	@Override
	public void initInjector() {
		DaggerShareActComponent.builder().activityModule(new ActivityModule(this))
				.applicationComponent(((QkBaseApplication) getApplication())
						.getmApplicationComponent()).build().inject(this);
	}

	@OnClick({R2.id.tvShareQQ, R2.id.tvShareQzone, R2.id.tvShareWeiXin, R2.id.tvShareWeiXinFriend, R2.id.btnCancel, R2.id.tvAppInvate})
	public void onButterClick(View view) {
		int i = view.getId();
		if (i == R.id.tvShareQQ) {
			where_to_share = 1;
			// QQ installation is checked here and again in shareQQ; a missing client shows a toast
			// and closes the sheet.
			if (!SocialUtils.isInstalledQQ(ShareActivity.this)) {
				MessageToast.showToast("请安装QQ客户端");
				this.finish();
				return;
			}
			thirdPartyShare();
		} else if (i == R.id.tvShareQzone) {
			where_to_share = 2;
			if (!SocialUtils.isInstalledQQ(ShareActivity.this)) {
				MessageToast.showToast("请安装QQ客户端");
				this.finish();
				return;
			}
			thirdPartyShare();
		} else if (i == R.id.tvShareWeiXin) {
			where_to_share = 3;
			thirdPartyShare();
		} else if (i == R.id.tvShareWeiXinFriend) {
			where_to_share = 4;
			thirdPartyShare();
		} else if (i == R.id.tvAppInvate) {
		} else if (i == R.id.btnCancel) {
			//取消
			finish();
		}
	}

	private void thirdPartyShare() {
		// Web-page shares and scenes with shareType -1 are shared exactly as passed in and skip
		// the detail request.
		if (TextUtils.equals("webview_share", shareScene.pageFrom)) {
			shareByType();
		} else if (shareScene.shareType == -1) {
			shareByType();
		} else {
			//原生
			String src = "";
			// With no extension map, or with an empty "cid", the class id falls back to "0"; src
			// stays empty only when there is no map.
			String classId = "0";
			Map<String, String> extenstion = shareScene.extenstion;
			if (extenstion != null) {
				src = extenstion.get("src");
				classId = TextUtils.isEmpty(extenstion.get("cid")) ? "0" : extenstion.get("cid");
			}
			presenter.getShareDetail(shareType, src, classId);
		}
	}

	private void shareQQ(int type) {
		if (!SocialUtils.isInstalledQQ(ShareActivity.this)) {
			MessageToast.showToast("请安装QQ客户端");
			this.finish();
			return;
		}
		// type is 3 for QQ and 4 for Qzone, as chosen in shareByType.
		SocialActivity.actionLaunch(this, shareScene, type);
		this.finish();
	}

	private void shareWeiXin(boolean isFriends) {
		//微信操作事件
		RxBus.getDefault().post(new EvWXShareTouch(isFriends));
		if (!SocialUtils.isInstalledWeChat(ShareActivity.this)) {
			MessageToast.showToast("请安装微信客户端");
			finish();
			return;
		}
		// isShareCircle is true only for code 4, the tvShareWeiXinFriend option.
		shareScene.isShareCircle = isFriends;
		WXEntryActivity.actionLaunch(ShareActivity.this, shareScene, 2);
		this.finish();
	}

	@Override
	public void finish() {
		super.finish();
		// Plays the slide-out animation on every close, pairing with the slide-in set in
		// actionLaunch.
		overridePendingTransition(0, R.anim.share_snack_out);
	}

	@Override
	public void getShareDetailSuccess(Share bean) {
		shareScene.appName = getString(R.string.qk_app_name);
		shareScene.desc = bean.intro;
		shareScene.thumbnail = bean.pic;
		//只有自定义分享 覆盖微信分享的title以及url
		if (!TextUtils.equals(shareScene.pageFrom, "webview_share")) {
			shareScene.url = bean.url;
			shareScene.title = bean.title;
		}
		shareScene.token = bean.token;
		shareByType();

	}

	public void shareByType() {
		// Codes outside 1 to 4, such as 0 when no target was clicked, match no case, and nothing
		// is shared.
		switch (where_to_share) {
			case 1:
				shareQQ(3);
				break;
			case 2:
				shareQQ(4);
				break;
			case 3:
				shareWeiXin(false);
				break;
			case 4:
				shareWeiXin(true);
				break;
		}
	}

	@Override
	public void getShareDetailFail() {
		this.finish();
	}

	@Override
	public String getFuncName() {
		return "ShareActivity";
	}
}
