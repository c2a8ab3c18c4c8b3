/*
 * Shows a flower-award overlay and removes itself when it is done. In scatter-only mode it hides
 * the shadow flowers, starts the light spots, and after 2000 ms removes itself through
 * DelayHandler and calls onJustScatterFlowersResultDismiss. Otherwise it waits for the first
 * layout, shows the flowers already earned, plays a sound chosen by the increment, and emits one
 * slot number every 350 ms. Each slot's flower scales in and then flies along a curve to (x, y).
 * Each landing calls onFlowerAdd and raises animatorEndCount; when that count reaches
 * creditsIncremental the fragment removes itself and calls onRecordResultDismiss. Callbacks reach
 * the host only if the host activity implements OnRecordResultListener.
 */
package com.garrora.qingke.sdkmod.moe.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.garrora.qingke.sdkbas.bse.base.fragment.BaseQkFragment;
import com.garrora.qingke.sdkbas.bse.base.presenter.CommonePresenter;
import com.garrora.qingke.sdkbase.wdt.customview.LightSpotView;
import com.garrora.qingke.sdklib.exo.util.AVPlayerSound;
import com.garrora.qingke.sdklib.som.util.DensityUtil;
import com.garrora.qingke.sdkmod.moe.R;
import com.garrora.qingke.sdkmod.moe.R2;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class CheSynCreditsRecorderResultFragment extends BaseQkFragment<CommonePresenter> {

    /**
     * Message code for the delayed self-removal in scatter-only mode.
     */
    private static final int SCATTER_FLOWERS = 1;
    private static final int BEZIER_DURATION = 800;
    private static final int SCALE_DURATION = 330;
    /**
     * Gap in milliseconds between successive slot emissions.
     */
    private static final int PERIOD_DURATION = 350;

    @BindView(R2.id.cl_root)
    View clRoot;
    @BindView(R2.id.iv_flower_first)
    ImageView ivFlowerFirst;
    @BindView(R2.id.iv_flower_second)
    ImageView ivFlowerSecond;
    @BindView(R2.id.iv_flower_third)
    ImageView ivFlowerThird;
    @BindView(R2.id.iv_flower_fourth)
    ImageView ivFlowerFourth;
    @BindView(R2.id.light_spot_view)
    LightSpotView lightSpotView;
    @BindView(R2.id.iv_flower_fifth)
    ImageView ivFlowerFifth;
    @BindView(R2.id.iv_flower_first_shadow)
    ImageView ivFlowerFirstShadow;
    @BindView(R2.id.iv_flower_second_shadow)
    ImageView ivFlowerSecondShadow;
    @BindView(R2.id.iv_flower_third_shadow)
    ImageView ivFlowerThirdShadow;
    @BindView(R2.id.iv_flower_fourth_shadow)
    ImageView ivFlowerFourthShadow;
    @BindView(R2.id.iv_flower_fifth_shadow)
    ImageView ivFlowerFifthShadow;

    /**
     * Number of new flowers; it is also the number of finished slots dismiss waits for.
     */
    private int creditsIncremental;
    /**
     * Flowers already held; new slots are numbered from creditsPrevious + 1.
     */
    private int creditsPrevious;
    /**
     * Landing point for every flying flower, in the same coordinates setX and setY use.
     */
    private float x;
    private float y;
    private List<AnimatorSet> animatorSetList;
    private List<ValueAnimator> animatorsList;
    /**
     * Counts slots that have finished, by landing or by being out of range; it is compared against
     * creditsIncremental.
     */
    private int animatorEndCount;
    /**
     * Stays null unless the host context implements the listener, and every callback is skipped
     * when it is null.
     */
    private OnRecordResultListener mResultListener;
    private boolean justScatterFlowers;
    private Disposable disposable;
    private DelayHandler delayHandler;

    /**
     * Stores all five values in the arguments bundle, which Android keeps when it recreates the
     * fragment; bundleData reads them back.
     */
    public static CheSynCreditsRecorderResultFragment getInstance(int creditsPrevious, int creditsIncremental, float x, float y, boolean justScatterFlowers) {
        CheSynCreditsRecorderResultFragment fragment = new CheSynCreditsRecorderResultFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("creditsPrevious", creditsPrevious);
        bundle.putInt("creditsIncremental", creditsIncremental);
        bundle.putBoolean("justScatterFlowers", justScatterFlowers);
        bundle.putFloat("x", x);
        bundle.putFloat("y", y);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnRecordResultListener) {
            this.mResultListener = (OnRecordResultListener) context;
        }
    }

    @Override
    public int layoutId() {
        return R.layout.qkmoe_che_syn_framgnet_credits_recorder;
    }

    @Override
    protected void bundleData(@Nullable Bundle bundle) {
        // Without arguments every value stays 0 or false. With creditsIncremental at 0 no slot is
        // emitted, so the counting path never calls dismiss.
        Bundle arguments = getArguments();
        if (arguments != null) {
            this.creditsIncremental = arguments.getInt("creditsIncremental");
            this.creditsPrevious = arguments.getInt("creditsPrevious");
            this.justScatterFlowers = arguments.getBoolean("justScatterFlowers");
            this.x = arguments.getFloat("x");
            this.y = arguments.getFloat("y");
        }
    }

    @Override
    protected void init() {
        // Scatter-only mode shows no individual flower animation, only the light spots and a timed
        // removal.
        if (justScatterFlowers) {
            hindFlowers(View.INVISIBLE);
            lightSpotView.start();

            if (delayHandler == null) {
                delayHandler = new DelayHandler(this);
            }
            // Clearing first leaves only one removal pending if init runs more than once.
            delayHandler.removeMessages(SCATTER_FLOWERS);
            delayHandler.sendEmptyMessageDelayed(SCATTER_FLOWERS, 2000);
            return;
        }
        hindFlowers(View.VISIBLE);
        animatorSetList = new ArrayList<>(creditsIncremental);
        animatorsList = new ArrayList<>(creditsIncremental);
        // Waits for layout so the flower views' getX/getY are final before their paths are built;
        // the listener removes itself so begin runs once.
        clRoot.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                CheSynCreditsRecorderResultFragment.this.begin();
                clRoot.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    /**
     * Changes only the five shadow views. INVISIBLE still keeps their layout space.
     */
    private void hindFlowers(int visibility) {
        ivFlowerFirstShadow.setVisibility(visibility);
        ivFlowerSecondShadow.setVisibility(visibility);
        ivFlowerThirdShadow.setVisibility(visibility);
        ivFlowerFourthShadow.setVisibility(visibility);
        ivFlowerFifthShadow.setVisibility(visibility);
    }

    @Override
    public void initInjector() {

    }

    /**
     * Shows the earned flowers first, then starts the sound and the slot stream.
     */
    public void begin() {
        initFlowers();
        sendScaleValue();
    }

    private void sendScaleValue() {
        // 满天花，直接在粒子动画的时候点亮
        if (creditsPrevious + creditsIncremental >= 5) {
            lightSpotView.start();
        }
        // For an increment outside 1 to 5, path stays null and is still passed to the player.
        String path = null;
        switch (creditsIncremental) {
            case 1:
                path = "music/sdkmod/che/flower_one.mp3";
                break;
            case 2:
                path = "music/sdkmod/che/flower_two.mp3";
                break;
            case 3:
                path = "music/sdkmod/che/flower_three.mp3";
                break;
            case 4:
                path = "music/sdkmod/che/flower_four.mp3";
                break;
            case 5:
                path = "music/sdkmod/che/flower_five.mp3";
                break;
            default:
                break;
        }
        AVPlayerSound.getInstance().play(AVPlayerSound.getAssetPathSource(path));
        // zip pairs each slot number with an interval tick, so slots come out one per 350 ms
        // starting at once. For example, previous 2 and increment 3 emit 3 at 0 ms, 4 at 350 ms
        // and 5 at 700 ms. The disposable is kept so onDestroyView can stop the stream.
        disposable = Observable.zip(Observable.range(creditsPrevious + 1, creditsIncremental), Observable.interval(0, PERIOD_DURATION, TimeUnit.MILLISECONDS), new BiFunction<Integer, Long, Object>() {
            @Override
            public Object apply(Integer integer, Long aLong) throws Exception {
                return integer;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(onNextAction);
    }

    /**
     * Receives each slot number on the main thread and hands it to initAnimator.
     */
    private Consumer onNextAction = new Consumer<Integer>() {
        @Override
        public void accept(Integer value) {
            initAnimator(value);
        }
    };

    private void initAnimator(int value) {
        // A slot that arrives while the fragment is detached or not visible is dropped without
        // being counted.
        if (this.isDetached() || !isVisible()) return;
        switch (value) {
            case 1:
                ivFlowerFirst.setVisibility(View.VISIBLE);
                ivFlowerFirst.setImageResource(R.drawable.qkmoe_che_syn_flower_foreground);
                animatorStart(ivFlowerFirst, value);
                break;
            case 2:
                ivFlowerSecond.setVisibility(View.VISIBLE);
                ivFlowerSecond.setImageResource(R.drawable.qkmoe_che_syn_flower_foreground);
                animatorStart(ivFlowerSecond, value);
                break;
            case 3:
                ivFlowerThird.setVisibility(View.VISIBLE);
                ivFlowerThird.setImageResource(R.drawable.qkmoe_che_syn_flower_foreground);
                animatorStart(ivFlowerThird, value);
                break;
            case 4:
                ivFlowerFourth.setVisibility(View.VISIBLE);
                ivFlowerFourth.setImageResource(R.drawable.qkmoe_che_syn_flower_foreground);
                animatorStart(ivFlowerFourth, value);
                break;
            case 5:
                ivFlowerFifth.setVisibility(View.VISIBLE);
                ivFlowerFifth.setImageResource(R.drawable.qkmoe_che_syn_flower_foreground);
                animatorStart(ivFlowerFifth, value);
                break;
            default:
                // A slot outside 1 to 5 has no flight, so it counts as finished right away.
                if (creditsIncremental - ++animatorEndCount == 0) dismiss();
                break;
        }
    }

    /**
     * Scales the flower from 1.7 to 1.0 over 330 ms, then runs its flight. Both animators are kept
     * so onDestroyView can cancel them.
     */
    private void animatorStart(final ImageView iv, final int value) {
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(iv, "scaleX", 1.7f, 1.0f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(iv, "scaleY", 1.7f, 1.0f);
        scaleX.setDuration(SCALE_DURATION);
        scaleY.setDuration(SCALE_DURATION);
        scaleX.setInterpolator(new AccelerateInterpolator());
        scaleY.setInterpolator(new AccelerateInterpolator());

        ValueAnimator valueAnimator = animatorBezier(iv, value);
        // Higher slots wait less. With previous 2 and increment 3, slot 3 waits (3-3+2)*440+500 =
        // 1380 ms, slot 4 waits 940 ms and slot 5 waits 500 ms after its scale ends.
        valueAnimator.setStartDelay((creditsIncremental - value + creditsPrevious) * 440 + 500);
        animatorSet.play(scaleX).with(scaleY).before(valueAnimator);

        animatorSet.start();
        animatorsList.add(valueAnimator);
        animatorSetList.add(animatorSet);
    }

    /**
     * Builds a quadratic curve from the flower's current position to (x, y). The control point is
     * dip2px((5 - value) * 50) to the right and 125 - value raw pixels down; for value 2 that is
     * 150 dp right and 123 px down.
     */
    private ValueAnimator animatorBezier(final ImageView ivFlower, int value) {
        final float[] mCurrentPosition = new float[2];
        float srcX = ivFlower.getX();
        float srcY = ivFlower.getY();
        final Path path = new Path();
        path.moveTo(srcX, srcY);
        path.quadTo(srcX + DensityUtil.dip2px((5 - value) * 50), srcY + (125 - value), this.x, this.y);
        final PathMeasure pathMeasure = new PathMeasure(path, false);
        // Animates a distance along the curve; each update turns it into a point with getPosTan
        // and moves the view there.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, pathMeasure.getLength());
        valueAnimator.setDuration(BEZIER_DURATION);
        valueAnimator.setInterpolator(new AccelerateInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                pathMeasure.getPosTan(value, mCurrentPosition, null);
                ivFlower.setX(mCurrentPosition[0]);
                ivFlower.setY(mCurrentPosition[1]);
            }
        });
        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // A detached fragment neither hides the view nor counts the landing.
                if (isDetached()) return;
                ivFlower.setVisibility(View.GONE);
                if (mResultListener != null) mResultListener.onFlowerAdd();
                // The pre-increment makes this landing count before the comparison, so the last of
                // creditsIncremental landings calls dismiss.
                if (creditsIncremental - ++animatorEndCount == 0) dismiss();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        return valueAnimator;
    }

    private void dismiss() {
        // Removal is skipped when the activity is gone or finishing, or the fragment is already
        // detached. Exceptions from the transaction are only printed.
        if (getActivity() != null && !getActivity().isFinishing() && !this.isDetached()) {
            try {
                removeFragment(getActivity(), this);
                if (mResultListener != null) mResultListener.onRecordResultDismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private static void removeFragment(FragmentActivity activity, CheSynCreditsRecorderResultFragment fragment) {
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        transaction.remove(fragment);
        // Allows removal even after the activity has saved its state, at the cost that the removal
        // may be lost if that state is restored.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Shows the creditsPrevious flowers that are already earned. Only 1 to 4 are handled; 0 or 5
     * and above show none here.
     */
    private void initFlowers() {
        switch (creditsPrevious) {
            case 1:
                ivFlowerFirst.setVisibility(View.VISIBLE);
                ivFlowerFirst.setBackgroundResource(R.drawable.qkmoe_che_syn_flower_foreground);
                break;
            case 2:
                ivFlowerFirst.setVisibility(View.VISIBLE);
                ivFlowerSecond.setVisibility(View.VISIBLE);
                ivFlowerFirst.setBackgroundResource(R.drawable.qkmoe_che_syn_flower_foreground);
                ivFlowerSecond.setBackgroundResource(R.drawable.qkmoe_che_syn_flower_foreground);
                break;
            case 3:
                ivFlowerFirst.setVisibility(View.VISIBLE);
                ivFlowerSecond.setVisibility(View.VISIBLE);
                ivFlowerThird.setVisibility(View.VISIBLE);
                ivFlowerFirst.setBackgroundResource(R.drawable.qkmoe_che_syn_flower_foreground);
                ivFlowerSecond.setBackgroundResource(R.drawable.qkmoe_che_syn_flower_foreground);
                ivFlowerThird.setBackgroundResource(R.drawable.qkmoe_che_syn_flower_foreground);
                break;
            case 4:
                ivFlowerFirst.setVisibility(View.VISIBLE);
                ivFlowerSecond.setVisibility(View.VISIBLE);
                ivFlowerThird.setVisibility(View.VISIBLE);
                ivFlowerFourth.setVisibility(View.VISIBLE);
                ivFlowerFirst.setBackgroundResource(R.drawable.qkmoe_che_syn_flower_foreground);
                ivFlowerSecond.setBackgroundResource(R.drawable.qkmoe_che_syn_flower_foreground);
                ivFlowerThird.setBackgroundResource(R.drawable.qkmoe_che_syn_flower_foreground);
                ivFlowerFourth.setBackgroundResource(R.drawable.qkmoe_che_syn_flower_foreground);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        // Drops a pending scatter message, so the handler cannot remove the fragment after its
        // view is gone.
        if (delayHandler != null) {
            delayHandler.removeCallbacksAndMessages(null);
        }
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
        if (animatorsList != null && animatorsList.size() > 0) {
            for (ValueAnimator valueAnimator : animatorsList) {
                // Listeners are removed before cancel because cancel also fires onAnimationEnd,
                // which would otherwise count a landing and possibly dismiss.
                valueAnimator.removeAllUpdateListeners();
                valueAnimator.removeAllListeners();
                valueAnimator.cancel();
            }
        }
        if (animatorSetList != null && animatorSetList.size() > 0) {
            for (AnimatorSet animatorSet : animatorSetList) {
                animatorSet.removeAllListeners();
                animatorSet.cancel();
            }
        }
        super.onDestroyView();
    }

    /**
     * Static, and holds the fragment only weakly, so a pending delayed message does not keep the
     * fragment in memory.
     */
    private static class DelayHandler extends Handler {

        private WeakReference<CheSynCreditsRecorderResultFragment> instance;

        public DelayHandler(CheSynCreditsRecorderResultFragment fragment) {
            this.instance = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            CheSynCreditsRecorderResultFragment fragment = instance.get();
            if (fragment == null) return;
            switch (msg.what) {
                case SCATTER_FLOWERS:
                    FragmentActivity activity = fragment.getActivity();
                    // A missing or finishing activity skips both the removal and the callback.
                    if (activity == null || activity.isFinishing()) return;
                    try {
                        removeFragment(activity, fragment);
                        if (fragment.mResultListener != null)
                            fragment.mResultListener.onJustScatterFlowersResultDismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Implemented by the host activity to hear about this overlay's progress and its removal.
     */
    public interface OnRecordResultListener {

        /**
         * Called after the fragment removes itself once all counted slots have finished.
         */
        void onRecordResultDismiss();

        /**
         * Called after the scatter-only removal.
         */
        void onJustScatterFlowersResultDismiss();

        /**
         * Called once for each flower that lands at (x, y).
         */
        void onFlowerAdd();

    }
}
