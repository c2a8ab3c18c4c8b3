/*
 * Flies bird animations along a fixed curved path on top of the tile map, but only when game
 * animations are enabled in app settings. initAndStartAnim builds an AnimatorPath from
 * GameConstants.pathPoints, creates two looping Lottie views from one randomly chosen asset, then
 * starts two ObjectAnimators. Those animators feed PathPoint values through PathEvaluator into
 * setSwallowOnePath and setSwallowTwoPath. The second animator starts 15 seconds after the first,
 * and its view stays invisible until then. onDestory cancels both animators and every child's
 * Lottie animation.
 */
package com.cyvitec.tiku.game.customview.game;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;
import com.cyvitec.tiku.core.util.sys.AppUtil;
import com.cyvitec.tiku.core.util.sys.DeviceUtil;
import com.cyvitec.tiku.game.R;
import com.cyvitec.tiku.game.customview.game.animpath.AnimatorPath;
import com.cyvitec.tiku.game.customview.game.animpath.PathEvaluator;
import com.cyvitec.tiku.game.customview.game.animpath.PathPoint;
import com.cyvitec.tiku.game.customview.tileview.TileView;
import com.cyvitec.tiku.game.customview.tileview.markers.MarkerLayout;
import com.cyvitec.tiku.game.util.GameConstants;
import com.cyvitec.tiku.game.util.GameUtil;

public class GameTopLayer extends MarkerLayout {

    private AnimatorPath animatorPath;
    private ObjectAnimator swallowAnimOne;
    private ObjectAnimator swallowAnimTwo;
    private TileView tileView;

    private LottieAnimationView swallowOne;
    private LottieAnimationView swallowTwo;

    private int swallowWidth;
    private int swallowHeight;

    /**
     * Lottie JSON files under tiles/anim/; initAnim picks one at random and uses it for both
     * birds.
     */
    private String animList[] = new String[]{"swallow_path.json", "bird1.json", "bird2.json"};

    /**
     * Stored on each bird view as its game_lottie_type tag.
     */
    public final static int LOTTIE_SWALLOW = 2;


    public GameTopLayer(Context context, TileView tileView) {
        super(context);
        this.tileView = tileView;
    }

    /**
     * The order matters: the path must exist before startAnimPath reads its points, and both views
     * must exist before the animators call the setters.
     */
    public void initAndStartAnim() {
        if (AppUtil.isOpenGameAnim()) {
            initDraw();
            initAnim();
            startAnimPath();
        }
    }

    private void initDraw() {
        animatorPath = new AnimatorPath();
        // The first point is a moveTo to control point 0 plus a quadratic curve through control
        // point 1; each later point is a cubic curve. Every coordinate is scaled by
        // getRealWidthOrHeight.
        for (int i = 0; i < GameConstants.pathPoints.length; i++) {
            PathPoint pathPoint = GameConstants.pathPoints[i];
            if (i == 0) {
                animatorPath.moveTo(GameUtil.getRealWidthOrHeight(getContext(), pathPoint.mContorl0X), GameUtil.getRealWidthOrHeight(getContext(), pathPoint.mContorl0Y));
                animatorPath.secondBesselCurveTo(GameUtil.getRealWidthOrHeight(getContext(), pathPoint.mContorl1X), GameUtil.getRealWidthOrHeight(getContext(), pathPoint.mContorl1Y),
                        GameUtil.getRealWidthOrHeight(getContext(), pathPoint.mX), GameUtil.getRealWidthOrHeight(getContext(), pathPoint.mY));
            } else {
                animatorPath.thirdBesselCurveTo(GameUtil.getRealWidthOrHeight(getContext(), pathPoint.mContorl0X), GameUtil.getRealWidthOrHeight(getContext(), pathPoint.mContorl0Y),
                        GameUtil.getRealWidthOrHeight(getContext(), pathPoint.mContorl1X), GameUtil.getRealWidthOrHeight(getContext(), pathPoint.mContorl1Y),
                        GameUtil.getRealWidthOrHeight(getContext(), pathPoint.mX), GameUtil.getRealWidthOrHeight(getContext(), pathPoint.mY));
            }
        }
    }

    private void initAnim() {
        // Math.random() is in [0,1), so the index is 0 to 2; for example 0.7 * 3 = 2.1 gives index
        // 2, "bird2.json".
        String anim = animList[(int) (Math.random() * (animList.length))];

        // 35 x 30 dp, converted to pixels; both birds are placed at half these values.
        swallowWidth = DeviceUtil.dip2px(getContext(), 35);
        swallowHeight = DeviceUtil.dip2px(getContext(), 30);

        swallowOne = createLottieView(0, swallowWidth / 2, swallowHeight / 2, swallowWidth, swallowHeight, LOTTIE_SWALLOW, "tiles/anim/" + anim, "");
        swallowTwo = createLottieView(1, swallowWidth / 2, swallowHeight / 2, swallowWidth, swallowHeight, LOTTIE_SWALLOW, "tiles/anim/" + anim, "");
        swallowOne.playAnimation();
        // Hidden until the delayed second animator fires its start callback.
        swallowTwo.setVisibility(INVISIBLE);
    }

    private void startAnimPath() {
        // Each loop lasts 45 seconds. ObjectAnimator finds setSwallowOnePath and setSwallowTwoPath
        // from these property names by reflection, so renaming the setters breaks the animation.
        swallowAnimOne = startAnimatorPath(swallowOne, 45000, 0, "swallowOnePath", animatorPath);
        swallowAnimTwo = startAnimatorPath(swallowOne, 45000, 15000, "swallowTwoPath", animatorPath);

        swallowAnimTwo.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // The view is shown once, when the delayed animator first starts; the visibility
                // check stops later callbacks from repeating this.
                if (swallowTwo != null && swallowTwo.getVisibility() == INVISIBLE) {
                    swallowTwo.setVisibility(VISIBLE);
                    if (!swallowTwo.isAnimating()) {
                        swallowTwo.playAnimation();
                    }
                }
            }
        });
    }

    private ObjectAnimator startAnimatorPath(View view, int duration, int startTime, String path, AnimatorPath animatorPath) {
        // The animated target is this layer, and the property name picks which setter receives the
        // values. The path's points are the keyframes, and PathEvaluator interpolates between
        // them.
        ObjectAnimator animator = ObjectAnimator.ofObject(this, path, new PathEvaluator(), animatorPath.getPoints().toArray());
        animator.setRepeatCount(Integer.MAX_VALUE - 1);
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.setDuration(duration);
        animator.setStartDelay(startTime);
        animator.start();
        return animator;
    }

    private LottieAnimationView createLottieView(int num, int x, int y, int w, int h, int type, String path, String folder) {
        LottieAnimationView lottieView = new LottieAnimationView(getContext());
        lottieView.setLayoutParams(new LayoutParams(w, h));
        lottieView.setAnimation(path);
        if (!TextUtils.isEmpty(folder)) {
            lottieView.setImageAssetsFolder(folder);
        }
        lottieView.setTag(R.id.game_lottie_type, type);
        lottieView.loop(true);
        lottieView.setTag(R.id.game_tag_num, num);
        // The game_tag_num tag (0 or 1) tells the two birds apart.
        tileView.getMarkerLayout().getGameTopLayer().addMarker(lottieView
                , x, y, null, null);
        return lottieView;
    }

    public void setSwallowOnePath(PathPoint pathPoint) {
        swallowOne.setTranslationX(pathPoint.mX);
        // Shifts the view up by half its height relative to the path point, and rotates it to the
        // heading PathEvaluator computed.
        swallowOne.setTranslationY(pathPoint.mY - swallowHeight / 2);
        swallowOne.setRotation(pathPoint.angle);
    }

    public void setSwallowTwoPath(PathPoint pathPoint) {
        swallowTwo.setTranslationX(pathPoint.mX);
        swallowTwo.setTranslationY(pathPoint.mY - swallowHeight / 2);
        swallowTwo.setRotation(pathPoint.angle);
    }

    /**
     * The animators are set to null so a second call skips them. The loop casts every child to
     * LottieAnimationView, so a child of any other type would throw ClassCastException.
     */
    public void onDestory() {
        if (swallowAnimOne != null) {
            swallowAnimOne.cancel();
            swallowAnimOne.removeAllListeners();
            swallowAnimOne = null;
        }
        if (swallowAnimTwo != null) {
            swallowAnimTwo.cancel();
            swallowAnimTwo.removeAllListeners();
            swallowAnimTwo = null;
        }
        for (int i = 0; i < getChildCount(); i++) {
            LottieAnimationView lottieAnimationView = (LottieAnimationView) getChildAt(i);
            lottieAnimationView.cancelAnimation();
        }
    }

}
