/*
 * Shows a half-transparent reward popup: a title built from a reward-type code, an optional
 * bracketed name, a remote reward image with an optional quality badge, and a light image spinning
 * behind them. The constructor inflates the layout, finds the views and starts the spin, so every
 * setter can run right after construction. createUnitShowRewardDialog chains the constructor,
 * addOKListener, setTitle and setImageResource, and its confirm handler runs the caller's
 * OnDialogOkListener before dismissing.
 */
package com.garrora.qingke.sdklib.dog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.garrora.qingke.sdklib.dog.listener.OnDialogOkListener;
import com.garrora.qingke.sdklib.gid.util.GlideUtils;
import com.garrora.qingke.sdklib.som.util.com.SpannableStringUtils;

public class MapUnitShowRewardDialog extends Dialog {

    /**
     * Click handler for the confirm text; null until addOKListener runs.
     */
    private View.OnClickListener OKListener;
    private TextView tvTitle;
    private TextView tvTitleDesc;
    private ImageView iv_light;
    private ImageView img_reward;
    private ImageView iv_start_01;
    private ImageView iv_start_02;
    private ImageView iv_tag;
    private TextView tvConfirm;

    public MapUnitShowRewardDialog(@NonNull Context context) {
        this(context, 0);
    }

    /**
     * Every instance uses dialog_half_transparent_style; setContentView and initView run here
     * rather than in onCreate, so the views exist before show() and the setters can fill them at
     * once.
     */
    public MapUnitShowRewardDialog(@NonNull Context context, int theme) {
        super(context, R.style.dialog_half_transparent_style);
        setCancelable(true);
        setContentView(R.layout.qkdog_dialog_unit_show_reward);
        initView();
    }

    /**
     * type is the code read by setTitle, desc the name shown in brackets, imgUrl goes to
     * GlideUtils and quality picks the badge; isCancelable replaces the true set in the
     * constructor.
     */
    public static MapUnitShowRewardDialog createUnitShowRewardDialog(Activity context,boolean isCancelable, int type,String desc,String imgUrl,int quality,final OnDialogOkListener clickListener) {

        final MapUnitShowRewardDialog dialog = new MapUnitShowRewardDialog(context);
        dialog.addOKListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The caller's action runs before dismiss; a null listener just closes the dialog.
                if (clickListener != null) {
                    clickListener.doOkAction();
                }
                dialog.dismiss();
            }
        });
        dialog.setCancelable(isCancelable);
        dialog.setTitle(type,desc);
        dialog.setImageResource(imgUrl,quality);
        return dialog;
    }

    private void initView() {
        tvTitle = findViewById(R.id.tv_title);
        tvTitleDesc = findViewById(R.id.tv_title_desc);
        iv_light = findViewById(R.id.iv_light);
        img_reward = findViewById(R.id.img_reward);
        iv_start_01 = findViewById(R.id.iv_start_01);
        iv_start_02 = findViewById(R.id.iv_start_02);
        iv_tag = findViewById(R.id.iv_tag);
        tvConfirm = findViewById(R.id.tv_confirm);
        // OKListener is still null when this runs from the constructor, so addOKListener binds the
        // real handler later.
        tvConfirm.setOnClickListener(OKListener);
        startAnim();
    }

    /**
     * Because the views already exist, the handler is bound at once; a later call replaces the
     * earlier one.
     */
    public void addOKListener(View.OnClickListener listener) {
        this.OKListener = listener;
        if (tvConfirm != null) {
            tvConfirm.setOnClickListener(OKListener);
        }
    }

    private void startAnim() {
        // Pivots at the centre of iv_light; with the linear interpolator the turn keeps a constant
        // 45 degrees per second (360 over 8000 ms).
        RotateAnimation rotateAnimation = new RotateAnimation(0, 360, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        LinearInterpolator lin = new LinearInterpolator();
        rotateAnimation.setInterpolator(lin);
        rotateAnimation.setDuration(8000); //设置动画持续周期
        rotateAnimation.setRepeatCount(Animation.INFINITE); //重复次数
        rotateAnimation.setFillAfter(true); //设置动画结束后保持当前的位置（即不返回到动画开始前的位置）
        rotateAnimation.setStartOffset(10);   //执行前的等待时间
        // setAnimation only attaches the animation, which starts when the view is next drawn;
        // clearing first drops any animation already attached.
        iv_light.clearAnimation();
        iv_light.setAnimation(rotateAnimation);
    }

    /**
     * 奖励类型:
     * 1:建筑
     * 2:精灵
     * 3:领地
     * 4:学币
     * @param reward
     */
    public void setTitle(int reward,String name) {
        // Codes 1 to 4 pick the label listed above; any other code leaves it empty, so only the
        // prefix is shown.
        if (tvTitle != null) {
            String title = "";
            if (1 == reward) {
                title = "建筑";
            } else if (2 == reward) {
                title = "精灵";
            } else if (3 == reward) {
                title = "领地";
            } else if (4 == reward) {
                title = "学币";
            }
            SpannableStringBuilder name_1 = SpannableStringUtils.getBuilder("已获得")
                    .setForegroundColor(Color.parseColor("#000000")).append(title)
                    .setForegroundColor(Color.parseColor("#35d48f")).create();
            tvTitle.setText(name_1);
        }
        // A null or empty name leaves tvTitleDesc unchanged; otherwise the name is wrapped in
        // corner brackets, so Fox becomes 【Fox】.
        if (!TextUtils.isEmpty(name)) {
            if (tvTitleDesc != null) {
                name = "【" + name + "】";
                tvTitleDesc.setText(name);
            }
        }
    }

    public void setImageResource(String img,int level) {
        if (img_reward != null) {
            GlideUtils.loadImageView(getContext(), img, img_reward);
        }
        if (iv_tag != null) {
            setQuality(level, iv_tag);
        }

    }

    private void setQuality(int level, ImageView iv) {
        // Only levels 2 and 3 have a badge; any other level, such as 0 or 1, hides iv_tag while
        // keeping its space in the layout.
        if (2 == level) {
            iv.setImageResource(R.drawable.qkdog_icon_quality_2);
        } else if (3 == level) {
            iv.setImageResource(R.drawable.qkdog_icon_quality_3);
        } else {
            iv.setVisibility(View.INVISIBLE);
        }
    }

}
