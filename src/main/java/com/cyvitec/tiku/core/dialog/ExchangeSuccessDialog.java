/*
 * Celebrates a completed exchange with a full-screen dialog that shows the reward's type, name,
 * picture, quality badge and optional prosperity gain over background and star animations. The
 * reward arrives as a parcel under EXTRA_DATA. onViewCreated binds all views first, because
 * setTitle, setQuality and starAlphaAnim read those fields and res. The window is set up in two
 * stages: onCreateView removes the title and sets fullscreen, and onStart stretches it to full
 * width and height before the dialog is shown. show is overridden to add the fragment with a
 * state-loss-tolerant commit, and the Complete button notifies the OnExchangeSuccessListener
 * before dismissing.
 */
package com.cyvitec.tiku.core.dialog;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.cyvitec.tiku.core.R;
import com.cyvitec.tiku.core.util.anim.ExampleAnimUtil;
import com.cyvitec.tiku.core.util.com.SpannableStringUtils;
import com.cyvitec.tiku.core.util.glide.GlideUtils;
import com.cyvitec.tiku.core.util.sys.AppUtil;
import com.cyvitec.tiku.lib.entity.store.ExchangeSucessRes;

import java.lang.reflect.Field;

/**
 * 兑换成功
 */
public class ExchangeSuccessDialog extends DialogFragment {

    public static final String TAG = "ExchangeSuccessDialog";
    public static final String EXTRA_DATA = "extra_data";
    /**
     * Optional; only the Complete button calls it, and a null listener just skips the callback.
     */
    OnExchangeSuccessListener successListener;
    //  中间标题
    TextView mTvRewardName;
    ImageView mIvBackgroundAnim;
    //    中间图片
    ImageView mIvReward;
    //角标图片，品质
    ImageView ivProperty;
    //    关闭
    ImageView ivClosePage;
    //    星光图片
    ImageView mStart1;
    ImageView mStart2;
    ImageView mStart3;
    //    名称
    TextView tvName;
    //    繁荣度
    TextView tvSome;
    //    完成按钮
    Button mCompleteBtn;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            res = bundle.getParcelable(EXTRA_DATA);
            // Without arguments or without the parcel, the dialog closes before any view is bound,
            // so the helper methods below never see a null res.
            if (res == null) {
                dismiss();
                return;
            }
            mTvRewardName = view.findViewById(R.id.tv_title);
            tvName = view.findViewById(R.id.tv_name);
            tvSome = view.findViewById(R.id.tv_some);
            mIvBackgroundAnim = view.findViewById(R.id.iv_background_anim);
            mIvReward = view.findViewById(R.id.iv_reward);
            ivClosePage = view.findViewById(R.id.iv_close_page);
            ivProperty = view.findViewById(R.id.iv_property);
            mCompleteBtn = view.findViewById(R.id.btn_complete);
            mStart1 = view.findViewById(R.id.iv_start1);
            mStart2 = view.findViewById(R.id.iv_start2);
            mStart3 = view.findViewById(R.id.iv_start3);

            // Both clickable views share one listener that tells them apart by id.
            mCompleteBtn.setOnClickListener(listener);
            ivClosePage.setOnClickListener(listener);
            // Runs after every view lookup above, since these calls write straight into the bound
            // fields.
            setTitle();
            setQuality();
            GlideUtils.loadImageView(view.getContext(), res.pic, mIvReward);
            starAlphaAnim();
        } else {
            dismiss();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // requestWindowFeature has to come before content is added to the window, which is why it
        // sits here ahead of inflation.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return inflater.inflate(R.layout.dialog_safflower_exchange_success, container, false);
    }

    @Override
    public void onStart() {
        // The attributes are written back with setAttributes before super.onStart, which is where
        // DialogFragment shows the dialog. The cast is needed because the value is held as the
        // ViewGroup type.
        ViewGroup.LayoutParams layoutParams = getDialog().getWindow().getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;  //width就是window 的宽度
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        getDialog().getWindow().setAttributes((WindowManager.LayoutParams) layoutParams);
        super.onStart();
    }

    /**
     * Maps the numeric type to a label that is appended in green after a white prefix. A type not
     * listed, such as 6, leaves the label empty, so only the prefix shows.
     */
    private void setTitle() {
//        类型 1：建筑 2：精灵 3：领地 4：学币 5：小红花 99：家园场景 100：道具 101：装扮
        String text = "";
        if (1 == res.type) {
            text = "建筑";
        } else if (2 == res.type) {
            text = "精灵";
        } else if (3 == res.type) {
            text = "领地";
        } else if (4 == res.type) {
            text = "学币";
        } else if (99 == res.type) {
            text = "家园场景";
        } else if (5 == res.type) {
            text = "小红花";
        } else if (100 == res.type) {
            text = "道具";
        } else if (101 == res.type) {
            text = "装扮";
        }
        SpannableStringBuilder builder = SpannableStringUtils.getBuilder("恭喜获得")
                .setForegroundColor(Color.parseColor("#ffffff"))
                .append(text)
                .setForegroundColor(Color.parseColor("#5bc559"))
                .create();
        mTvRewardName.setText(builder);

        tvName.setText(res.title);
        //繁荣度大于0时显示
        tvSome.setVisibility(res.prosperity != null && AppUtil.string2Int(res.prosperity) > 0 ? View.VISIBLE : View.INVISIBLE);
        if (!TextUtils.isEmpty(res.prosperity)) {
            SpannableStringBuilder builder1 = SpannableStringUtils.getBuilder("可增加")
                    .setForegroundColor(Color.parseColor("#ffffff"))
                    .append(res.prosperity)
                    .setForegroundColor(Color.parseColor("#F8E71C"))
                    .append("家园繁荣度")
                    .setForegroundColor(Color.parseColor("#ffffff"))
                    .create();
            tvSome.setText(builder1);
        }

    }

    /**
     * Unknown quality hides the badge with INVISIBLE rather than GONE, so the badge keeps its
     * space in the layout.
     */
    private void setQuality() {
        if (2 == res.quality) {
            ivProperty.setImageResource(R.drawable.icon_quality_2);
        } else if (3 == res.quality) {
            ivProperty.setImageResource(R.drawable.icon_quality_3);
        } else {
            ivProperty.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Resets the fragment's private mDismissed and mShownByMe flags through reflection, then adds
     * the fragment with commitAllowingStateLoss so the add does not throw when the host's state is
     * already saved. If the reflection throws, the trace is printed and the add still happens.
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        DialogFragment tempFragment;
        try {
            tempFragment = DialogFragment.class.getConstructor().newInstance();
            Field dismiss = DialogFragment.class.getDeclaredField("mDismissed");
            dismiss.setAccessible(true);
            dismiss.set(this, false);
            Field myshow = DialogFragment.class.getDeclaredField("mShownByMe");
            myshow.setAccessible(true);
            myshow.set(this, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }

    /**
     * Complete notifies the listener and then dismisses; the close icon dismisses without any
     * callback.
     */
    private final View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.btn_complete) {
                if (successListener != null) {
                    successListener.onCompleteClick();
                }
                dismiss();
            } else if (id == R.id.iv_close_page) {
                dismiss();
            }
        }
    };
    /**
     * Set only by starAlphaAnim, so all three stay null if the dialog closed early for lack of
     * data.
     */
    AnimatorSet circleAnim;
    ObjectAnimator ligthRationAnim;
    ObjectAnimator starMiddleAlpha;

    /**
     * The background glow animator gets 8000 ms and the middle star 1000 ms, both starting at
     * once. The other two stars share one 1000 ms set that is delayed by 500 ms.
     */
    private void starAlphaAnim() {
//        设置背景光环旋转综合动画
        ligthRationAnim = ExampleAnimUtil.lightRatation(mIvBackgroundAnim, 8000);
//        动画大小小动画设置透明度动画
        starMiddleAlpha = ExampleAnimUtil.starMiddle(mStart1, 1000);
        circleAnim = ExampleAnimUtil.starLargeSmall(mStart2, mStart3, 1000);
        circleAnim.setStartDelay(500);

//        开启动画
        ligthRationAnim.start();
        circleAnim.start();
        starMiddleAlpha.start();
    }

    public void setSuccessListener(OnExchangeSuccessListener successListener) {
        this.successListener = successListener;
    }

    public interface OnExchangeSuccessListener {

        void onCompleteClick();
    }

    /**
     * Reward parsed from the arguments in onViewCreated and read by setTitle, setQuality and the
     * image load.
     */
    ExchangeSucessRes res;
}
