/*
 * Shows one home-page recommendation as a card and opens its link when tapped. The constructors
 * inflate a layout into this view and cache its child views. setData then fills the image, title,
 * intro and tag from a HomeCInfo and registers this view as its own click listener. onClick opens
 * the record's url through CyviTecProtocol and, if a listener was given to setSensorsListener,
 * reports the click with a fixed section label. A tap does nothing until setData has stored a
 * record whose url is not empty.
 */
package com.cyvitec.tiku.base.customview.home.course;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.cyvitec.tiku.base.R;
import com.cyvitec.tiku.base.ui.adapter.main.HomeCourseAdapter;
import com.cyvitec.tiku.core.common.protocol.CyviTecProtocol;
import com.cyvitec.tiku.core.customview.roundedimageview.RoundedImageView;
import com.cyvitec.tiku.core.util.com.QUtils;
import com.cyvitec.tiku.core.util.glide.GlideUtils;
import com.cyvitec.tiku.lib.entity.home.home.newhome.recom.HomeCInfo;

public class HomeKnowledgeBoxView extends RelativeLayout implements View.OnClickListener{

    /**
     * Kept for onClick, which casts it to Activity, so the view must be built with an Activity
     * context or that cast throws ClassCastException.
     */
    private Context mContext;

    protected RoundedImageView rivBGImage;
    protected TextView tvTitle;
    protected TextView tvIntro;
    protected TextView tvOpt;
    protected TextView tvTag;

    /**
     * Record from the latest setData call; it may be null, so onClick checks it before use.
     */
    private HomeCInfo mRecom;
    private HomeCourseAdapter.SensorsEventClickListener sensorsListener;

    public HomeKnowledgeBoxView(Context context) {
        this(context, null);
    }

    public HomeKnowledgeBoxView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeKnowledgeBoxView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context);
    }

    private void init(Context context) {

        this.mContext = context;

        // Inflating with this view as root attaches the layout's children directly, which lets the
        // findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.view_knowledge_box_course, this);

        rivBGImage = findViewById(R.id.rivBGImage);
        tvTitle = findViewById(R.id.tvTitle);
        tvIntro = findViewById(R.id.tvIntro);
        tvOpt = findViewById(R.id.tvOpt);
        tvTag = findViewById(R.id.tvTag);

    }

    public void setData(HomeCInfo recommend) {
        this.mRecom = recommend;

        // A null record is still stored, so later taps are ignored, but the shown fields keep
        // their old values and no click listener is set here.
        if (mRecom == null) {
            return;
        }

        // 设置图片
        GlideUtils.loadImageView(getContext(), QUtils.getImgResizeForReward(mRecom.onpic, 200), rivBGImage, R.drawable.book_cover_default);

        // 设置标题
        tvTitle.setText(mRecom.title);

        // 设置内容
        tvIntro.setText(mRecom.intro);

        // 设置标签
        tvTag.setText(mRecom.tname);

        // 操作按钮状态设置
        setOptState();

        // The listener is set only after data is bound, so a view that never got a record does not
        // react to taps.
        setOnClickListener(this);
    }

    /**
     *
     * 查看答案
     *
     */
    @SuppressLint("SetTextI18n")
    private void setOptState() {

        tvOpt.setVisibility(VISIBLE);
        tvOpt.setText("查看答案");
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v);

        // Same rule as setData: a null record or an empty url means no navigation and no tracking
        // event.
        if (mRecom != null && !TextUtils.isEmpty(mRecom.url)) {

            CyviTecProtocol.protocolGoActivity((Activity)mContext,mRecom.url, 3, "");

            // The tracking listener is optional, and navigation happens whether or not one was
            // set.
            if (null != sensorsListener) {
                sensorsListener.onClick("知识宝箱", mRecom);
            }
        }

    }

    public void setSensorsListener(HomeCourseAdapter.SensorsEventClickListener sensorsListener) {
        this.sensorsListener = sensorsListener;
    }



}
