/*
 * Shows the outcome of a challenge match between the signed-in user and one opponent, inside a
 * full-size layout inflated into this LinearLayout. The constructor casts its context to
 * ResultListener, so the hosting context must implement it. setAct should be called before
 * setData, because setData loads avatars at once and needs the activity. setData stores both
 * answer lists and the reward strings, picks the winner from correct-answer scores and total
 * times, fills both players' panels, bounces the result badge and runs a chained reveal of the
 * reward rows. Clicks go to the listener (back, answer detail) or open profile, share, chat or
 * friend-request screens.
 */
package com.cyvitec.tiku.ui.activity.challenge;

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
import android.view.ViewGroup;
import android.view.animation.BounceInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.friend.FriendService;
import com.cyvitec.tiku.R;
import com.cyvitec.tiku.core.customview.CircleImageView;
import com.cyvitec.tiku.lib.account.UserManager;
import com.cyvitec.tiku.lib.entity.answer.AnswerItemW;
import com.cyvitec.tiku.lib.entity.answer.CommitW;
import com.cyvitec.tiku.lib.entity.question.UserW;
import com.cyvitec.tiku.ui.activity.UserInfoDialogActivity;
import com.cyvitec.tiku.libshare.ShareActivity;
import com.cyvitec.tiku.ui.activity.common.SocialShareScene;
import com.cyvitec.tiku.ui.activity.pk.PkResultView;
import com.cyvitec.tiku.ui.activity.pk.im.InputValMsgActivity;
import com.cyvitec.tiku.ui.activity.pk.im.P2PMessageActivity;
import com.cyvitec.tiku.util.EventTracker;
import com.cyvitec.tiku.util.ImageLoader;

import java.util.List;

public class ChallengeResultView extends LinearLayout implements View.OnClickListener {
    private static final String TAG = PkResultView.class.getSimpleName();
    /**
     * Passed to ImageLoader for both avatars; it stays null unless setAct is called.
     */
    Activity activity = null;
    /**
     * Sharing is launched only when this is non-empty.
     */
    String shareContent;
    /**
     * Reward strings are never parsed; each is shown after a "  +" prefix once its reward row
     * starts animating.
     */
    String experienceGain;
    String integralGain;
    CommitW commit;
    UserW opponent;
    /**
     * Obtained by casting the constructor's context in initViews.
     */
    private ResultListener listener;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Set by decideWinner and read by showResult to choose the badge, the win icon and which
     * avatar gets the highlighted border.
     */
    private boolean won = false;

    private RelativeLayout rootLayout;
    private ImageView backButton;
    private ImageView shareButton;

    private LinearLayout waitLayout;

    private ImageView resultImage;

    private CircleImageView myAvatar;
    private TextView myScore;
    private TextView myTime;
    private ImageView myWinIcon;

    private CircleImageView opponentAvatar;
    private TextView opponentScore;
    private TextView opponentTime;
    private ImageView opponentWinIcon;

    private LinearLayout dataLayout;
    private ImageView integralIcon;
    private TextView  integralLabel;
    private TextView integralNum;
    private ImageView experienceIcon;
    private TextView  experienceLabel;
    private TextView  experienceNum;

    private TextView answerDetailView;
    private TextView addFriendView;

    /**
     * Looked up in showResult and then used by the add-friend click; it is not re-queried
     * afterwards.
     */
    private boolean isFriend;

    /**
     * Holds the six reward-row animators sequenced in startAnimations; the badge bounce in
     * showResult uses its own local set.
     */
    AnimatorSet animatorSet = new AnimatorSet();

    public ChallengeResultView(Context context) {
        this(context,null);
    }

    public ChallengeResultView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChallengeResultView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
    }

    /**
     * Adds item.scores for each item whose answer and choice match under TextUtils.equals, which
     * also counts two nulls as a match. An empty list gives 0. Example: items worth 10, 20 and 30
     * with only the first and last correct give 40.
     */
    private int sumScores(List<AnswerItemW> list){
        int sumScore = 0;

        for (int i=0; i<list.size(); i++){
            AnswerItemW item = list.get(i);
            if (TextUtils.equals(item.answer, item.choice)){ //答对了的才算分
                sumScore = sumScore + item.scores;
            }
        }
        return sumScore;
    }

    /**
     * Sums every item's times, right or wrong, which the labels show as seconds; for example 12 +
     * 8 + 15 = 35.
     */
    private int sumTimes(List<AnswerItemW> list){
        int sumTime = 0;

        for (int i=0; i<list.size(); i++){
            AnswerItemW item = list.get(i);
            sumTime = sumTime + item.times;
        }
        return sumTime;
    }

    /**
     * A higher score wins outright. On equal scores the lower total time wins, and equal times
     * also count as a win for this user: 60 to 60 with 35 s against 35 s sets won to true.
     * commit.list and opponent.answer must be non-null, since both sums call size on them.
     */
    private void decideWinner(){
        int myScores = sumScores(commit.list);
        int otherScores = sumScores(opponent.answer);

        if (myScores > otherScores){ //我赢
            won = true;
        }else if (myScores == otherScores){
            //双方做两的情况下,看谁用时少
            int myTimes = sumTimes(commit.list);
            int otherTimes = sumTimes(opponent.answer);

            if (myTimes <= otherTimes){
                won = true;
            }
        }else {
            won = false;
        }
    }

    private void initViews(Context context){
        this.context = context;
        inflater = LayoutInflater.from(this.context);
        // Throws ClassCastException unless the context implements ResultListener, so this view can
        // only be hosted by such a context.
        this.listener = (ResultListener) context;
        // Inflated without a parent and attached with addView at the end, so the XML root's own
        // layout params are not kept; the full-size params are set below instead.
        View view = inflater.inflate(R.layout.view_pk_result, null);

        rootLayout = (RelativeLayout)view.findViewById(R.id.rlResultRoot);
        backButton = (ImageView)view.findViewById(R.id.imgBack);
        shareButton = (ImageView)view.findViewById(R.id.imgShare);

        waitLayout = (LinearLayout)view.findViewById(R.id.llWait);

        resultImage = (ImageView)view.findViewById(R.id.imgResult);

        myAvatar = (CircleImageView)view.findViewById(R.id.imgAvatarMe);
        myScore = (TextView)view.findViewById(R.id.tvScoreMe);
        myTime = (TextView)view.findViewById(R.id.tvTimeMe);
        myWinIcon = (ImageView)view.findViewById(R.id.imgWinMe);

        opponentAvatar = (CircleImageView) view.findViewById(R.id.imgAvatarOther);
        opponentScore = (TextView)view.findViewById(R.id.tvScoreOther);
        opponentTime = (TextView)view.findViewById(R.id.tvTimeOther);
        opponentWinIcon = (ImageView)view.findViewById(R.id.imgWinOther);

        dataLayout = (LinearLayout)view.findViewById(R.id.linData);
        integralIcon = (ImageView)view.findViewById(R.id.imgIntegral);
        integralLabel = (TextView)view.findViewById(R.id.tvIntegral);
        integralNum = (TextView)view.findViewById(R.id.tvIntegralNum);
        experienceIcon = (ImageView)view.findViewById(R.id.imgExperience);
        experienceLabel = (TextView)view.findViewById(R.id.tvExperience);
        experienceNum = (TextView)view.findViewById(R.id.tvExperienceNum);

        answerDetailView = (TextView)view.findViewById(R.id.tvAnswerDetail);
        addFriendView = (TextView)view.findViewById(R.id.tvAddFriend);

        // The data and wait panels start hidden; showResult later shows the data panel and removes
        // the wait panel from layout with GONE.
        dataLayout.setVisibility(View.INVISIBLE);
        waitLayout.setVisibility(View.INVISIBLE);

        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT); //等待和结果界面全屏显示
        rootLayout.setLayoutParams(layoutParams);

        backButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        answerDetailView.setOnClickListener(this);
        addFriendView.setOnClickListener(this);
        // Only the opponent's avatar is clickable; the user's own avatar has no listener.
        opponentAvatar.setOnClickListener(this);
        this.addView(view);
    }

    private void showResult(){
        // The NIM friend service is queried with opponent.uid, so setData must supply the opponent
        // first. The result sets the label here and the click action later.
        isFriend = NIMClient.getService(FriendService.class).isMyFriend(opponent.uid);
        resultImage.setVisibility(View.VISIBLE);//VISIBLE
        waitLayout.setVisibility(View.GONE);
        dataLayout.setVisibility(View.VISIBLE);
        answerDetailView.setVisibility(View.VISIBLE);
        addFriendView.setText(isFriend?"发消息":"加为好友");

        // The badge shrinks from twice its size to normal on both axes together over 500 ms, and
        // the bounce interpolator makes it settle with rebounds.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(resultImage,"scaleX",2,1);
        scaleX.setDuration(500);

        ObjectAnimator scaleY = ObjectAnimator.ofFloat(resultImage,"scaleY",2,1);
        scaleY.setDuration(500);

        // This local set is separate from the field of the same name that startAnimations uses for
        // the reward rows.
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(scaleX).with(scaleY);
        animatorSet.setInterpolator(new BounceInterpolator());

        // Exactly one side gets the win icon and the highlighted avatar border, and the badge
        // image follows the same flag.
        if (won){
            myWinIcon.setVisibility(View.VISIBLE);
            opponentWinIcon.setVisibility(View.INVISIBLE);
            myAvatar.setBorderColor(Color.parseColor("#FFD169"));
            resultImage.setBackgroundResource(R.drawable.pk_success);
        }else {
            myWinIcon.setVisibility(View.INVISIBLE);
            opponentWinIcon.setVisibility(View.VISIBLE);
            opponentAvatar.setBorderColor(Color.parseColor("#FFD169"));
            resultImage.setBackgroundResource(R.drawable.pk_failed);
        }
        animatorSet.start();
        showMyResult();
        showOpponentResult();

        startAnimations();
    }

    /**
     * The avatar comes from the signed-in user's profile, with a default placeholder. Score and
     * time use the same sums as decideWinner, so the labels agree with the verdict.
     */
    private void showMyResult(){
        //得分及用时
        ImageLoader.loadImage(activity,
                UserManager.getInstance().getUser().onpic,
                R.drawable.avatar_default,myAvatar);

        myScore.setText(sumScores(commit.list)+"");
        myTime.setText("用时  "+sumTimes(commit.list)+" 秒");
    }

    /**
     * Mirrors showMyResult, using opponent.onpic and opponent.answer.
     */
    private void showOpponentResult(){
        ImageLoader.loadImage(activity,opponent.onpic,
                R.drawable.avatar_default,opponentAvatar);

        //得分及用时
        opponentScore.setText(sumScores(opponent.answer)+"");

        opponentTime.setText("用时  "+sumTimes(opponent.answer)+" 秒");
    }

    /**
     * Chains six 300 ms slide-ups, each starting when the previous one ends, for 1.8 s in total:
     * integral icon, label and number, then experience icon, label and number. Each view slides
     * from an offset equal to its current height up to zero, so an icon 40 px tall starts 40 px
     * low; a view whose height still reads 0 does not move.
     */
    private void startAnimations(){
        //动画
        ObjectAnimator animatorIntegralIcon = ObjectAnimator.ofFloat(integralIcon, View.TRANSLATION_Y, new float[]{integralIcon.getHeight(), 0.0f});
        animatorIntegralIcon.setDuration(300);
        animatorIntegralIcon.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // Each view is made visible only when its own slide starts, so later rows keep
                // their layout visibility until their turn.
                integralIcon.setVisibility(View.VISIBLE);
            }
        });

        ObjectAnimator animatorIntegralLabel = ObjectAnimator.ofFloat(integralLabel, View.TRANSLATION_Y, new float[]{integralLabel.getHeight(), 0.0f});
        animatorIntegralLabel.setDuration(300);
        animatorIntegralLabel.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                integralLabel.setVisibility(View.VISIBLE);
            }
        });

        ObjectAnimator animatorIntegralNumber = ObjectAnimator.ofFloat(integralNum, View.TRANSLATION_Y, new float[]{integralNum.getHeight(), 0.0f});
        animatorIntegralNumber.setDuration(300);
        animatorIntegralNumber.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                integralNum.setVisibility(View.VISIBLE);
                // The text is set when this step starts; with integralGain "15" the number reads "
                // +15".
                integralNum.setText("  +"+integralGain);
            }
        });

        ObjectAnimator animatorExperienceIcon = ObjectAnimator.ofFloat(experienceIcon, View.TRANSLATION_Y, new float[]{experienceIcon.getHeight(), 0.0f});
        animatorExperienceIcon.setDuration(300);
        animatorExperienceIcon.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                experienceIcon.setVisibility(View.VISIBLE);
            }
        });

        ObjectAnimator animatorExperienceLabel = ObjectAnimator.ofFloat(experienceLabel, View.TRANSLATION_Y, new float[]{experienceLabel.getHeight(), 0.0f});
        animatorExperienceLabel.setDuration(300);
        animatorExperienceLabel.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                experienceLabel.setVisibility(View.VISIBLE);
            }
        });

        ObjectAnimator animatorExperienceNumber = ObjectAnimator.ofFloat(experienceNum, View.TRANSLATION_Y, new float[]{experienceNum.getHeight(), 0.0f});
        animatorExperienceNumber.setDuration(300);
        animatorExperienceNumber.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                experienceNum.setVisibility(View.VISIBLE);
                experienceNum.setText("  +"+experienceGain);
            }
        });

        // Each play(...).after(...) call ties an animator to the end of the previous one, forming
        // a single sequence on the field set. Calling this method again would add new animators to
        // that same set.
        animatorSet.play(animatorIntegralIcon);
        animatorSet.play(animatorIntegralLabel).after(animatorIntegralIcon);
        animatorSet.play(animatorIntegralNumber).after(animatorIntegralLabel);
        animatorSet.play(animatorExperienceIcon).after(animatorIntegralNumber);
        animatorSet.play(animatorExperienceLabel).after(animatorExperienceIcon);
        animatorSet.play(animatorExperienceNumber).after(animatorExperienceLabel);
        animatorSet.start();
    }

    @Override
    public void onClick(View v) {
        // Dispatches clicks by view id.
        switch (v.getId()){
            case R.id.imgBack:
                if (listener != null){
                    listener.onBack();
                }
                break;
            case R.id.imgAvatarOther:
                // Logs a tracking event and opens the opponent's profile dialog, but only once
                // setData has supplied an opponent.
                if (opponent != null){
                    EventTracker.trackUserInfo(context,"挑战");
                    UserInfoDialogActivity.start(context,opponent.uid,"");
                }
                break;
            case R.id.imgShare:
                // Skipped when shareContent is null or empty. The scene's content, sender uid and
                // type are set just before launch.
                if (!TextUtils.isEmpty(shareContent)){
                    SocialShareScene s = new SocialShareScene("同学","test","test",
                            "https://ss0.bdstatic.com/5aV1bjqh_Q23odCf/static/superman/img/logo/bd_logo1_31bdc765.png","http://www.baidu.com");
                    s.content = shareContent;
                    s.uid = UserManager.getInstance().getUser().uid;
                    s.type = "1";
                    ShareActivity.actionLaunch(context, s);
                }
                break;
            case R.id.tvAnswerDetail:
                if (listener != null){
                    listener.onAnswerDetail();
                }
                break;
            case R.id.tvAddFriend:
                // Uses isFriend from the last showResult: a friend gets a one-to-one chat,
                // otherwise InputValMsgActivity is started for the opponent's uid.
                if (isFriend){
                    //打开单聊
                    P2PMessageActivity.startWithMessage(context,opponent.uid,null);
                }else {
                    InputValMsgActivity.start(context, opponent.uid);
                }
                break;
        }
    }

    /**
     * Supplies the activity passed to ImageLoader; call this before setData, which loads avatars
     * immediately.
     */
    public void setAct(Activity activity){
        this.activity = activity;
    }

    /**
     * Drives the whole display. decideWinner must run before showResult, because showResult reads
     * won.
     */
    public void setData(CommitW commit,UserW opponent,
                        String shareContent,
                        String experienceGain,
                        String integralGain){
        this.commit = commit;
        this.opponent = opponent;
        this.shareContent = shareContent;
        this.experienceGain = experienceGain;
        this.integralGain = integralGain;
        decideWinner();
        showResult();
    }

    /**
     * Implemented by the hosting context, which initViews casts to this type.
     */
    public interface ResultListener{
        void onBack();
        void onAnswerDetail();
    }
}
