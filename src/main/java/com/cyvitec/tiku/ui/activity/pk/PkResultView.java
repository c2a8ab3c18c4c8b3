/*
 * Shows the result screen of a two-player match, and the waiting screen shown before the
 * opponent's result arrives. The constructor inflates the layout and takes the hosting Context as
 * both PkCallback and ResultListener, so button clicks are reported to it. setEmptyData fills the
 * waiting state from the user's own submitted answers. setData later stores the match result and
 * runs showResult, which splits the entries into the displayed user and the opponent, marks the
 * winner, fills both columns and starts the animations. setAct and setUid should be called before
 * either setter, since avatar loading and the choice of which entry counts as "me" read their
 * fields.
 */
package com.cyvitec.tiku.ui.activity.pk;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.BounceInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvitec.tiku.R;
import com.cyvitec.tiku.core.customview.CircleImageView;
import com.cyvitec.tiku.lib.account.UserManager;
import com.cyvitec.tiku.lib.entity.answer.AnswerItemW;
import com.cyvitec.tiku.lib.entity.answer.CommitW;
import com.cyvitec.tiku.lib.entity.pk.PkRes;
import com.cyvitec.tiku.lib.entity.pk.PkResult;
import com.cyvitec.tiku.lib.util.JsonUtil;
import com.cyvitec.tiku.lib.util.LogUtil;
import com.cyvitec.tiku.ui.activity.UserInfoDialogActivity;
import com.cyvitec.tiku.libshare.ShareActivity;
import com.cyvitec.tiku.ui.activity.common.SocialShareScene;
import com.cyvitec.tiku.ui.activity.pk.callback.PkCallback;
import com.cyvitec.tiku.ui.activity.pk.callback.PkState;
import com.cyvitec.tiku.ui.activity.pk.callback.PkType;
import com.cyvitec.tiku.util.ImageLoader;
import com.cyvitec.tiku.util.EventTracker;

public class PkResultView extends LinearLayout implements OnClickListener {
	private static final String logTag = PkResultView.class.getSimpleName();
	private LayoutInflater inflater;
	private RelativeLayout resultRoot;
	private ImageView backImage;
	private ImageView shareImage;
	private LinearLayout waitLayout;
	private ImageView resultImage;
	private CircleImageView avatarMe;
	private TextView scoreMe;
	private TextView timeMe;
	private ImageView winMe;
	private CircleImageView avatarOther;
	private TextView scoreOther;
	private TextView timeOther;
	private ImageView winOther;
	private LinearLayout dataLayout;
	private ImageView integralImage;
	private TextView integralLabel;
	private TextView integralNum;
	private ImageView experienceImage;
	private TextView experienceLabel;
	private TextView experienceNum;
	private TextView answerDetailView;
	private TextView addFriendView;
	private Context context;
	private PkRes pkRes;
	/**
	 * Both are assigned only in showResult, from the entries of pkRes.list.
	 */
	private PkResult meResult;
	private PkResult otherResult;
	private PkCallback callback;
	private ResultListener listener;
	/** pk类型 */
	private PkType pkType = PkType.TYPE_NORMAL;
	/** 分享用的ID */
	private String pkId;
	/** 对手ID */
	private String otherUid;
	/** 当前用户ID，为空时取登录用户 */
	private String userId;

	/**
	 * Passed to ImageLoader for avatars; it stays null until setAct is called.
	 */
	Activity activity = null;

	public PkResultView(Context context) {
		this(context, null);
	}

	public PkResultView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public PkResultView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews(context);
	}

	/**
	 * Adds up item.scores for each item whose answer equals its choice under TextUtils.equals, so
	 * two null values also count as a match. Example: items worth 5, 5 and 10, with only the first
	 * and last correct, give 15. An empty list gives 0.
	 */
	private int calculateScore(CommitW qw) {
		int scores = 0;
		for (int i = 0; i < qw.list.size(); i++) {
			AnswerItemW item = qw.list.get(i);
			if (TextUtils.equals(item.answer, item.choice)) {
				scores += item.scores;
			}
		}
		return scores;
	}

	private void initViews(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(this.context);
		// Both casts throw ClassCastException unless the Context passed to the constructor
		// implements PkCallback and ResultListener, so the view can only be created inside such a
		// host.
		callback = (PkCallback) context;
		listener = (ResultListener) context;
		// Inflating with a null parent drops the root element's layout_ attributes, so
		// MATCH_PARENT params are set on the root by hand before it is added to this layout.
		View view = this.inflater.inflate(R.layout.view_pk_result, null);
		this.resultRoot = (RelativeLayout) view.findViewById(R.id.rlResultRoot);
		this.backImage = (ImageView) view.findViewById(R.id.imgBack);
		this.shareImage = (ImageView) view.findViewById(R.id.imgShare);
		this.waitLayout = (LinearLayout) view.findViewById(R.id.llWait);
		this.resultImage = (ImageView) view.findViewById(R.id.imgResult);
		this.avatarMe = (CircleImageView) view.findViewById(R.id.imgAvatarMe);
		this.scoreMe = (TextView) view.findViewById(R.id.tvScoreMe);
		this.timeMe = (TextView) view.findViewById(R.id.tvTimeMe);
		this.winMe = (ImageView) view.findViewById(R.id.imgWinMe);
		this.avatarOther = (CircleImageView) view
				.findViewById(R.id.imgAvatarOther);
		this.scoreOther = (TextView) view.findViewById(R.id.tvScoreOther);
		this.timeOther = (TextView) view.findViewById(R.id.tvTimeOther);
		this.winOther = (ImageView) view.findViewById(R.id.imgWinOther);
		this.dataLayout = (LinearLayout) view.findViewById(R.id.linData);
		this.integralImage = (ImageView) view.findViewById(R.id.imgIntegral);
		this.integralLabel = (TextView) view.findViewById(R.id.tvIntegral);
		this.integralNum = (TextView) view.findViewById(R.id.tvIntegralNum);
		this.experienceImage = (ImageView) view
				.findViewById(R.id.imgExperience);
		this.experienceLabel = (TextView) view.findViewById(R.id.tvExperience);
		this.experienceNum = (TextView) view.findViewById(R.id.tvExperienceNum);
		this.answerDetailView = (TextView) view
				.findViewById(R.id.tvAnswerDetail);
		this.addFriendView = (TextView) view.findViewById(R.id.tvAddFriend);

		ViewGroup.LayoutParams rootParams = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		this.resultRoot.setLayoutParams(rootParams);

		this.backImage.setOnClickListener(this);
		this.shareImage.setOnClickListener(this);
		this.answerDetailView.setOnClickListener(this);
		this.addFriendView.setOnClickListener(this);
		this.avatarOther.setOnClickListener(this);
		this.addView(view);
	}

	private void showResult() {
		this.resultImage.setVisibility(View.VISIBLE);
		this.waitLayout.setVisibility(View.GONE);
		// A non-empty userId from setUid takes priority; otherwise the logged-in user's uid is
		// used.
		String myid = null;
		if (TextUtils.isEmpty(userId))
			myid = UserManager.getInstance().getUser().uid;
		else
			myid = userId;
		LogUtil.log(logTag, "sucess id =" + myid);

		// Every entry whose uid differs from myid becomes otherResult, so with more than two
		// entries the last non-matching one is shown. The list needs one entry for myid and one
		// other entry; otherwise a field keeps its earlier value, which is null on the first call.
		for (int i = 0; i < pkRes.list.size(); i++) {
			if (TextUtils.equals(myid, pkRes.list.get(i).uid))
				meResult = pkRes.list.get(i);
			else
				otherResult = pkRes.list.get(i);
		}
		LogUtil.log(logTag, "sucess user me =" + JsonUtil.toJson(meResult));
		LogUtil.log(logTag, "failed user other =" + JsonUtil.toJson(otherResult));

		this.answerDetailView.setVisibility(View.VISIBLE);
		this.addFriendView.setVisibility(View.VISIBLE);

		// pkType comes from the last setEmptyData call, or stays TYPE_NORMAL if that never ran.
		if (pkType == PkType.TYPE_NORMAL) {
			// 快速匹配
			this.addFriendView.setText("快速匹配");
		} else {
			// 再来一局
			this.addFriendView.setText("再来一局");
		}
		LogUtil.log(logTag, "第一 =" + pkRes.list.get(0).uid);
		LogUtil.log(logTag, "自己的id =" + UserManager.getInstance().getUser().uid);
		this.dataLayout.setVisibility(View.VISIBLE);
		// 列表第一位为胜者
		boolean meWon = false;
		// The winner is taken from list order: the first entry's uid is compared with the
		// displayed user's uid.
		if (TextUtils.equals(myid, pkRes.list.get(0).uid))
			meWon = true;
		else
			meWon = false;

		if (meWon) {
			this.winMe.setVisibility(View.VISIBLE);
			this.avatarMe.setBorderColor(Color.parseColor("#FFD169"));
			this.winOther.setVisibility(View.INVISIBLE);
			LogUtil.log(logTag, "me sucess show win");
			this.resultImage.setBackgroundResource(R.drawable.pk_success);
		} else {
			this.winMe.setVisibility(View.INVISIBLE);
			this.winOther.setVisibility(View.VISIBLE);
			this.avatarOther.setBorderColor(Color.parseColor("#FFD169"));
			LogUtil.log(logTag, "other sucess show win");
			this.resultImage.setBackgroundResource(R.drawable.pk_failed);
		}
		// Both update methods write the shared integral and experience numbers. updateMe2 runs
		// second, so those views end with the displayed user's values before the slide animation
		// rewrites them from meResult.
		updateOther2();
		updateMe2();
		playSlideAnimation();
		playScaleAnimation();
	}

	/**
	 * Fills the displayed user's column: avatar, score, time in seconds, and the "+n" reward
	 * values.
	 */
	private void updateMe2() {
		LogUtil.log(logTag, "updateMe()");
		ImageLoader.display(this.activity, meResult.onpic, R.drawable.avatar_default,
				this.avatarMe);
		this.scoreMe.setText("" + meResult.scores);
		this.timeMe.setText("用时  " + meResult.times + " 秒");
		this.integralNum.setText(" +" + meResult.uscores);
		this.experienceNum.setText(" +" + meResult.ucredits);
	}

	/**
	 * Fills the opponent's column. It also writes the shared reward numbers, which updateMe2
	 * overwrites right after.
	 */
	private void updateOther2() {
		LogUtil.log(logTag, "updateOther()");
		ImageLoader.display(this.activity, otherResult.onpic,
				R.drawable.avatar_default, this.avatarOther);
		this.scoreOther.setText("" + otherResult.scores);
		LogUtil.log(logTag, "udpate other scores " + otherResult.scores);
		this.timeOther.setText("用时  " + otherResult.times + " 秒");
		this.integralNum.setText(" +" + otherResult.uscores);
		this.experienceNum.setText(" +" + otherResult.ucredits);
	}

	AnimatorSet scaleAnimator = new AnimatorSet();
	AnimatorSet slideAnimator = new AnimatorSet();

	/**
	 * Shrinks resultImage on both axes at once, from twice its size to normal over 500 ms, with a
	 * bounce at the end. The same set object is kept across calls instead of being rebuilt, unlike
	 * the slide set.
	 */
	private void playScaleAnimation() {
		ObjectAnimator oax = ObjectAnimator.ofFloat(this.resultImage, "scaleX",
				2.0f, 1.0f);
		oax.setDuration(500);
		ObjectAnimator oay = ObjectAnimator.ofFloat(this.resultImage, "scaleY",
				2.0f, 1.0f);
		oay.setDuration(500);

		scaleAnimator.play(oax).with(oay); // 两个动画同时开始

		// 设置插值器
		scaleAnimator.setInterpolator(new BounceInterpolator());

		// 开启动画；
		scaleAnimator.start();
	}

	/**
	 * The previous slide set is cancelled and replaced by a fresh one. Each of six views slides up
	 * from an offset equal to its own height to its resting place in 300 ms, one after another, so
	 * the full sequence takes 1800 ms. A view that has not been laid out yet reports height 0 and
	 * appears without moving.
	 */
	private void playSlideAnimation() {
		slideAnimator.cancel();
		slideAnimator = new AnimatorSet();
		ObjectAnimator imgIntegralAnim = ObjectAnimator.ofFloat(
				this.integralImage, View.TRANSLATION_Y,
				this.integralImage.getHeight(), 0);
		imgIntegralAnim.setDuration(300);
		imgIntegralAnim.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				super.onAnimationEnd(animation);
			}

			@Override
			public void onAnimationStart(Animator animation) {
				super.onAnimationStart(animation);
				// Each view is made visible only when its own step begins, so the rows appear one
				// by one.
				PkResultView.this.integralImage.setVisibility(View.VISIBLE);
			}
		});

		ObjectAnimator tvIntegralLabelAnim = ObjectAnimator.ofFloat(
				this.integralLabel, View.TRANSLATION_Y,
				this.integralLabel.getHeight(), 0);
		tvIntegralLabelAnim.setDuration(300);
		tvIntegralLabelAnim.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				super.onAnimationEnd(animation);
			}

			@Override
			public void onAnimationStart(Animator animation) {
				super.onAnimationStart(animation);
				PkResultView.this.integralLabel.setVisibility(View.VISIBLE);
			}
		});

		ObjectAnimator tvIntegralNumAnim = ObjectAnimator.ofFloat(
				this.integralNum, View.TRANSLATION_Y,
				this.integralNum.getHeight(), 0);
		tvIntegralNumAnim.setDuration(300);
		tvIntegralNumAnim.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				super.onAnimationEnd(animation);
			}

			@Override
			public void onAnimationStart(Animator animation) {
				super.onAnimationStart(animation);
				PkResultView.this.integralNum.setVisibility(View.VISIBLE);
				// Rewrites the integral number from meResult, with two leading spaces, when this
				// step starts. This replaces the text set by the update methods.
				PkResultView.this.integralNum.setText("  +"
						+ String.valueOf(meResult.uscores));
			}
		});

		ObjectAnimator imgExperienceAnim = ObjectAnimator.ofFloat(
				this.experienceImage, View.TRANSLATION_Y,
				this.experienceImage.getHeight(), 0);
		imgExperienceAnim.setDuration(300);
		imgExperienceAnim.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				super.onAnimationEnd(animation);
			}

			@Override
			public void onAnimationStart(Animator animation) {
				super.onAnimationStart(animation);
				PkResultView.this.experienceImage.setVisibility(View.VISIBLE);
			}
		});

		ObjectAnimator tvExperienceLabelAnim = ObjectAnimator.ofFloat(
				this.experienceLabel, View.TRANSLATION_Y,
				this.experienceLabel.getHeight(), 0);
		tvExperienceLabelAnim.setDuration(300);
		tvExperienceLabelAnim.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				super.onAnimationEnd(animation);
			}

			@Override
			public void onAnimationStart(Animator animation) {
				super.onAnimationStart(animation);
				PkResultView.this.experienceLabel.setVisibility(View.VISIBLE);
			}
		});

		ObjectAnimator tvExperienceNumAnim = ObjectAnimator.ofFloat(
				this.experienceNum, View.TRANSLATION_Y,
				this.experienceNum.getHeight(), 0);
		tvExperienceNumAnim.setDuration(300);
		tvExperienceNumAnim.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				super.onAnimationEnd(animation);
			}

			@Override
			public void onAnimationStart(Animator animation) {
				super.onAnimationStart(animation);
				PkResultView.this.experienceNum.setVisibility(View.VISIBLE);
				// Rewrites the experience number from meResult in the same way.
				PkResultView.this.experienceNum.setText("  +"
						+ String.valueOf(meResult.ucredits));
			}
		});

		// Each after() makes a step wait for the previous one to end. The order is integral image,
		// label and number, then experience image, label and number.
		slideAnimator.play(imgIntegralAnim);
		slideAnimator.play(tvIntegralLabelAnim).after(imgIntegralAnim);
		slideAnimator.play(tvIntegralNumAnim).after(tvIntegralLabelAnim);
		slideAnimator.play(imgExperienceAnim).after(tvIntegralNumAnim);
		slideAnimator.play(tvExperienceLabelAnim).after(imgExperienceAnim);
		slideAnimator.play(tvExperienceNumAnim).after(tvExperienceLabelAnim);

		slideAnimator.start();
	}

	/**
	 * Stops both animator sets, then clears the scores and rewards and puts placeholder times
	 * back. Visibility is left as it was.
	 */
	public void reset() {
		if (slideAnimator != null) {
			slideAnimator.removeAllListeners();
			slideAnimator.cancel();
			slideAnimator.end();
		}
		if (scaleAnimator != null) {
			scaleAnimator.removeAllListeners();
			scaleAnimator.cancel();
			scaleAnimator.end();
		}

		this.scoreMe.setText("");
		this.timeMe.setText("用时  ?? 秒");
		this.integralNum.setText("");
		this.experienceNum.setText("");
		this.scoreOther.setText("");
		this.timeOther.setText("用时  ?? 秒");
		this.integralNum.setText("");
		this.experienceNum.setText("");
	}

	@Override
	public void onClick(View v) {
		// Handles clicks by the id of the clicked view; ids without a case are ignored.
		switch (v.getId()) {
		case R.id.imgBack:
			if (this.callback != null) {
				// The back button only reports PkState.Result to the host, which decides what to
				// show next.
				this.callback.onPkStateChanged(PkState.Result);
			}
			break;
		case R.id.imgAvatarOther:
			// otherUid is set only by setEmptyData, so the opponent's profile opens only after
			// that call supplied a non-empty id.
			if (!TextUtils.isEmpty(this.otherUid)) {
				EventTracker.trackAvatarClick(context, "头像");
				UserInfoDialogActivity
						.start(context, otherUid, "pkdone");
			}
			break;
		case R.id.imgShare:
			// pkId comes from whichever of setData or setEmptyData ran last. The share scene
			// carries pkId as its target and the logged-in user's uid, not the userId from setUid.
			if (!TextUtils.isEmpty(this.pkId)) {
				SocialShareScene shareScene = new SocialShareScene("示例应用", "test",
						"test",
						"https://ss0.bdstatic.com/5aV1bjqh_Q23odCf/static/superman/img/logo/bd_logo1_31bdc765.png",
						"http://www.baidu.com");
				shareScene.targetId = pkId;
				shareScene.uid = UserManager.getInstance().getUser().uid;
				shareScene.type = "1";
				shareScene.label = "pk结果";
				ShareActivity.actionLaunch(context, shareScene);
			}
			break;
		case R.id.tvAnswerDetail:
			if (this.listener != null) {
				EventTracker.trackResultClick(context, "答题详情");
				this.listener.onAnswerDetail();
			}
			break;
		case R.id.tvAddFriend:
			// The tracked label is the button's current caption, so the event records which of the
			// two texts was shown.
			EventTracker.trackResultClick(this.context, this.addFriendView.getText()
					.toString());
			if (this.listener != null) {
				this.listener.onAddFriend();
			}
			break;
		}
	}

	public void setAct(Activity act) {
		this.activity = act;
	}

	/**
	 * Runs showResult at once, so setAct and setUid must already have been called. pkRes.list must
	 * be non-empty, because showResult reads its first entry.
	 */
	public void setData(PkRes pkRes, String pkId) {
		LogUtil.log(logTag, JsonUtil.toJson(pkRes));
		this.pkRes = pkRes;
		this.pkId = pkId;

		showResult();
	}

	/**
	 * Sets up the waiting state before the match result is known. The user's own score is computed
	 * locally from the submitted answers, so answerItems.list must be non-null. The opponent's
	 * score and time show "??".
	 */
	public void setEmptyData(CommitW answerItems, String otherId,
			PkType pkType, String pkId) {
		LogUtil.log(logTag, "setEmptyData== " + JsonUtil.toJson(answerItems));

		this.otherUid = otherId;
		this.pkId = pkId;
		this.pkType = pkType;
		this.waitLayout.setVisibility(View.VISIBLE);
		this.resultImage.setVisibility(View.GONE);
		this.answerDetailView.setVisibility(View.GONE);
		this.addFriendView.setVisibility(View.VISIBLE);
		if (this.pkType == PkType.TYPE_NORMAL) {
			// 快速匹配
			this.addFriendView.setText("快速匹配");
		} else {
			// 再来一局
			this.addFriendView.setText("再来一局");
		}

		// INVISIBLE keeps the reward row's space, so the layout does not shift when showResult
		// later makes it visible.
		this.dataLayout.setVisibility(View.INVISIBLE);

		this.winMe.setVisibility(View.INVISIBLE);
		this.winOther.setVisibility(View.INVISIBLE);

		// The user's own avatar always comes from the logged-in user here, even when setUid named
		// another id.
		ImageLoader.display(this.activity, UserManager.getInstance().getUser().onpic,
				R.drawable.avatar_default, this.avatarMe);
		ImageLoader.display(this.activity, "", R.drawable.avatar_default,
				this.avatarOther);
		this.scoreMe.setText("" + calculateScore(answerItems));
		this.timeMe.setText("用时  " + answerItems.times + " 秒");
		this.scoreOther.setText("??");
		this.timeOther.setText("用时  ??  秒");
	}

	/**
	 * Implemented by the host Context and cast in initViews. onAnswerDetail fires from the
	 * answer-detail button; onAddFriend fires from the button captioned with the match-again text.
	 */
	public interface ResultListener {
		public void onAnswerDetail();

		public void onAddFriend();
	}

	/**
	 * A null or empty uid makes showResult fall back to the logged-in user. Call this before
	 * setData.
	 */
	public void setUid(String uid) {
		this.userId = uid;
	}
}
