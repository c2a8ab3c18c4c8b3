/*
 * A reward box view: it reads a quality attribute, builds a shaking and an opening Lottie
 * animation chosen by that quality, and shows only the shaking one at first. Opening the box swaps
 * the shaking view for the opening view. With a positive score, the opening animation's start
 * posts a delayed message to mHandler. The handler then adds a floating score row, rises it,
 * waits, fades it out and removes it again. Three AtomicBoolean flags record which children are
 * currently added, and isDetached stops new animations once the view has left the window.
 */
package com.cyvitec.tiku.classes.customview.box;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.cyvitec.tiku.classes.R;
import com.cyvitec.tiku.classes.customview.StrokeColorTextView;
import com.cyvitec.tiku.classes.util.ClassLottieHelper;
import com.cyvitec.tiku.core.util.glide.GlideUtils;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 日常任务奖励容器
 */
public class DailyTasksBoxContent extends FrameLayout {

  private Context mContext;
  private int boxQuality;
  private LottieAnimationView mOpenView;
  private LottieAnimationView mSharkView;
  private LinearLayout mUpwardValueView;

  /**
   * Each flag is true while its child is added to this layout. compareAndSet lets each add or
   * remove run once per change, so repeated open calls never add the open view twice.
   */
  private AtomicBoolean openAnimatorAttached = new AtomicBoolean();
  private AtomicBoolean sharkAnimatorAttached = new AtomicBoolean();
  private AtomicBoolean upBoBoAnimatorAttached = new AtomicBoolean();

  public static final int MSG_EXECUTE_ALPHA_ANIMATION = 1;
  public static final int MSG_EXECUTE_UP_ANIMATION = 2;
  /**
   * Handles two messages. Message 2 carries the score in arg1 and an icon type in arg2, and shows
   * the floating row. Message 1, sent after the rise ends, fades that row out.
   */
  private final Handler mHandler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      super.handleMessage(msg);
      switch (msg.what) {
        case MSG_EXECUTE_ALPHA_ANIMATION:
          alphaUpToDismiss();
          break;
        case MSG_EXECUTE_UP_ANIMATION:
          if (mUpwardValueView == null) {
            // Inflated without attaching, so it is added just below only when the flag says it is
            // not already a child.
            mUpwardValueView = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.clas_item_active_sorce_anim, DailyTasksBoxContent.this, false);
          }
          if (upBoBoAnimatorAttached.compareAndSet(false, true)) {
            addView(mUpwardValueView);
          }

          StrokeColorTextView textView = mUpwardValueView.findViewById(R.id.stvUpAnimator);
          ImageView imageView = mUpwardValueView.findViewById(R.id.ivUpIcon);
          // For arg2 values other than 4 and 5, the icon is not changed here.
          if (msg.arg2 == 4) { //金币
            GlideUtils.loadImageView(imageView.getContext(), "", imageView, R.drawable.icon_search_result_coin);
          } else if (msg.arg2 == 5) { //花朵经验
            GlideUtils.loadImageView(imageView.getContext(), "", imageView, R.drawable.icon_flower_ep);
          }
          // For example, arg1 30 becomes the text "30" placed into the format resource.
          textView.setText(mContext.getString(R.string.text_diary_tasks_number, String.valueOf(msg.arg1)));
          execUpAnimator(mUpwardValueView);
          break;
      }
    }
  };

  /**
   * Set true on detach and false on attach; start calls and delayed steps check it.
   */
  private boolean isDetached;

  public DailyTasksBoxContent(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TasksBoxContent);
    // When there are no attributes, as with the one-argument constructor, quality is 0.
    boxQuality = ta.getInt(R.styleable.TasksBoxContent_quality, 0);
    ta.recycle();
    initializer(context);
  }

  public DailyTasksBoxContent(@NonNull Context context) {
    this(context, null);
  }

  public DailyTasksBoxContent(@NonNull Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);

  }

  /**
   * Only the shaking view is added here; the opening view stays off the layout until a box is
   * opened. Turning off child clipping lets the floating row draw above the view's bounds as it
   * rises.
   */
  private void initializer(Context context) {
    mContext = context;
    if (mSharkView == null) {
      mSharkView = getSharkLottie(boxQuality);
    }
    if (sharkAnimatorAttached.compareAndSet(false, true)) {
      addView(mSharkView);
    }
    if (mOpenView == null) {
      mOpenView = getOpenLottie(boxQuality);
    }
    setClipChildren(false);
  }

  /**
   * 执行抖动动画
   */
  public void execSharkAnimator() {
    // Does not restart an animation that is already playing.
    if (!mSharkView.isAnimating() && !isDetached) {
      mSharkView.playAnimation();
    }
  }

  /**
   * 打开动画
   *
   * @param number 分值
   */
  public void execOpenBoxAnimator(int number) {
    if (mOpenView == null) {
      mOpenView = getOpenLottie(boxQuality);
    }
    if (openAnimatorAttached.compareAndSet(false, true)) {
      addView(mOpenView);
    }
    // Nothing in this class adds the shaking view back, so after the first open only the opening
    // view remains.
    if (sharkAnimatorAttached.compareAndSet(true, false)) {
      removeView(mSharkView);
    }

    // A score of 0 or less jumps straight to the last frame with no listener, which shows an
    // opened box with no floating row.
    if (number > 0) {
      if (!isDetached) {
        // Dropping the old listener keeps repeated opens from each posting their own float
        // message.
        mOpenView.removeAllAnimatorListeners();
        mOpenView.addAnimatorListener(new OpenViewAnimListener(number));
        mOpenView.playAnimation();
      }
    } else {
      if (!isDetached) {
        mOpenView.setProgress(1f);
      }
    }
  }

  /**
   * Same as the one-argument version, but type reaches the handler as arg2 and picks the icon.
   * Here the listener is replaced even while detached.
   */
  public void execOpenBoxAnimator(int number, int type) {
    if (mOpenView == null) {
      mOpenView = getOpenLottie(boxQuality);
    }
    if (openAnimatorAttached.compareAndSet(false, true)) {
      addView(mOpenView);
    }
    if (sharkAnimatorAttached.compareAndSet(true, false)) {
      removeView(mSharkView);
    }

    if (number > 0) {
      mOpenView.removeAllAnimatorListeners();
      mOpenView.addAnimatorListener(new OpenViewAnimListener(number, type));
      if (!isDetached) {
        mOpenView.playAnimation();
      }
    } else {
      if (!isDetached) {
        mOpenView.setProgress(1f);
      }
    }
  }

  /**
   * value view移动动画
   *
   * @param linearLayout
   */
  private void execUpAnimator(LinearLayout linearLayout) {
    // Moves from 20 px below the current offset to 40 px above it. From offset 0 that runs from
    // +20 to -40, a 60 px rise over 800 ms.
    ObjectAnimator animator = ObjectAnimator.ofFloat(linearLayout, TRANSLATION_Y, linearLayout.getTranslationY() + 20, linearLayout.getTranslationY() - 40);
    animator.setInterpolator(new AccelerateDecelerateInterpolator());
    animator.setDuration(800);
    if (!isDetached) {
      animator.start();
    }
    animator.addListener(new AnimatorListenerAdapter() {
      @Override
      public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        animation.removeAllListeners();
        // Holds the row in place for 800 ms before the fade.
        if (!isDetached)
          mHandler.sendEmptyMessageDelayed(MSG_EXECUTE_ALPHA_ANIMATION, 800);
      }
    });
  }

  /**
   * 动画消失
   */
  private void alphaUpToDismiss() {

    ObjectAnimator alphaRemoveAnimator = ObjectAnimator.ofFloat(mUpwardValueView, ALPHA, 1f, 0f)
        .setDuration(300);

    if (!isDetached) {
      alphaRemoveAnimator.start();
    }

    alphaRemoveAnimator.addListener(new AnimatorListenerAdapter() {
      @Override
      public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        animation.removeAllListeners();
        // The flag lets only one fade remove the row. Resetting translation and alpha makes a
        // reused row start at offset 0 and fully visible.
        if (upBoBoAnimatorAttached.compareAndSet(true, false)) {
          if (!isDetached) {
            removeView(mUpwardValueView);
            mUpwardValueView.setTranslationY(0);
            mUpwardValueView.setAlpha(1f);
          }
        }
      }
    });
  }

  private LottieAnimationView getOpenLottie(int quality) {
    // Quality 0 or any unknown value uses the same asset as quality 1.
    if (quality == 3) {
      return ClassLottieHelper.getActivityLevelReward100_Open(mContext, null);
    } else if (quality == 2) {
      return ClassLottieHelper.getActivityLevelReward60_Open(mContext, null);
    } else if (quality == 1) {
      return ClassLottieHelper.getActivityLevelReward30_Open(mContext, null);
    } else {
      return ClassLottieHelper.getActivityLevelReward30_Open(mContext, null);
    }
  }

  private LottieAnimationView getSharkLottie(int quality) {
    if (quality == 3) {
      return ClassLottieHelper.getActivityLevelReward100_Shake(mContext, null);
    } else if (quality == 2) {
      return ClassLottieHelper.getActivityLevelReward60_Shake(mContext, null);
    } else if (quality == 1) {
      return ClassLottieHelper.getActivityLevelReward30_Shake(mContext, null);
    } else {
      return ClassLottieHelper.getActivityLevelReward30_Shake(mContext, null);
    }
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    isDetached = false;
    // The value view was emptied on detach, so it is dropped here and inflated again when needed.
    if (mUpwardValueView != null && mUpwardValueView.getChildCount() == 0) {
      if (upBoBoAnimatorAttached.compareAndSet(true, false)) {
        removeView(mUpwardValueView);
      }
      mUpwardValueView = null;
    }
  }

  @Override
  protected void onDetachedFromWindow() {
    isDetached = true;
    // Drops pending float and fade messages so none run after detach.
    mHandler.removeCallbacksAndMessages(null);
    if (mOpenView != null) {
      mOpenView.removeAllAnimatorListeners();
    }

    if (mSharkView != null) {
      mSharkView.removeAllAnimatorListeners();
    }

    if (mUpwardValueView != null) {
      // Empties the row; on attach, a row with no children is thrown away so the next float
      // message inflates a new one.
      mUpwardValueView.removeAllViews();
    }
    super.onDetachedFromWindow();
  }

  /**
   * OpenViewAnimListener
   */
  private final class OpenViewAnimListener extends AnimatorListenerAdapter {
    private int number;
    private int type;

    private OpenViewAnimListener(int number) {
      this.number = number;
    }

    private OpenViewAnimListener(int number, int type) {
      this.number = number;
      this.type = type;
    }

    @Override
    public void onAnimationStart(Animator animation) {
      super.onAnimationStart(animation);
      //通知"上浮"动画
      Message message = Message.obtain(mHandler, MSG_EXECUTE_UP_ANIMATION, number, type);
      mHandler.sendMessageDelayed(message, 500);
    }
  }
}
