/*
 * Draws the decorative background behind a question: a solid color plus two corner images whose
 * drawables, corners and margins depend on the layout and the title content. setContentBg uses the
 * same qchoice threshold as EngQueContentView. Up to 10, the images sit at the bottom corners, and
 * an image in the title or intro selects the image style. Above 10, they sit at the top corners,
 * and any text in the title or intro selects the text style. The image views are looked up in
 * onFinishInflate, so setContentBg works only after inflation from XML that contains both ids.
 */
package com.garrora.qingke.sdkasr.nco.widget.engpra;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.garrora.qingke.sdkasr.nco.R;
import com.garrora.qingke.sdklib.lax.entity.question.newq.Question;
import com.garrora.qingke.sdklib.lax.entity.question.newq.Source;
import com.garrora.qingke.sdklib.som.util.sys.DeviceUtil;

import java.util.List;

public class EngQueContentWrap extends RelativeLayout {
    public EngQueContentWrap(Context context) {
        super(context);
    }

    public EngQueContentWrap(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EngQueContentWrap(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * Set in onFinishInflate and null until then; setContentBg dereferences both without a check.
     */
    ImageView ivLeftBg;
    ImageView ivRightBg;

    public void setContentBg(Question question) {

        RelativeLayout.LayoutParams leftParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        RelativeLayout.LayoutParams rightParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

        if (question.qchoice <= 10) {


            leftParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            leftParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            rightParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            rightParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            //标题含图片时使用图片类背景
            if (titleIsExistImg(question.title) || titleIsExistImg(question.intro)) {

                setBackgroundColor(getContext().getResources().getColor(R.color.color_B9AFFF));

                ivLeftBg.setImageResource(R.drawable.qknco_eng_left_right_img_left);
                ivRightBg.setImageResource(R.drawable.qknco_eng_left_right_img_right);

                // In the image style only the right image is lifted, by 31dp, while the left image
                // stays flush with the bottom.
                rightParams.setMargins(0, 0, 0, DeviceUtil.dip2px(getContext(), 31));

            } else {

                setBackgroundColor(getContext().getResources().getColor(R.color.color_8AD6FF));

                ivLeftBg.setImageResource(R.drawable.qknco_eng_left_right_txt_left);

                ivRightBg.setImageResource(R.drawable.qknco_eng_left_right_txt_right);

                // In the text style the left image is lifted 54dp and the right image 70dp above
                // the bottom edge.
                int titleBottomHeight = DeviceUtil.dip2px(getContext(), 54);
                leftParams.setMargins(0, 0, 0, titleBottomHeight);

                int titleHeight = DeviceUtil.dip2px(getContext(), 70);
                rightParams.setMargins(0, 0, 0, titleHeight);

            }

        } else {

            leftParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            leftParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            rightParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            rightParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

            // In this branch the presence of text decides the style, while the bottom-corner
            // branch checks for images.
            if (titleIsExitTxt(question.title) || titleIsExitTxt(question.intro)) {

                ivLeftBg.setImageResource(R.drawable.qknco_eng_top_bottom_txt_left);
                ivRightBg.setImageResource(R.drawable.qknco_eng_top_bottom_txt_right);

                setBackgroundColor(getContext().getResources().getColor(R.color.color_C3DD67));

            } else {

                ivLeftBg.setImageResource(R.drawable.qknco_eng_top_bottom_no_txt_left);

                ivRightBg.setImageResource(R.drawable.qknco_eng_top_bottom_no_txt_right);


                setBackgroundColor(getContext().getResources().getColor(R.color.color_FFD350));
            }

            // Both top-corner images sit 23dp below the top edge in either style.
            leftParams.setMargins(0, DeviceUtil.dip2px(getContext(), 23), 0, 0);
            rightParams.setMargins(0, DeviceUtil.dip2px(getContext(), 23), 0, 0);

        }


        // Fresh params are built on each call, so rules and margins from a previous question never
        // carry over.
        ivLeftBg.setLayoutParams(leftParams);
        ivRightBg.setLayoutParams(rightParams);
    }


    /**
     * 判断是否含有 图片 Div
     */
    private boolean titleIsExistImg(List<Source> sources) {

        // Null or empty lists give false; otherwise the result is true at the first source whose
        // type is exactly "img", and a null type never matches.
        if (sources == null || sources.size() == 0) {
            return false;
        }
        for (Source source : sources) {

            if ("img".equals(source.type)) {
                return true;
            }

        }

        return false;

    }

    /**
     * 判断是否含有 文字 Div
     */
    private boolean titleIsExitTxt(List<Source> sources) {

        // Same scan as the image check but for the type "txt"; null or empty lists give false.
        if (sources == null || sources.size() == 0) {
            return false;
        }
        for (Source source : sources) {

            if ("txt".equals(source.type)) {
                return true;
            }

        }
        return false;
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        ivLeftBg = findViewById(R.id.ivLeftBg);
        ivRightBg = findViewById(R.id.ivRightBg);
    }
}
