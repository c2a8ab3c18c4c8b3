/*
 * Lets a member edit their own name, intro and avatar within one team, then sends the edits
 * through the presenter. The fields are prefilled from the logged-in user and the team display
 * name. The team id comes from the launch intent, or from saved state when the intent has none.
 * Tapping the avatar opens a picker with request code 900, and its result replaces avatarUrl and
 * the preview. On a successful update the screen sets RESULT_OK; if the update came from the
 * complete button, it also posts an intro attachment on the RxBus, then closes.
 */
package com.cyvitec.tiku.ui.activity.team;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyvitec.neteaseim.cache.TeamDataCache;
import com.cyvitec.neteaseim.session.extension.TeamProfileInfoAttachment;
import com.cyvitec.tiku.R;
import com.cyvitec.tiku.core.customview.CircleImageView;
import com.cyvitec.tiku.lib.account.UserManager;
import com.cyvitec.tiku.lib.entity.User;
import com.cyvitec.tiku.lib.util.rxbus.RxBus;
import com.cyvitec.tiku.ui.activity.BaseTitleLoadActivity;
import com.cyvitec.tiku.base.ui.activity.person.SelectAvatarActivity;
import com.cyvitec.tiku.ui.view.TeamProfileView;
import com.cyvitec.tiku.ui.presenter.TeamProfilePresenter;
import com.cyvitec.tiku.util.DisplayUtil;
import com.cyvitec.tiku.util.ImageLoader;
import com.cyvitec.tiku.util.UserSession;

import javax.inject.Inject;

/**
 * 修改个人信息
 */

public class TeamUserProfileSetActivity extends BaseTitleLoadActivity implements TeamProfileView {

	/**
	 * Receives updateProfile on submit; its view callback onProfileUpdated closes the screen. It
	 * is attached in initUiAndData and detached in onDestroy.
	 */
	@Inject
	TeamProfilePresenter presenter;
	@Inject
	UserSession accountProvider;

	/**
	 * Read from the "teamId" extra, with saved state as fallback; used both for the prefilled name
	 * and for the update.
	 */
	String teamId;
	/**
	 * Set to 2 only by the complete button; onProfileUpdated posts the intro attachment only for
	 * that value.
	 */
	int fromType;
	@BindView(R.id.etTeamName)
	EditText etTeamName;
	@BindView(R.id.etTeamIntro)
	EditText etTeamIntro;
	@BindView(R.id.ivSelectAvatar)
	CircleImageView ivSelectAvatar;
	@BindView(R.id.tvTeamIntroNum)
	TextView tvTeamIntroNum;

	/**
	 * Starts as the user's current avatar and is replaced by the picker's remote address, so
	 * submit sends the existing avatar when none is picked. It stays null if no user is logged in.
	 */
	String avatarUrl;

	@Override
	public int initContentView() {
		return R.layout.activity_team_user_profile;
	}

	@Override
	public void initInjector() {
		mActivityComponent.inject(this);
	}

	/**
	 * @param activity    跳转者
	 * @param teamId      群id
	 * @param requestCode 请求码
	 */
	public static void start(Context activity, String teamId, int requestCode) {
		// The context must be an Activity because of the cast below; a plain Context fails with a
		// ClassCastException.
		Intent intent = new Intent(activity, TeamUserProfileSetActivity.class);
		intent.putExtra("teamId", teamId);
		((Activity) activity).startActivityForResult(intent, requestCode);
	}

	@Override
	protected void initUiAndData(Bundle savedInstanceState) {
		presenter.attachView(this);

		final Intent intent = getIntent();
		if (intent != null) {
			teamId = intent.getStringExtra("teamId");
		}
		if (savedInstanceState != null) {
			// Saved state is used only when the intent gave no id, so an id from the intent wins.
			if (TextUtils.isEmpty(teamId)) {
				teamId = savedInstanceState.getString("teamId");
			}
		}
		rlCommonTitle.setBackgroundColor(ContextCompat.getColor(mContext, R.color.blue_31c27c));
		tvTitleTitle.setText("个人设置");
		tvTitleRight.setTextColor(Color.WHITE);
		tvTitleRight.setTextSize(TypedValue.COMPLEX_UNIT_PX, (mContext.getResources().getDimension(R.dimen.sp_14)));
		User user = UserManager.getInstance().getUser();
		if (user != null) {
			// The name field shows the user's display name in this team as the cache resolves it.
			etTeamName.setText(TeamDataCache.getInstance().getDisplayNameWithoutMe(teamId, user.uid));
			avatarUrl = user.onpic;
			ImageLoader.loadImage(mContext, user.onpic, R.drawable.team_default_icon, ivSelectAvatar);
			etTeamIntro.setText(user.intro);
			// The counter shows the length over 30; a 12-character intro shows "12/30".
			tvTeamIntroNum.setText(etTeamIntro.getText().toString().length() + "/30");
		}
		etTeamIntro.addTextChangedListener(introWatcher);
	}

	TextWatcher introWatcher = new TextWatcher() {
		@Override
		public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

		}

		@Override
		public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

		}

		@Override
		public void afterTextChanged(Editable editable) {
			// The listener is detached while the counter is written and reattached after. The
			// count is the full text length, not a remaining figure.
			etTeamIntro.removeTextChangedListener(this);
			tvTeamIntroNum.setText(editable.length() + "/30");
			etTeamIntro.addTextChangedListener(this);
		}
	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 900 matches the request code the avatar click passes to the picker; other codes and
		// cancelled results are ignored.
		if (requestCode == 900 && resultCode == RESULT_OK) {
			if (data != null) {
				// The remote address is kept for submit, while the local path is used only for the
				// immediate preview.
				avatarUrl = data.getStringExtra("dominUrl");
				String localPath = data.getStringExtra("localPath");
				ImageLoader.loadLocalImage(mContext, localPath, R.drawable.team_default_icon, ivSelectAvatar);
			}
		}
	}

	@OnClick({R.id.tvTitleBack, R.id.btnComplete, R.id.ivSelectAvatar})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.tvTitleBack:
				finish();
				break;
			case R.id.btnComplete:
				fromType = 2;
				submit();
				break;
			case R.id.ivSelectAvatar:
				SelectAvatarActivity.actionLaunch(mContext, 0, "from_team_user_avatar", 900);
				break;
		}
	}

	public void submit() {
		String name = etTeamName.getText().toString().trim();
		String intro = etTeamIntro.getText().toString().trim();
		// Name and intro are trimmed, but no length or empty check happens here.
		presenter.updateProfile(teamId, accountProvider.getAccount(), name, intro, avatarUrl);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("teamId", teamId);
	}

	@Override
	public void onProfileUpdated() {
		// The result is set before finish, so a caller that used start sees RESULT_OK.
		setResult(RESULT_OK);
		showToastMsg("修改成功");
		if (fromType == 2) {
			String intro = etTeamIntro.getText().toString().trim();
			TeamProfileInfoAttachment attachment = new TeamProfileInfoAttachment();
			attachment.msg = "大学好,";
			User user = UserManager.getInstance().getUser();
			if (user != null) {
				attachment.msg += user.subcity + user.schname + DisplayUtil.formatGrade(user.grade) + "年级学生," + intro;
			}
			// With a logged-in user, this value is the one sent. It combines city, school, formatted grade and the intro
			// as the field holds it when the update succeeds.
			if (user != null) {
				attachment.msg = ("大学好,我是来自" + user.subcity + " "
						+ user.schname + " ") + (DisplayUtil.formatGrade(user.grade) + "年级学生,") + intro;
			}
			// The attachment carries the avatar sent in the update and an empty url.
			attachment.icon = avatarUrl;
			attachment.url = "";
			RxBus.getDefault().post(attachment);
		}
		finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the addTextChangedListener at the end of initUiAndData.
		etTeamIntro.removeTextChangedListener(introWatcher);
		presenter.detachView();
	}
}
