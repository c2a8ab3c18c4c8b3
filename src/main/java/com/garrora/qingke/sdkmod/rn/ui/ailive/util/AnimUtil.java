package com.garrora.qingke.sdkmod.rn.ui.ailive.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

/**
 * Show and hide animations of the live classroom panels: fades, slides from the edges and the
 * width change of the bottom bar.
 */
public class AnimUtil {

    private static final long DURATION = 300;

    /**
     * Fades the view in from transparent and makes it visible.
     */
    public static void showByAlpha(View view) {
        if (view == null) {
            return;
        }
        view.animate().cancel();
        view.setAlpha(0f);
        view.setVisibility(View.VISIBLE);
        view.animate().alpha(1f).setDuration(DURATION).setListener(null).start();
    }

    /**
     * Fades the view out and leaves it GONE.
     */
    public static void hideByAlpha(View view) {
        hideByAlpha(view, View.GONE, DURATION);
    }

    /**
     * Fades the view out and leaves it with the given visibility (INVISIBLE or GONE).
     */
    public static void hideByAlpha(View view, int visibility) {
        hideByAlpha(view, visibility, DURATION);
    }

    /**
     * Fades the view out over the given milliseconds and leaves it GONE.
     */
    public static void hideByAlphaDuration(View view, long duration) {
        hideByAlpha(view, View.GONE, duration);
    }

    private static void hideByAlpha(final View view, final int visibility, long duration) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return;
        }
        view.animate().cancel();
        view.animate().alpha(0f).setDuration(duration).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                view.animate().setListener(null);
                view.setVisibility(visibility);
                view.setAlpha(1f);
            }
        }).start();
    }

    /**
     * Slides the view down into place from offsetY pixels (negative means above its position).
     */
    public static void showFromTop(View view, int offsetY) {
        if (view == null) {
            return;
        }
        view.animate().cancel();
        view.setTranslationY(offsetY);
        view.setVisibility(View.VISIBLE);
        view.animate().translationY(0f).setDuration(DURATION).setListener(null).start();
    }

    /**
     * Slides the view up into place from below its own height.
     */
    public static void showFromBottom(View view) {
        if (view == null || (view.getVisibility() == View.VISIBLE && view.getTranslationY() == 0f)) {
            return;
        }
        view.animate().cancel();
        view.setVisibility(View.VISIBLE);
        view.setTranslationY(heightOf(view));
        view.animate().translationY(0f).setDuration(DURATION).setListener(null).start();
    }

    /**
     * Slides the view down out of sight and leaves it GONE.
     */
    public static void hideToBottom(final View view) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return;
        }
        view.animate().cancel();
        view.animate().translationY(heightOf(view)).setDuration(DURATION).setListener(hideAtEnd(view)).start();
    }

    /**
     * Slides the view in from the right edge.
     */
    public static void showFromRight(View view) {
        if (view == null || (view.getVisibility() == View.VISIBLE && view.getTranslationX() == 0f)) {
            return;
        }
        view.animate().cancel();
        view.setVisibility(View.VISIBLE);
        view.setTranslationX(widthOf(view));
        view.animate().translationX(0f).setDuration(DURATION).setListener(null).start();
    }

    /**
     * Slides the view out to the right and leaves it GONE.
     */
    public static void hideToRight(final View view) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return;
        }
        view.animate().cancel();
        view.animate().translationX(widthOf(view)).setDuration(DURATION).setListener(hideAtEnd(view)).start();
    }

    /**
     * Changes the view's layout width from width to width + delta.
     */
    public static void drop(final View view, int width, int delta) {
        if (view == null) {
            return;
        }
        ValueAnimator animator = ValueAnimator.ofInt(width, width + delta);
        animator.setDuration(DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                ViewGroup.LayoutParams params = view.getLayoutParams();
                if (params != null) {
                    params.width = (int) animation.getAnimatedValue();
                    view.setLayoutParams(params);
                }
            }
        });
        animator.start();
    }

    private static AnimatorListenerAdapter hideAtEnd(final View view) {
        return new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                view.animate().setListener(null);
                view.setVisibility(View.GONE);
                view.setTranslationX(0f);
                view.setTranslationY(0f);
            }
        };
    }

    private static float heightOf(View view) {
        return view.getHeight() > 0 ? view.getHeight() : view.getResources().getDisplayMetrics().heightPixels;
    }

    private static float widthOf(View view) {
        return view.getWidth() > 0 ? view.getWidth() : view.getResources().getDisplayMetrics().widthPixels;
    }
}
