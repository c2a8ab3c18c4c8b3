/*
 * Runs the on-screen sequence for grouping players before a contest. It inflates a layout into a
 * host view group and plays a loading animation, then slides in a title bar and fades in a
 * four-slot player panel. Each stage is started by the end listener of the stage before it. The
 * own user fills slot one shortly after the panel appears, and other players passed to addUser
 * fill the remaining slots one by one, 300 ms apart, each with a join sound played through the
 * shared AVPlayer. setNumber swaps the countdown image, dismiss takes the overlay down, and
 * onDestory cancels animations and pending posted runnables so nothing fires after teardown.
 */
package com.garrora.qingke.sdkmod.rn.ui.ailive.process;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.IntRange;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.garrora.qingke.sdkbas.bse.UserInfoCache;
import com.garrora.qingke.sdkbas.bse.entity.User;
import com.garrora.qingke.sdkbase.wdt.customview.roundedimageview.RoundedImageView;
import com.garrora.qingke.sdklib.gid.util.GlideUtils;
import com.garrora.qingke.sdklib.pbs.AVPlayer;
import com.garrora.qingke.sdklib.pbs.entity.DataSource;
import com.garrora.qingke.sdklib.som.util.Logger;
import com.garrora.qingke.sdklib.som.util.sys.DeviceUtil;
import com.garrora.qingke.sdkmod.rn.R;
import com.garrora.qingke.sdkmod.rn.http.entity.ailive.im.AIMsgPKGroupingEntity;
import com.garrora.qingke.sdkmod.rn.http.entity.ailive.im.AIMsgUserEntity;
import com.garrora.qingke.sdkmod.rn.ui.ailive.util.AnimUtil;
import com.cyvitec.tiku.core.util.CollectionUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * PK匹配流程
 */
public class PKUserMatchProcess {

    private static final String TAG = "PKUserMatchProcess";

    /**
     * Host container the layout is attached to; dismiss later removes clWaitingMain from it.
     */
    private ViewGroup mMainView;

    private LottieAnimationView mVsLottie;
    private ConstraintLayout clWaitingMain;
    private ConstraintLayout mMatch_layout;
    private ConstraintLayout mMatch_title_layout;
    private ImageView mTitle_match_bg;
    private LottieAnimationView mTimer_lottieview;
    private LinearLayout mMatch_user_layout;
    private RoundedImageView mIvUserIconOne;
    private TextView mTvUserNameOne;
    private RoundedImageView mIvUserIconTwo;
    private LottieAnimationView mMatch_lottieViewTwo;
    private TextView mTvUserNameTwo;
    private RoundedImageView mIvUserIconThree;
    private LottieAnimationView mMatch_lottieViewThree;
    private TextView mTvUserNameThree;
    private RoundedImageView mIvUserIconFour;
    private LottieAnimationView mMatch_lottieViewFour;
    private TextView mTvUserNameFour;
    private ConstraintLayout clWaitingLayout;
    /**
     * Shared player; every revealed player replaces its media source with the join sound.
     */
    private AVPlayer avPlayer;

    /**
     * Kept as a field so onDestory can drop its end listener and cancel it; otherwise the end
     * callback would still post showMyInfo after teardown.
     */
    AnimatorSet enterAnim;

    /**
     * With a null view group the constructor returns at once and every view field stays null.
     * Otherwise inflating here immediately starts the whole animation chain.
     */
    public PKUserMatchProcess(ViewGroup mainView, AVPlayer avPlayer) {
        if (mainView == null) {
            return;
        }
        this.mMainView = mainView;
        this.avPlayer = avPlayer;
        initView();
    }

    private void initView() {
        // Because attachToRoot is true, inflate returns mMainView itself, so the lookups below
        // search the whole host, not only the new layout.
        View main = LayoutInflater.from(mMainView.getContext()).inflate(R.layout.qkrn_ailive_pk_match, mMainView, true);
        mVsLottie = main.findViewById(R.id.vsLottie);
        clWaitingMain = main.findViewById(R.id.clWaitingMain);
        mMatch_layout = main.findViewById(R.id.match_layout);
        mMatch_title_layout = main.findViewById(R.id.match_title_layout);
        mTitle_match_bg = main.findViewById(R.id.title_match_bg);
        mTimer_lottieview = main.findViewById(R.id.timer_lottieview);
        mMatch_user_layout = main.findViewById(R.id.match_user_layout);
        mIvUserIconOne = main.findViewById(R.id.ivUserIconOne);
        mTvUserNameOne = main.findViewById(R.id.tvUserNameOne);
        mIvUserIconTwo = main.findViewById(R.id.ivUserIconTwo);
        mMatch_lottieViewTwo = main.findViewById(R.id.match_lottieViewTwo);
        mTvUserNameTwo = main.findViewById(R.id.tvUserNameTwo);
        mIvUserIconThree = main.findViewById(R.id.ivUserIconThree);
        mMatch_lottieViewThree = main.findViewById(R.id.match_lottieViewThree);
        mTvUserNameThree = main.findViewById(R.id.tvUserNameThree);
        mIvUserIconFour = main.findViewById(R.id.ivUserIconFour);
        mMatch_lottieViewFour = main.findViewById(R.id.match_lottieViewFour);
        mTvUserNameFour = main.findViewById(R.id.tvUserNameFour);

        clWaitingLayout = main.findViewById(R.id.clWaitingLayout);
        startLoadingAnim();
    }

    private void startLoadingAnim() {
        mVsLottie.setImageAssetsFolder("lottie/sdkmod/rn/ailive/lottie/" + "PKLoading/images");
        mVsLottie.setAnimation("lottie/sdkmod/rn/ailive/lottie/" + "PKLoading/data.json");
        mVsLottie.playAnimation();
        // Finishing the loading animation is the only trigger for the matching stage. onDestory
        // removes these listeners before cancelling, so a cancel does not advance the chain.
        mVsLottie.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mVsLottie.setVisibility(View.GONE);
                mMatch_layout.setVisibility(View.VISIBLE);
                playMatchingAnim();
            }
        });
    }

    private void playMatchingAnim() {

        // The title starts 68 dp above its resting place, converted to pixels for the device
        // density, and slides down.
        AnimUtil.showFromTop(mMatch_title_layout, -DeviceUtil.dip2px(mMatch_title_layout.getContext(), 68));

        mMatch_user_layout.setVisibility(View.VISIBLE);

        // The panel grows from 80% to full size while fading in from transparent. All three
        // animators run together over 300 ms.
        ObjectAnimator photoScaleX = ObjectAnimator.ofFloat(mMatch_user_layout, "scaleX", 0.8f, 1f);
        ObjectAnimator photoScaleY = ObjectAnimator.ofFloat(mMatch_user_layout, "scaleY", 0.8f, 1f);
        ObjectAnimator photoAlpha = ObjectAnimator.ofFloat(mMatch_user_layout, "alpha", 0f, 1f);
        enterAnim = new AnimatorSet();
        enterAnim.setDuration(300);
        enterAnim.play(photoScaleX).with(photoScaleY).with(photoAlpha);
        enterAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The own user's slot is filled 100 ms after the panel is fully shown. The
                // runnable is posted on this view so onDestory can remove it.
                mMatch_user_layout.postDelayed(showMyInfo, 100);
            }
        });
        enterAnim.start();
    }

    /**
     * Fills slot one from the cached logged-in user, using the default avatar as the Glide
     * placeholder.
     */
    Runnable showMyInfo = new Runnable() {
        @Override
        public void run() {
            User user = UserInfoCache.getInstance().getUser();
            GlideUtils.loadImageView(mMatch_title_layout.getContext(), user.onpic, mIvUserIconOne, R.drawable.qkbse_avatar_default);
            mTvUserNameOne.setText(user.uname);
        }
    };

    /**
     * Runnables posted but not yet run. Each InfoRunnable removes itself when it runs, so whatever
     * remains is what onDestory must cancel.
     */
    List<Runnable> addUserRunnable = new ArrayList<>();

    /**
     * A null entity or an empty user list is ignored. Note that the caller's list is modified in
     * place when the own entry is removed.
     */
    public void addUser(AIMsgPKGroupingEntity groupingEntity) {
        if (groupingEntity == null || CollectionUtil.isEmpty(groupingEntity.users)) {
            return;
        }

        // Only a list of exactly four has the own user taken out, so the other three map onto
        // slots two to four. For example, [A, me, B, C] becomes [A, B, C]: A shows at 0 ms in slot
        // two, B at 300 ms in slot three, and C at 600 ms in slot four.
        if (groupingEntity.users.size() == 4) {//自己不展示
            User user = UserInfoCache.getInstance().getUser();
            int targetPosition = -1;
            for (int i = 0; i < groupingEntity.users.size(); i++) {
                AIMsgUserEntity aiMsgUserEntity = groupingEntity.users.get(i);
                if (TextUtils.equals(aiMsgUserEntity.uid, user.uid)) {
                    targetPosition = i;
                    break;
                }
            }
            if (targetPosition >= 0) {
                groupingEntity.users.remove(targetPosition);
            }
        }
        for (int i = 0; i < groupingEntity.users.size(); i++) {
            AIMsgUserEntity aiMsgUserEntity = groupingEntity.users.get(i);
            // Positions start at 1 so that they match the cases in InfoRunnable. An entry at
            // position 4 or above still plays the sound, but it fills no slot.
            InfoRunnable infoRunnable = new InfoRunnable(i + 1, aiMsgUserEntity);
            addUserRunnable.add(infoRunnable);
            mMatch_user_layout.postDelayed(infoRunnable, 300 * i);
        }
    }

    /**
     * Maps the remaining count to one of five countdown images. Any value outside 1 to 5 leaves
     * the current image unchanged.
     */
    public void setNumber(@IntRange(from = 1, to = 5) int number) {
        switch (number) {
            case 1:
                mTimer_lottieview.setImageResource(R.drawable.qkrn_ailive_ic_pk_match_time_1);
                break;
            case 2:
                mTimer_lottieview.setImageResource(R.drawable.qkrn_ailive_ic_pk_match_time_2);
                break;
            case 3:
                mTimer_lottieview.setImageResource(R.drawable.qkrn_ailive_ic_pk_match_time_3);
                break;
            case 4:
                mTimer_lottieview.setImageResource(R.drawable.qkrn_ailive_ic_pk_match_time_4);
                break;
            case 5:
                mTimer_lottieview.setImageResource(R.drawable.qkrn_ailive_ic_pk_match_time_5);
                break;
        }
    }

    /**
     * Resets the timer to the 5 image and hides the waiting layout before the null check, then
     * removes clWaitingMain only if it is a direct child of mMainView.
     */
    public void dismiss() {
        mTimer_lottieview.setImageResource(R.drawable.qkrn_ailive_ic_pk_match_time_5);
        setWaitingLayoutVisible(View.GONE);
        if (mMainView == null) {
            return;
        }
        for (int i = 0; i < mMainView.getChildCount(); i++) {
            View view = mMainView.getChildAt(i);
            if (view == clWaitingMain) {
                mMainView.removeView(clWaitingMain);
                break;
            }
        }
    }

    /**
     * Listeners are removed before each cancel. Cancelling an animation can still deliver
     * onAnimationEnd, which would otherwise start the next stage or post a runnable.
     */
    public void onDestory(){
        if(mVsLottie!=null) {
            mVsLottie.removeAllAnimatorListeners();
            mVsLottie.removeAllUpdateListeners();
            mVsLottie.cancelAnimation();
        }
        if(enterAnim!=null){
            enterAnim.removeAllListeners();
            enterAnim.cancel();
        }
        if(mMatch_user_layout!=null) {
            // Only runnables still queued are affected; one that has already run has left
            // addUserRunnable.
            mMatch_user_layout.removeCallbacks(showMyInfo);
            for (Runnable runnable: addUserRunnable) {
                mMatch_user_layout.removeCallbacks(runnable);
            }
            addUserRunnable.clear();
        }
    }

    public void setWaitingLayoutVisible(int visible) {
        // Relies on the view having been inflated, which only happens when the constructor
        // received a non-null view group.
        clWaitingLayout.setVisibility(visible);
    }

    /**
     * Reveals one matched player. Positions 1, 2 and 3 fill slots two, three and four by hiding
     * that slot's waiting Lottie and loading the avatar and name.
     */
    class InfoRunnable implements Runnable {
        private int position;
        private AIMsgUserEntity userEntity;

        public InfoRunnable(int position, AIMsgUserEntity userEntity) {
            this.position = position;
            this.userEntity = userEntity;
        }

        @Override
        public void run() {
            // Removes itself first so the pending list holds only runnables that have not yet run.
            addUserRunnable.remove(this);
            DataSource dataSource = new DataSource();
            dataSource.setAssetsPath("music/sdkmod/rn/ailive_challenge_add.mp3");
            Logger.d(TAG,"播放加人音效");
            // The previous source is released before the join sound is set, so each newly revealed
            // player starts the sound again.
            avPlayer.releaseMediaSource();
            avPlayer.setDataSource(dataSource);
            avPlayer.start();
            switch (position) {
                case 1:
                    mMatch_lottieViewTwo.setVisibility(View.GONE);
                    GlideUtils.loadImageView(mMatch_title_layout.getContext(), userEntity.onpic, mIvUserIconTwo, R.drawable.qkbse_avatar_default);
                    mTvUserNameTwo.setText(userEntity.uname);
                    break;
                case 2:
                    mMatch_lottieViewThree.setVisibility(View.GONE);
                    GlideUtils.loadImageView(mMatch_title_layout.getContext(), userEntity.onpic, mIvUserIconThree, R.drawable.qkbse_avatar_default);
                    mTvUserNameThree.setText(userEntity.uname);
                    break;
                case 3:
                    mMatch_lottieViewFour.setVisibility(View.GONE);
                    GlideUtils.loadImageView(mMatch_title_layout.getContext(), userEntity.onpic, mIvUserIconFour, R.drawable.qkbse_avatar_default);
                    mTvUserNameFour.setText(userEntity.uname);
                    break;
            }
        }
    }
}
