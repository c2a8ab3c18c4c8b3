/*
 * Full-screen, transparent dialog fragment that announces a level upgrade with a reward picture
 * and star and light animations. Callers pass the picture URL and the level as string arguments
 * under EXTRA_DATA_PIC and EXTRA_DATA_LEVEL. onCreateView styles the window and inflates the
 * layout, and onStart stretches the window to full screen. onViewCreated binds the views, formats
 * the level text, loads the image and starts the animations, and a tap on the root view dismisses
 * the dialog.
 */
package com.cyvitec.tiku.game.customview.widget;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.cyvitec.tiku.core.util.anim.ExampleAnimUtil;
import com.cyvitec.tiku.core.util.glide.GlideUtils;
import com.cyvitec.tiku.game.R;
import com.cyvitec.tiku.util.FontsUtil;

public class HomeUpgradeSuccessDialog extends DialogFragment {

    public static final String TAG = "HomeUpgradeSuccessDialog";
    public static final String EXTRA_DATA_PIC = "extra_data_pic";
    public static final String EXTRA_DATA_LEVEL = "extra_data_level";
    /**
     * The format's first five characters come before the level value; setLevel depends on that
     * fixed prefix length.
     */
    private final String LEVEL = "等级提升至%1$s级";

    ImageView mIvBackgroundAnim;
    ImageView mIvReward;
    ImageView mStart1, mStart2, mStart3;
    TextView tvLevel;
    String onPic;
    ObjectAnimator ligthRationAnim, starMiddleAlpha;
    AnimatorSet circleAnim;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without arguments, or without a picture URL, the dialog dismisses itself at once, and no
        // views are bound and no animations start.
        Bundle bundle = getArguments();
        if (bundle != null) {
            onPic = bundle.getString(EXTRA_DATA_PIC);
            String level = bundle.getString(EXTRA_DATA_LEVEL);
            if (onPic == null) {
                dismiss();
                return;
            }
            mIvBackgroundAnim = view.findViewById(R.id.iv_background_anim);
            mIvReward = view.findViewById(R.id.iv_reward);
            mStart1 = view.findViewById(R.id.iv_start1);
            mStart2 = view.findViewById(R.id.iv_start2);
            mStart3 = view.findViewById(R.id.iv_start3);
            tvLevel = view.findViewById(R.id.tv_dialog_level);
            tvLevel.setText(setLevel(level));
            GlideUtils.loadImageView(view.getContext(), onPic, mIvReward);
            starAlphaAnim();
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });

        } else {
            dismiss();
        }
    }

    @Override
    public @Nullable
    View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The window is made transparent and title-less here, before the inflated view becomes the
        // dialog's content, because window features must be requested before content is set.
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(0x00000000));
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return inflater.inflate(R.layout.dialog_game_home_update_success, container, false);
    }

    @Override
    public void onStart() {
        // The layout params are set to MATCH_PARENT in both directions before super.onStart shows
        // the dialog, so it fills the screen instead of wrapping its content.
        WindowManager.LayoutParams p = getDialog().getWindow().getAttributes();
        p.width = ViewGroup.LayoutParams.MATCH_PARENT;
        p.height = ViewGroup.LayoutParams.MATCH_PARENT;
        getDialog().getWindow().setAttributes(p);
        super.onStart();
    }

    /**
     * Colors the level value, gives it the numeric typeface span and sizes it to 40 dp. The spans
     * run from index 5 to length minus 1, which skips the five-character prefix and the trailing
     * character. For example, level 12 gives an eight-character string, and the spans cover
     * indices 5 to 7, exactly "12".
     */
    private CharSequence setLevel(String level) {
        String notice = String.format(LEVEL, level);
        SpannableString notificationSS = new SpannableString(notice);
        notificationSS.setSpan(new ForegroundColorSpan(Color.parseColor("#FFDA52")), 5, notice.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        notificationSS.setSpan(FontsUtil.getInstance(getActivity()).getMyNumTypefaceSpan(), 5, notice.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        notificationSS.setSpan(new AbsoluteSizeSpan(40, true), 5, notice.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return notificationSS;
    }

    /**
     * Starts three animators from ExampleAnimUtil and keeps them in fields: the background image
     * with 8000, the first star with 1000, and the second and third stars with 1000. The last one
     * has a 500 ms start delay, so it lags the first star.
     */
    private void starAlphaAnim() {
        ligthRationAnim = ExampleAnimUtil.lightRatation(mIvBackgroundAnim, 8000);
        ligthRationAnim.start();
        starMiddleAlpha = ExampleAnimUtil.starMiddle(mStart1, 1000);
        circleAnim = ExampleAnimUtil.starLargeSmall(mStart2, mStart3, 1000);
        circleAnim.setStartDelay(500);
        circleAnim.start();
        starMiddleAlpha.start();
    }
}
