/*
 * Shows a reward result screen. init plays a reward sound, starts an endless spin on ivLight and
 * starts the light spot view. The confirm and close buttons pass through a repeat-click guard and
 * then call onNext or close on the host activity, which onAttach keeps only when the activity
 * implements StudyCharmRewardListener. onPause stops the shared sound player and onDetach resets
 * it; the presenter is empty and injection does nothing.
 */
package com.garrora.qingke.sdkmod.nat.ui.fragment.mathpra;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.garrora.qingke.sdkbas.bse.base.contract.empty.EmptyContract;
import com.garrora.qingke.sdkbas.bse.base.fragment.BaseQkFragment;
import com.garrora.qingke.sdkbas.bse.base.presenter.empty.EmptyPresenter;
import com.garrora.qingke.sdkbase.wdt.customview.LightSpotView;
import com.garrora.qingke.sdklib.exo.util.AVPlayerSound;
import com.garrora.qingke.sdklib.som.util.ClickUtil;
import com.garrora.qingke.sdkmod.nat.R;
import com.garrora.qingke.sdkmod.nat.R2;

public class NatCharmCommonRewardFragment extends BaseQkFragment<EmptyPresenter> implements EmptyContract.View {

    @BindView(R2.id.lightSportView)
    LightSpotView lightSportView;
    @BindView(R2.id.tvConfirm)
    TextView      tvConfirm;
    @BindView(R2.id.ivLight)
    ImageView     ivLight;

    /**
     * Stays null unless the attaching activity implements the interface, and the click handler
     * checks for null, so in that case taps have no effect.
     */
    StudyCharmRewardListener StudyCharmRewardListener;

    public interface StudyCharmRewardListener {
        void onNext();

        void close();
    }

    public static NatCharmCommonRewardFragment newInstance() {
        return new NatCharmCommonRewardFragment();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Any other host activity is ignored instead of failing with a cast error.
        if (activity instanceof StudyCharmRewardListener) {
            StudyCharmRewardListener = (StudyCharmRewardListener) activity;
        }
    }

    @Override
    public int layoutId() {
        return R.layout.qknat_fragment_charm_three_result;
    }

    @Override
    protected void bundleData(@Nullable Bundle savedInstanceState) {

    }

    @Override
    public void onDetach() {
        // The sound player is a shared singleton, so it is reset here when this screen leaves its
        // activity.
        AVPlayerSound.getInstance().reset();
        super.onDetach();
    }

    @Override
    protected void init() {
        // The reward sound is read from the app assets under the music/sdkmod/com folder.
        AVPlayerSound.getInstance().play(AVPlayerSound.getAssetPathSource("music/sdkmod/com/rewardwin.mp3"));
        startAnim();
        lightSportView.start();
    }

    @Override
    public void onPause() {
        AVPlayerSound.getInstance().stop();
        super.onPause();
    }

    @Override
    public void initInjector() {

    }

    @OnClick({R2.id.tvConfirm, R2.id.ivClose})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tvConfirm) {
            // A tap that ClickUtil reports as a fast repeat within the 500 value is dropped, so
            // onNext is not fired twice for one press burst.
            if (ClickUtil.isFastDoubleClick(500)) {
                return;
            }
            if (StudyCharmRewardListener != null) {
                StudyCharmRewardListener.onNext();
            }
        } else if (view.getId() == R.id.ivClose) {
            // The close button uses the same repeat-click guard before asking the host to close.
            if (ClickUtil.isFastDoubleClick(500)) {
                return;
            }
            if (StudyCharmRewardListener != null) {
                StudyCharmRewardListener.close();
            }
        }
    }

    private void startAnim() {
        // The pivot is half the view's own width and height, so the light turns about its centre;
        // 360 degrees over 8000 ms with a linear interpolator is a steady 45 degrees per second.
        RotateAnimation rotateAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
        LinearInterpolator lin = new LinearInterpolator();
        rotateAnimation.setInterpolator(lin);
        rotateAnimation.setDuration(8000);//设置动画持续时间
        // A repeat count of -1 is Animation.INFINITE, so the spin never ends on its own.
        rotateAnimation.setRepeatCount(-1);
        rotateAnimation.setFillAfter(true);
        rotateAnimation.setStartOffset(10);
        // Clearing first drops any earlier animation on ivLight; setAnimation with no start time
        // set begins when the view next draws, after the 10 ms offset.
        ivLight.clearAnimation();
        ivLight.setAnimation(rotateAnimation);
    }

}
