/*
 * Shows a countdown overlay that closes itself after about three seconds unless the user picks one
 * of two buttons. Static helpers add, show, remove or look up the single instance by a fixed
 * fragment tag. The layout is chosen from the orientation stored in the arguments. init then
 * starts a spring bounce on the panda image, a looping halo rotation and an Rx countdown. The
 * countdown's completion removes the fragment and calls ActionListener.onClose, while a button
 * click disposes the countdown and reports button 1 or 2 instead; pausing also disposes it, so
 * onResume closes the overlay.
 */
package com.garrora.qingke.sdkmod.com.ui.fragment;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.dynamicanimation.animation.SpringAnimation;
import androidx.dynamicanimation.animation.SpringForce;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.garrora.qingke.sdkbas.bse.base.contract.empty.EmptyContract;
import com.garrora.qingke.sdkbas.bse.base.fragment.BaseQkFragment;
import com.garrora.qingke.sdkbas.bse.base.presenter.empty.EmptyPresenter;
import com.garrora.qingke.sdkbas.bse.injector.moudle.FragmentModule;
import com.garrora.qingke.sdklib.som.util.sys.OutlineUtil;
import com.garrora.qingke.sdklib.som.util.sys.ScreenUtil;
import com.garrora.qingke.sdkmod.com.R;
import com.garrora.qingke.sdkmod.com.R2;
import com.garrora.qingke.sdkmod.com.injector.DaggerMapFragmentComponent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.ResourceObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class ComStudyNextFragment extends BaseQkFragment<EmptyPresenter> implements EmptyContract.View {

    /**
     * onButtonClick receives 1 for the left button and 2 for the right; onClose fires when the
     * countdown completes, or on resume after the countdown was disposed.
     */
    public interface ActionListener {
        void onButtonClick(int button);

        void onClose();
    }

    /**
     * The orientation goes into the arguments Bundle and is read back in onCreateView, so it
     * survives the fragment being recreated.
     */
    public static ComStudyNextFragment newInstance(boolean isPortrait) {
        ComStudyNextFragment fragment = new ComStudyNextFragment();
        Bundle args = new Bundle();
        args.putBoolean("isPortrait", isPortrait);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * An instance already found under the tag is only shown, so repeated calls never stack two
     * overlays, and isPortrait then has no effect. commitNowAllowingStateLoss runs synchronously
     * even after state was saved, so the fragment is attached when returned.
     */
    public static ComStudyNextFragment addToActivity(FragmentActivity activity, @IdRes int id, boolean isPortrait) {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        ComStudyNextFragment fragment = (ComStudyNextFragment) fragmentManager.findFragmentByTag("ComStudyNextFragment");
        if (fragment == null) {
            fragment = newInstance(isPortrait);
            transaction.add(id, fragment, "ComStudyNextFragment");
        } else {
            transaction.show(fragment);
        }

        transaction.commitNowAllowingStateLoss();
        return fragment;
    }

    /**
     * Does nothing when no fragment is registered under the tag.
     */
    public static void removeFromActivity(FragmentActivity activity) {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        ComStudyNextFragment fragment = (ComStudyNextFragment) fragmentManager.findFragmentByTag("ComStudyNextFragment");

        if (fragment == null) {
            return;
        }

        fragmentManager.beginTransaction().remove(fragment).commitNowAllowingStateLoss();
    }

    public static boolean isAddToActivity(FragmentActivity activity) {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        ComStudyNextFragment fragment = (ComStudyNextFragment) fragmentManager.findFragmentByTag("ComStudyNextFragment");
        return fragment != null && fragment.isAdded();
    }

    @BindView(R2.id.iv_halo)
    ImageView ivHalo;
    @BindView(R2.id.iv_panda)
    ImageView ivPanda;
    @BindView(R2.id.tv_countdown)
    TextView tvCountdown;
    @BindView(R2.id.tv_btn_left)
    TextView tvBtnLeft;
    @BindView(R2.id.tv_btn_right)
    TextView tvBtnRight;

    private boolean isPortrait;

    private SpringAnimation scaleXAnim;
    private SpringAnimation scaleYAnim;
    private ObjectAnimator haloAnim;

    /**
     * Created in countDownHide; onResume, onPause and the click handler all use its disposed state
     * to know the countdown has been stopped.
     */
    private ResourceObserver<Long> observer;

    private ActionListener actionListener;

    @Override
    public void onResume() {
        super.onResume();
        // The countdown was stopped while paused, so close right away on return
        if (observer != null && observer.isDisposed()) {
            // A button click also disposes the observer, so resuming after a click closes the
            // overlay too. Posting to the view runs the removal after onResume has returned.
            tvCountdown.post(() -> {
                removeFromActivity(getActivity());

                if (actionListener != null) {
                    actionListener.onClose();
                }
            });
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (observer != null) {
            observer.dispose();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With no arguments isPortrait stays false, and layoutId returns the landscape layout.
        if (getArguments() != null) {
            isPortrait = getArguments().getBoolean("isPortrait", false);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void bundleData(@Nullable Bundle savedInstanceState) {

    }

    @Override
    public void initInjector() {
        DaggerMapFragmentComponent.builder()
                .fragmentModule(new FragmentModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int layoutId() {
        return isPortrait ? R.layout.qkcom_fragment_study_next_countdown_portrait : R.layout.qkcom_fragment_study_next_countdown_landscape;
    }

    @Override
    protected void init() {
        // Views are styled before the animations and countdown start, so the first countdown text
        // appears on already-bolded views.
        presenter.attachView(this, mContext);

        initView();
        startAnim();
        countDownHide();
    }

    @Override
    public void activityOnFinish() {
        super.activityOnFinish();

        // Each animation is null-checked because init may not have run to create it.
        if (scaleXAnim != null && scaleXAnim.isRunning()) {
            scaleXAnim.cancel();
        }
        if (scaleYAnim != null && scaleYAnim.isRunning()) {
            scaleYAnim.cancel();
        }
        if (haloAnim != null && haloAnim.isRunning()) {
            haloAnim.cancel();
        }
    }

    @OnClick({R2.id.tv_btn_left, R2.id.tv_btn_right})
    public void onViewClick(View view) {
        // The countdown is disposed before reporting the click, so onComplete can no longer remove
        // the fragment or also fire onClose.
        int id = view.getId();
        if (id == R.id.tv_btn_left) {
            observer.dispose();
            if (actionListener != null) {
                actionListener.onButtonClick(1);
            }
        } else if (id == R.id.tv_btn_right) {
            observer.dispose();
            if (actionListener != null) {
                actionListener.onButtonClick(2);
            }
        }
    }

    private void initView() {
        // OR-ing the flag keeps whatever paint flags the layout already set.
        tvCountdown.setPaintFlags(tvCountdown.getPaintFlags() | Paint.FAKE_BOLD_TEXT_FLAG);
        tvBtnLeft.setPaintFlags(tvBtnLeft.getPaintFlags() | Paint.FAKE_BOLD_TEXT_FLAG);
        tvBtnRight.setPaintFlags(tvBtnRight.getPaintFlags() | Paint.FAKE_BOLD_TEXT_FLAG);

        // Rounds both buttons' outlines with a 22dp radius converted to pixels for the current
        // screen density.
        OutlineUtil.setRound(tvBtnLeft, ScreenUtil.dip2px(mContext, 22));
        OutlineUtil.setRound(tvBtnRight, ScreenUtil.dip2px(mContext, 22));
    }


    private void startAnim() {
        // The target value is 1f, and a damping ratio of 0.4 is underdamped. The panda therefore
        // overshoots and wobbles around full size before settling. Both axes share this force and
        // start at 0.8, so the image grows from 80% with a bounce.
        SpringForce force = new SpringForce(1f)
                .setDampingRatio(0.4f)
                .setStiffness(200f);
        scaleXAnim = new SpringAnimation(ivPanda, SpringAnimation.SCALE_X)
                .setSpring(force)
                .setStartValue(0.8f);
        scaleYAnim = new SpringAnimation(ivPanda, SpringAnimation.SCALE_Y)
                .setSpring(force)
                .setStartValue(0.8f);

        // Rotating from 0 to 359 degrees over 6000 ms with a linear interpolator and infinite
        // repeats turns the halo at a steady rate of about 60 degrees per second.
        haloAnim = ObjectAnimator.ofFloat(ivHalo, "rotation", 0f, 359f)
                .setDuration(6000);
        haloAnim.setRepeatCount(ValueAnimator.INFINITE);
        haloAnim.setInterpolator(new LinearInterpolator());

        // Start rotating the halo once the panda's bounce settles
        scaleXAnim.addEndListener((animation, canceled, value, velocity) -> haloAnim.start());

        scaleXAnim.start();
        scaleYAnim.start();
    }

    private void countDownHide() {
        tvCountdown.setPaintFlags(tvCountdown.getPaintFlags() | Paint.FAKE_BOLD_TEXT_FLAG);
        observer = new ResourceObserver<Long>() {
            @Override
            public void onNext(Long aLong) {
                // Timing: 3 is shown at 0.5 s, 2 at 1.5 s and 1 at 2.5 s. The final 0 at 3.5 s is
                // skipped, so the label still reads 1 when onComplete closes the overlay.
                if (aLong > 0 && tvCountdown != null) {
                    tvCountdown.setText(String.format(Locale.getDefault(), "即将进入下一环节 · %ds", aLong));
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {
                // The removal is skipped if the fragment is already detached from its activity,
                // but onClose is still reported.
                if (getActivity() != null) {
                    removeFromActivity(getActivity());
                }

                if (actionListener != null) {
                    actionListener.onClose();
                }
            }
        };
        // Emits 3, 2, 1, 0 once per second after an initial half-second delay
        Observable.interval(500, 1000, TimeUnit.MILLISECONDS)
                .take(4)
                .map(interval -> 3 - interval)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getBindToLifecycle())
                .subscribe(observer);
    }

    /**
     * The listener is read only when a click or close happens, so it can be set after
     * addToActivity; while it is null, those events are dropped.
     */
    public void setActionListener(ActionListener actionListener) {
        this.actionListener = actionListener;
    }
}
