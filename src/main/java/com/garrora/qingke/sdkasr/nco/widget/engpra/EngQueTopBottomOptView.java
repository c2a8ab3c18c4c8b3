/*
 * Lays out an image-choice question inside an EngQueContentView, with a title header on top and a
 * row of picture options below, each labelled from Config.op_title by position. A tap recolors the
 * options so only the tapped one is highlighted and reports its label to the host context, which
 * must be an EngAnswerListener. setSolutionView then marks the chosen option right or wrong and
 * locks all options, and showQueGuide overlays a hand guide around the option row. Lifecycle calls
 * are passed on to the title view, which owns the audio.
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
import com.garrora.qingke.sdkbase.wdt.customview.roundedimageview.RoundedImageView;
import com.garrora.qingke.sdklib.gid.util.GlideUtils;
import com.garrora.qingke.sdklib.lax.QUtils;
import com.garrora.qingke.sdklib.lax.entity.SourceType;
import com.garrora.qingke.sdklib.lax.entity.question.newq.Question;
import com.garrora.qingke.sdklib.som.Config;
import com.garrora.qingke.sdklib.som.util.sys.DeviceUtil;

import java.util.ArrayList;

public class EngQueTopBottomOptView implements View.OnClickListener, EngOptionLifeListener {

    private Question curQue;
    private Context mContext;

    EngOptionView llOptContent;
    EngQueTitleView engQueTitleView;
    EngQueContentView queContentView;
    ScrollView slOptContent;


    public EngQueTopBottomOptView(Context context, EngQueContentView addView, Question curQue,boolean isAutoPlay) {
        mContext = context;
        this.queContentView = addView;
        this.curQue = curQue;

        View view = LayoutInflater.from(context).inflate(R.layout.qknco_eng_que_top_bottom_content_view,addView,false);
        llOptContent = view.findViewById(R.id.llOptContent);
        engQueTitleView = view.findViewById(R.id.engQueTitleView);
        slOptContent = view.findViewById(R.id.slOptContent);
        // The title gets a minimum height of a quarter of the shorter screen side, e.g. 1080 by
        // 2340 px gives 270 px.
        int minHeight = Math.min(DeviceUtil.getScreenW(mContext),DeviceUtil.getScreenH(mContext));
        engQueTitleView.setMinimumHeight(minHeight/4);
        addView.addView(view);
        engQueTitleView.initTitleView(curQue, R.layout.qknco_eng_que_top_bottom_title_view,isAutoPlay);

        initQueData();
    }

    /**
     * curQue.option must not have more entries than Config.op_title, since each index picks its
     * label there. Options after the first get a 42dp left margin to space the row.
     */
    public void initQueData() {
        int leftMargin= DeviceUtil.dip2px(mContext,42);
        String url = ((EngAnswerListener) mContext).getImgUrlDomain()+"/";
        for (int i = 0; i < curQue.option.size(); i++) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.qknco_eng_que_opt_img_view,queContentView,false);
            RoundedImageView roundedImageView = view.findViewById(R.id.optImg);
            TextView tvOptTxt = view.findViewById(R.id.tvOptTxt);
            if(i>0){
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
                layoutParams.setMargins(leftMargin,0,0,0);
                view.setLayoutParams(layoutParams);
            }
            tvOptTxt.setText(Config.op_title[i]);
            // mutate() gives this option its own background drawable, so later color changes in
            // onClick and setSolutionView affect only this option.
            GradientDrawable gradientDrawable = (GradientDrawable) tvOptTxt.getBackground().mutate();
            gradientDrawable.setColor(mContext.getResources().getColor(R.color.white));
            tvOptTxt.setTextColor(mContext.getResources().getColor(R.color.qknat_options_normal));
            tvOptTxt.setBackground(gradientDrawable);

            // The option's first "img" source, after QUtils.fixNewData, is joined to the image
            // domain; with no image only the domain and slash remain.
            GlideUtils.loadImageView(mContext,url+getOptImgUrl(QUtils.fixNewData(curQue.option.get(i).content)),roundedImageView, R.drawable.qknco_book_cover_default);
            view.setOnClickListener(this);
            // The tag holds the option index that onClick reads back.
            view.setTag(i);
            llOptContent.addView(view);
        }
    }

    private String getOptImgUrl(ArrayList<SourceType> srcList){
        if(null==srcList) {return "";}

        for (SourceType src : srcList) {
            if("img".equals(src.getType())){
                return src.getValue();
            }
        }
        return "";
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        // Every option is repainted, the tapped one blue with white text and the rest white with
        // the normal text color, so exactly one stays selected; each option root must be a
        // LinearLayout for the cast. The host then gets the question id, the tap time and the
        // label.
        int tag = (int) v.getTag();
        int childCount = llOptContent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            LinearLayout llOptTxt = (LinearLayout) llOptContent.getChildAt(i);
            TextView tvOptTxt = llOptTxt.findViewById(R.id.tvOptTxt);
            GradientDrawable gradientDrawable = (GradientDrawable) tvOptTxt.getBackground();
            if(i==tag){
                gradientDrawable.setColor(mContext.getResources().getColor(R.color.color_00B2FB));
                tvOptTxt.setTextColor(mContext.getResources().getColor(R.color.white));
            }else{
                gradientDrawable.setColor(mContext.getResources().getColor(R.color.white));
                tvOptTxt.setTextColor(mContext.getResources().getColor(R.color.qknat_options_normal));

            }
            tvOptTxt.setBackground(gradientDrawable);
        }

        ((EngAnswerListener) mContext).optionClickListener(curQue.id,System.currentTimeMillis(),Config.op_title[tag]);
    }


    @Override
    public void onResume() {
        if(null!= engQueTitleView){
            engQueTitleView.onResume();
        }
    }

    @Override
    public void onPause() {
        if(null!= engQueTitleView){
            engQueTitleView.onPause();
        }
    }

    @Override
    public void destoryAudio() {
        if(null!= engQueTitleView){
            engQueTitleView.destoryAudio();
        }
    }

    @Override
    public void setSolutionView(AnswerItemW mAnswerItem) {
        // A null item leaves the options untouched and tappable.
        if(null == mAnswerItem){
            return;
        }

        int childCount = llOptContent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View llChildRoot = llOptContent.getChildAt(i);
            TextView tvOptTxt = llChildRoot.findViewById(R.id.tvOptTxt);
            GradientDrawable gradientDrawable = (GradientDrawable) tvOptTxt.getBackground();
            // Options are matched by their label text: the chosen one turns color_6aca68 when it
            // equals the answer and color_FF694C otherwise, with white text, while the others keep
            // their colors. Every option is then made unclickable.
            String tagValue = tvOptTxt.getText().toString();
            if(TextUtils.equals(tagValue,mAnswerItem.choice)){
                if(TextUtils.equals(tagValue,mAnswerItem.answer)){
                    gradientDrawable.setColor(mContext.getResources().getColor(R.color.color_6aca68));
                }else{
                    gradientDrawable.setColor(mContext.getResources().getColor(R.color.color_FF694C));
                }
                tvOptTxt.setTextColor(mContext.getResources().getColor(R.color.white));
            }
            llChildRoot.setClickable(false);
        }
    }

    @Override
    public void showQueGuide() {
        // Posted so the option row has been laid out and its size and screen position are valid.
        llOptContent.post(new Runnable() {
            @Override
            public void run() {
                if(llOptContent ==null) return;
                View guideView = LayoutInflater.from(llOptContent.getContext()).inflate(R.layout.qknco_eng_que_guide, llOptContent, false);
                GuideHandView guideHandView = guideView.findViewById(R.id.guideHandView);
                LinearLayout ll_guid_wrap = guideView.findViewById(R.id.llGuideTip);
                // The context must be an Activity that implements EngAnswerListener; the guide is
                // added over its content frame.
                Activity activity = (Activity) llOptContent.getContext();
                FrameLayout framelayout = (FrameLayout) activity.findViewById(android.R.id.content);
                framelayout.addView(guideView);
                int location[]=new int[2];
                llOptContent.getLocationOnScreen(location);
                int offset = DeviceUtil.dip2px(llOptContent.getContext(), 20);
                int greenMargin = DeviceUtil.dip2px(llOptContent.getContext(), 20);

                // At density 3 both insets are 60 px, so a 1000 px wide scroll view and a row at y
                // 500 that is 300 px tall give the rectangle 60, 440, 940, 860.
                int width = slOptContent.getWidth()-greenMargin-offset;
                int left = offset;
                int top = location[1] -offset;
                int right = left + width;
                int bottom = location[1]+ llOptContent.getHeight()+offset;

                guideHandView.setRoundSize(DeviceUtil.dip2px(mContext, 20));
                guideHandView.addHightRegion(36, new RectF(left,top,right, bottom));

                RelativeLayout.LayoutParams ruleLayoutParams = (RelativeLayout.LayoutParams) ll_guid_wrap.getLayoutParams();
                ruleLayoutParams.leftMargin = left;

                // Measured unconstrained to get its natural height before layout, so the tip sits
                // above the highlight: its top margin is the highlight's top minus that height
                // plus 2.5dp.
                ll_guid_wrap.measure(View.MeasureSpec.makeMeasureSpec(0,View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                ruleLayoutParams.topMargin = top - ll_guid_wrap.getMeasuredHeight()+DeviceUtil.dip2px(mContext, 2.5f);
                ll_guid_wrap.setLayoutParams(ruleLayoutParams);
                // Tapping the guide tells the host the guide is done and removes the overlay.
                guideHandView.setGuideViewClickListener(view -> {
                    ((EngAnswerListener) activity).engQueGuideCom();
                    framelayout.removeView(guideView);
                });
            }
        });
    }
}
