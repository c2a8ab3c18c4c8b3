/*
 * Builds and drives the left-right option layout inside an EngQueContentView. The constructor
 * inflates the content view, adds it to the host, renders the title through EngQueTitleView and
 * then fills llOptContent with one row per option. Each row carries its index as a tag. A click
 * restyles all rows so only the tapped one is highlighted, then reports the matching letter from
 * Config.op_title to the context, which must implement EngAnswerListener. setSolutionView colors
 * the chosen row green or red and disables every row. showQueGuide overlays a hand guide that
 * highlights the options area, and resume, pause and audio release are delegated to the title
 * view.
 */
package com.garrora.qingke.sdkasr.nco.widget.engpra;

import android.app.Activity;
import android.content.Context;
import android.graphics.RectF;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.garrora.qingke.sdkasr.nco.R;
import com.garrora.qingke.sdkasr.nco.entity.AnswerItemW;
import com.garrora.qingke.sdkbase.wdt.customview.guide.GuideHandView;
import com.garrora.qingke.sdklib.lax.QUtils;
import com.garrora.qingke.sdklib.lax.customview.text.CustomTextView;
import com.garrora.qingke.sdklib.lax.entity.question.newq.Question;
import com.garrora.qingke.sdklib.lax.entity.question.newq.Source;
import com.garrora.qingke.sdklib.som.Config;
import com.garrora.qingke.sdklib.som.util.sys.DeviceUtil;

import java.util.List;

public class EngQueLeftRightOptView implements View.OnClickListener, EngOptionLifeListener {

    ScrollView slOptContent;
    EngOptionView llOptContent;
    EngQueTitleView engQueTitleView;

    private Context mContext;
    private Question curQue;
    EngQueContentView queContentView;

    /**
     * isSolution goes only to the title view; the option rows are made unclickable later by
     * setSolutionView, not here.
     */
    public EngQueLeftRightOptView(Context context, EngQueContentView queContentView, Question curQue, boolean isSolution) {

        this.mContext = context;
        this.queContentView = queContentView;
        this.curQue = curQue;
        // Inflating with the host as parent but not attached gives the right layout params, and
        // addView below does the attaching.
        View view = LayoutInflater.from(context).inflate(R.layout.qknco_eng_que_left_right_content_view, queContentView, false);
        llOptContent = view.findViewById(R.id.llOptContent);
        engQueTitleView = view.findViewById(R.id.engQueTitleView);
        slOptContent = view.findViewById(R.id.slOptContent);
        queContentView.addView(view);
        // The title is set up after the view is attached, using the left-right title layout.
        engQueTitleView.initTitleView(curQue, R.layout.qknco_eng_que_left_right_title_view, isSolution);
        initOptView();

    }


    /**
     * With no options no rows are made, so onClick and setSolutionView later find zero children.
     */
    private void initOptView() {

        if (curQue.option == null || curQue.option.size() == 0) {
            return;
        }

        // Every row except the first gets fresh params, WRAP_CONTENT wide and MATCH_PARENT high,
        // with a 15dp top gap that replaces the inflated params.
        int marginTop = DeviceUtil.dip2px(mContext, 15);
        for (int i = 0; i < curQue.option.size(); i++) {

            View view = LayoutInflater.from(mContext).inflate(R.layout.qknco_eng_que_opt_txt_view, llOptContent, false);
            TextView tvOptOrder = view.findViewById(R.id.tvOptOrder);
            CustomTextView tvOptTxt = view.findViewById(R.id.tvOptTxt);

            if (i > 0) {

                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);

                layoutParams.setMargins(0, marginTop, 0, 0);
                view.setLayoutParams(layoutParams);

            }

            // Index i picks the label from Config.op_title, so the option count must not exceed
            // that array's length; setSolutionView later compares this label text with the answer
            // strings.
            tvOptOrder.setText(Config.op_title[i]);
            tvOptTxt.setMText(QUtils.fixNewData(curQue.option.get(i).content));
            view.setOnClickListener(this);

            // mutate gives each row its own drawable, so recoloring one row leaves the other rows
            // that share the resource unchanged.
            GradientDrawable gradientDrawable = (GradientDrawable) view.getBackground().mutate();
            gradientDrawable.setColor(mContext.getResources().getColor(R.color.white));
            tvOptOrder.setTextColor(mContext.getResources().getColor(R.color.qknat_options_normal));
            tvOptTxt.setTextColor(mContext.getResources().getColor(R.color.color_434d53));
            view.setBackground(gradientDrawable);
            // The tag is the row index that onClick reads back.
            view.setTag(i);

            llOptContent.addView(view);
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v);

        // Example: tapping the third row gives index 2, so that row turns 00B2FB with white text,
        // every other row resets to white, and op_title[2] is reported.
        int index = (Integer) v.getTag();

        int childCount = llOptContent.getChildCount();

        for (int i = 0; i < childCount; i++) {
            LinearLayout childAt = (LinearLayout) llOptContent.getChildAt(i);
            TextView tvOptOrder = childAt.findViewById(R.id.tvOptOrder);
            TextView tvMroption = childAt.findViewById(R.id.tvOptTxt);

            // No mutate call is needed here, because initOptView already gave each row its own
            // drawable.
            GradientDrawable gradientDrawable = (GradientDrawable) childAt.getBackground();

            if (i == index) {
                gradientDrawable.setColor(mContext.getResources().getColor(R.color.color_00B2FB));
                tvOptOrder.setTextColor(mContext.getResources().getColor(R.color.color_00B2FB));
                tvMroption.setTextColor(mContext.getResources().getColor(R.color.white));
            } else {
                gradientDrawable.setColor(mContext.getResources().getColor(R.color.white));

                tvOptOrder.setTextColor(mContext.getResources().getColor(R.color.qknat_options_normal));
                tvMroption.setTextColor(mContext.getResources().getColor(R.color.color_434d53));
            }


            childAt.setBackground(gradientDrawable);

        }

        ((EngAnswerListener) mContext).optionClickListener(curQue.id, System.currentTimeMillis(), Config.op_title[index]);

    }


    /**
     * Returns the value of the first source typed "txt", or an empty string for a null list, an
     * empty list or a list with no text source.
     */
    private String getOptTxt(List<Source> source) {

        if (source == null || source.size() == 0) {
            return "";
        }

        for (Source src : source) {
            if (TextUtils.equals("txt", src.type)) {
                return src.value;
            }
        }

        return "";

    }


    /**
     * Lifecycle calls reach only the title view; the null checks cover a layout in which the
     * lookup found no title view.
     */
    @Override
    public void onResume() {
        if (engQueTitleView != null) {
            engQueTitleView.onResume();
        }
    }

    @Override
    public void onPause() {

        if (engQueTitleView != null) {
            engQueTitleView.onPause();
        }
    }

    @Override
    public void destoryAudio() {

        if (engQueTitleView != null) {
            engQueTitleView.destoryAudio();
        }

    }

    @Override
    public void setSolutionView(AnswerItemW answerItemW) {

        // Null means answering mode, so the rows stay clickable.
        if (answerItemW == null) {
            return;
        }

        int childCount = llOptContent.getChildCount();

        for (int i = 0; i < childCount; i++) {
            View childAt = llOptContent.getChildAt(i);
            GradientDrawable gradientDrawable = (GradientDrawable) childAt.getBackground();
            TextView tvOptOrder = childAt.findViewById(R.id.tvOptOrder);
            TextView tvMroption = childAt.findViewById(R.id.tvOptTxt);

            // Matching is done on the displayed label, so choice and answer must use the same
            // letters as Config.op_title.
            String optOrderStr = tvOptOrder.getText().toString();

            // Example: choice "B" with answer "B" colors row B green; choice "B" with answer "C"
            // colors row B red, and row C keeps its normal look.
            if (TextUtils.equals(optOrderStr, answerItemW.choice)) {
                if (TextUtils.equals(optOrderStr, answerItemW.answer)) {
                    gradientDrawable.setColor(mContext.getResources().getColor(R.color.color_6aca68));
                } else {
                    gradientDrawable.setColor(mContext.getResources().getColor(R.color.color_FF694C));

                }
                tvMroption.setTextColor(mContext.getResources().getColor(R.color.white));
                childAt.setBackground(gradientDrawable);

            }
            // Every row is disabled, chosen or not, so no further clicks are reported.
            childAt.setClickable(false);
        }


    }

    @Override
    public void showQueGuide() {

        // Posted so the guide is built after layout, when the positions and sizes of the option
        // views are known.
        llOptContent.post(new Runnable() {
            @Override
            public void run() {
                if (llOptContent == null) {
                    return;
                }

                View inflate = LayoutInflater.from(llOptContent.getContext()).inflate(R.layout.qknco_eng_que_guide, llOptContent, false);
                GuideHandView guideHandView = inflate.findViewById(R.id.guideHandView);
                //指导语
                LinearLayout llGuideTip = inflate.findViewById(R.id.llGuideTip);


                // The context must be an Activity that implements EngAnswerListener; the overlay
                // is added to its root content frame so it covers the screen.
                Activity activity = (Activity) llOptContent.getContext();
                FrameLayout content = activity.findViewById(android.R.id.content);
                //添加至根布局，高亮区域

                content.addView(inflate);
                int[] location = new int[2];
                llOptContent.getLocationOnScreen(location);

                int leftSpace = DeviceUtil.dip2px(llOptContent.getContext(), 10);//左侧留白大小
                int rightLeft = DeviceUtil.dip2px(llOptContent.getContext(), 10);//右侧留白大小

                //横向以slOptContent为准并减去留白，纵向 top为view y坐标，bottom为y坐标加view的height
                int left = slOptContent.getLeft() - leftSpace;
                // Example: screen y 300px, list height 600px, scroll left 40px and width 500px,
                // with 10dp as 20px, give a highlight from (20,300) to (500,900).
                int bottom = location[1] + llOptContent.getHeight();
                int width = slOptContent.getWidth() - rightLeft;
                int top = location[1];


                //设置高亮区域
                guideHandView.setRoundSize(DeviceUtil.dip2px(mContext, 20));
                guideHandView.addHightRegion(36, new RectF(left, top, left + width, bottom));


                //配置指导语位置，显示在高亮区域上方
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) llGuideTip.getLayoutParams();

                layoutParams.leftMargin = left;

                // Measured with UNSPECIFIED specs so its natural height is known before layout.
                llGuideTip.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

                // Example: top 300px, tip height 120px and 2.5dp as 5px give topMargin 185, so the
                // tip's bottom overlaps the highlight by 5px.
                layoutParams.topMargin = top - llGuideTip.getMeasuredHeight() + DeviceUtil.dip2px(mContext, 2.5f);

                llGuideTip.setLayoutParams(layoutParams);
                // Tapping the guide tells the host the guide is finished and removes the overlay;
                // until then the overlay stays on screen.
                guideHandView.setGuideViewClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View view) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        ((EngAnswerListener) activity).engQueGuideCom();
                        content.removeView(inflate);
                    }
                });

            }
        });

    }

}
