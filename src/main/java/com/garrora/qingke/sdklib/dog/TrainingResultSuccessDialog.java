/*
 * Full-screen, transparent DialogFragment for a training result: it shows an optional flower value
 * passed in the arguments under EXTRA_DATA_FLOWER, spins a light-beam image and starts
 * LightSpotView once layout is done. Taps on the root view go to the TrainingResultListener from
 * setListener; the fragment does not dismiss itself on tap. Without arguments it dismisses itself
 * in onViewCreated. show and dismissDialog guard against calls made after state is saved or while
 * the activity is finishing.
 */
package com.garrora.qingke.sdklib.dog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.garrora.qingke.sdkbase.wdt.customview.LightSpotView;
import com.garrora.qingke.sdklib.som.util.com.UiUtil;

public class TrainingResultSuccessDialog extends DialogFragment {
   public static final String TAG = "TrainingResultSuccessDialog";
   public static final String EXTRA_DATA_FLOWER       = "extra_data_flower";

   LightSpotView        lightSpotView;

   // 花朵值
   private String  flower;
   // 花朵容器
   private View    llFlower;
   // 亮光旋转的图片
   private ImageView ivLightBeam;
   // 显示花朵值的 TextView
   private TextView  tvFlews;

   TrainingResultListener listener;

    public void setListener(TrainingResultListener listener) {
        this.listener = listener;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views are set up only when arguments exist; a fragment shown without them closes at once
        // with state loss allowed.
        Bundle arguments = getArguments();

        if (null != arguments) {
            flower = arguments.getString(EXTRA_DATA_FLOWER);

            llFlower = view.findViewById(R.id.ll_flower);
            ivLightBeam = view.findViewById(R.id.ivLightBeam);

            tvFlews = view.findViewById(R.id.tvFlews);
            // A value such as 12 is shown as +12 in the BebasNeue font set through UiUtil; a null
            // or empty value hides the whole container.
            if (!TextUtils.isEmpty(flower)) {
                UiUtil.setFonntsBebasNeue(getContext(), tvFlews);
                tvFlews.setText("+" + flower);
                llFlower.setVisibility(View.VISIBLE);
            } else {
                llFlower.setVisibility(View.GONE);
            }

            rotateLightBeam();

            lightSpotView = view.findViewById(R.id.lightView);
            addObserver();

            // The listener is read at click time, so setListener may be called before or after the
            // view is created; with no listener a tap does nothing.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null){
                        listener.click();
                    }
                }
            });
        } else {
            dismissAllowingStateLoss();
        }
    }


   private void addObserver() {
      // LightSpotView starts on the first global layout, when its size is known, and the listener
      // removes itself; removeOnGlobalLayoutListener exists only from JELLY_BEAN, so on older
      // releases the listener stays and start() runs after every layout pass.
      this.getView().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
         @Override
         public void onGlobalLayout() {
            if (getView().getViewTreeObserver().isAlive()) {
               if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                  getView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
               }
               lightSpotView.start();
            }
         }
      });
   }

   /**
    * 做一个背景旋转的动画
    */
   private void rotateLightBeam() {
      // 旋转动画
      RotateAnimation rotate = new RotateAnimation(0f, 359f, Animation.RELATIVE_TO_SELF, 0.5f,
              Animation.RELATIVE_TO_SELF, 0.5f);
      // One pass of 359 degrees every 5000 ms at constant speed; RESTART jumps back to 0 for each
      // repeat.
      rotate.setDuration(5000);
      rotate.setInterpolator(new LinearInterpolator());
      rotate.setRepeatCount(Animation.INFINITE);// 设置循环，无限次。
      rotate.setRepeatMode(Animation.RESTART);
      ivLightBeam.startAnimation(rotate);
   }

   @Nullable
   @Override
   public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
           @Nullable Bundle savedInstanceState) {
      // requestWindowFeature must come before the dialog's content is set, which happens after
      // this method returns; the transparent background lets the full-screen layout show through.
      getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
      Window window = getDialog().getWindow();
      window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
      // 设置全屏
      window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
      return inflater.inflate(R.layout.qkdog_math_dialog_training_result_success, container, false);
   }

   @Override
   public void onStart() {
      try {
         // Width and height become MATCH_PARENT before super.onStart() shows the dialog; any
         // exception, such as from a null dialog, is printed and super.onStart() is then skipped.
         WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
         params.width = WindowManager.LayoutParams.MATCH_PARENT;
         params.height = WindowManager.LayoutParams.MATCH_PARENT;
         getDialog().getWindow().setAttributes((android.view.WindowManager.LayoutParams) params);
         super.onStart();
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   @Override
   public void show(FragmentManager manager, String tag) {
      try {
         // An IllegalStateException, as thrown when committing after state is saved, is caught and
         // turned into a dismissal with state loss allowed.
         super.show(manager, tag);
      } catch (IllegalStateException e) {
         dismissAllowingStateLoss();
      }
   }

   public void dismissDialog() {
      // Does nothing when the fragment has no activity or the activity is finishing.
      if (getActivity() != null && !getActivity().isFinishing()) {
         super.dismissAllowingStateLoss();
      }
   }

    public interface TrainingResultListener {
        void click();
    }




}
