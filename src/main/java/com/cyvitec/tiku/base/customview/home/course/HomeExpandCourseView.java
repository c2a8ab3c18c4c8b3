/*
 * Shows one course card from a HomeCInfo with an optional subtitle, opens its url on tap, and can
 * show a delayed guide popup anchored to the action button. Here init registers the click listener
 * itself, so taps reach onClick even before setData; onClick then returns early while mRecom is
 * still null. setData stores the model and narrows the title when a subtitle is shown. showGuide
 * only needs init to have run.
 */
package com.cyvitec.tiku.base.customview.home.course;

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
import com.cyvitec.tiku.base.ui.activity.GuidePopWindow;
import com.cyvitec.tiku.base.ui.adapter.main.HomeCourseAdapter;
import com.cyvitec.tiku.core.common.protocol.CyviTecProtocol;
import com.cyvitec.tiku.core.customview.roundedimageview.RoundedImageView;
import com.cyvitec.tiku.core.util.com.QUtils;
import com.cyvitec.tiku.core.util.glide.GlideUtils;
import com.cyvitec.tiku.core.util.sensors.SensorsAPI;
import com.cyvitec.tiku.lib.entity.home.home.newhome.recom.HomeCInfo;

import java.util.TreeMap;

public class HomeExpandCourseView extends RelativeLayout implements View.OnClickListener {

    protected RoundedImageView rivBGImage;
    protected TextView tvTitle;
    protected TextView tvIntro;
    protected TextView tvJoinNum;
    protected TextView tvOpt;


    protected TextView tvSubtitle;

    private Context mContext;
    private HomeCInfo mRecom;
    private HomeCourseAdapter.SensorsEventClickListener sensorsListener;

    public HomeExpandCourseView(Context context) {
        this(context, null);
    }

    public HomeExpandCourseView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeExpandCourseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * 初始化
     *
     * @param context
     */
    private void init(Context context) {
        this.mContext = context;
        LayoutInflater.from(mContext).inflate(R.layout.view_home_expand_course, this);
        rivBGImage = (RoundedImageView) findViewById(R.id.rivBGImage);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvIntro = (TextView) findViewById(R.id.tvIntro);
        tvJoinNum = (TextView) findViewById(R.id.tvJoinNum);
        tvOpt = (TextView) findViewById(R.id.tvOpt);
        tvSubtitle = (TextView) findViewById(R.id.tv_subtitle);

        setOnClickListener(this);
    }

    public void setData(HomeCInfo model) {
        mRecom = model;
        if (mRecom == null) {
            return;
        }

        // The cover url is loaded as given, without the resize helper the other cards use.
        GlideUtils.loadImageView(getContext(), mRecom.onpic, rivBGImage, R.drawable.book_cover_default);
        tvTitle.setText(mRecom.title);
        tvIntro.setText(mRecom.intro);
        tvJoinNum.setVisibility(GONE);
        // Joined-count text is still built, e.g. "40" gives 40人学习, though the view was hidden on
        // the previous line.
        tvJoinNum.setText(TextUtils.isEmpty(mRecom.unums) ? "" : mRecom.unums + "人学习");

        // model and mRecom are the same object at this point, since the null case has already
        // returned.
        if (!TextUtils.isEmpty(model.stitle)) {
            tvSubtitle.setVisibility(VISIBLE);
            tvSubtitle.setText(model.stitle);
        } else {
            tvSubtitle.setVisibility(View.GONE);
        }

        // The title is limited to 8 ems with an end ellipsis while a subtitle is visible. The else
        // branch removes the limit, so a view rebound without a subtitle shows the full title.
        if (tvSubtitle.getVisibility() == View.VISIBLE) {
            tvTitle.setMaxEms(8);
            tvTitle.setEllipsize(TextUtils.TruncateAt.END);
        } else {
            tvTitle.setMaxWidth(Integer.MAX_VALUE);
            tvTitle.setEllipsize(null);
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        if (mRecom == null || TextUtils.isEmpty(mRecom.url)) {
            return;
        }

        // The pay-source value built from "7" is passed as the last argument, where the other
        // cards pass an empty string.
        CyviTecProtocol.protocolGoActivity((Activity) mContext, mRecom.url, 3, QUtils.getPaySource("7"));

        // An extra zero-price event is sent only when zero equals 1, after navigation has been
        // requested.
        if (mRecom.zero == 1) {
            TreeMap<String, String> properties = new TreeMap<>();
            properties.put("zeroYuanPayClick", "首页推荐banner");
            SensorsAPI.track("zeroYuanPayClick", properties);
        }

        // The listener is told only for taps that had a url.
        if (sensorsListener != null) {
            sensorsListener.onClick("商品（课内拓展）", mRecom);
        }
    }

    public void setSensorsListener(HomeCourseAdapter.SensorsEventClickListener mSensorsListener) {
        this.sensorsListener = mSensorsListener;
    }

    /**
     * 显示引导
     */
    public void showGuide() {
        // tvOpt is assigned in init, so this guard matters only if the layout held no tvOpt.
        if (tvOpt == null) {
            return;
        }
        // postDelayed runs the popup 500 ms later on tvOpt's message queue instead of during this
        // call; the Context cast throws if it is not an Activity.
        tvOpt.postDelayed(new Runnable() {
            @Override
            public void run() {
                GuidePopWindow.showItemRightGuide((Activity) mContext, HomeExpandCourseView.this, tvOpt,
                        4).popAnimator((Activity) mContext, tvOpt);
            }
        }, 500);
    }
}
