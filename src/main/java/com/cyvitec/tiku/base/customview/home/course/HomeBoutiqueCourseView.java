/*
 * Shows one priced course card built from a HomeCInfo and handles taps on it. Each constructor
 * leads to init, which inflates the layout and caches the child views. setData stores the model in
 * mRecom, binds it and registers the view as its own click listener. onClick reads the same mRecom
 * to choose between opening HomeCoinUnlockActivity, routing to /coin/studyshort, or only reporting
 * the tap, so a tap does nothing useful until setData has bound a model.
 */
package com.cyvitec.tiku.base.customview.home.course;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.cyvitec.tiku.base.R;
import com.cyvitec.tiku.base.ui.activity.studycoin.HomeCoinUnlockActivity;
import com.cyvitec.tiku.base.ui.adapter.main.HomeCourseAdapter;
import com.cyvitec.tiku.core.customview.roundedimageview.RoundedImageView;
import com.cyvitec.tiku.core.util.PowerUtil;
import com.cyvitec.tiku.core.util.com.QUtils;
import com.cyvitec.tiku.core.util.glide.GlideUtils;
import com.cyvitec.tiku.core.util.sensors.SensorsAPI;
import com.cyvitec.tiku.lib.entity.home.home.newhome.recom.HomeCInfo;

import java.util.TreeMap;

public class HomeBoutiqueCourseView extends RelativeLayout implements View.OnClickListener {

    protected RoundedImageView rivBGImage;
    protected TextView tvTitle;
    protected TextView tvIntro;
    protected TextView tvOpt;
    protected TextView tvTag;

    private Context mContext;
    private HomeCInfo mRecom;
    /**
     * Optional callback told about each tap that gets past the null check; it stays null until
     * setSensorsListener is called.
     */
    private HomeCourseAdapter.SensorsEventClickListener sensorsListener;

    public HomeBoutiqueCourseView(Context context) {
        this(context, null);
    }

    public HomeBoutiqueCourseView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The one- and two-argument constructors delegate here with null attrs and style 0, so init
     * runs once on every construction path.
     */
    public HomeBoutiqueCourseView(Context context, AttributeSet attrs, int defStyleAttr) {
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
        // Passing this as the root attaches the inflated children to this RelativeLayout, which is
        // why the findViewById calls below find them.
        LayoutInflater.from(mContext).inflate(R.layout.view_home_boutique_course, this);
        rivBGImage = (RoundedImageView) findViewById(R.id.rivBGImage);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvIntro = (TextView) findViewById(R.id.tvIntro);
        tvOpt = (TextView) findViewById(R.id.tvOpt);
        tvTag = (TextView) findViewById(R.id.tvTag);
    }

    public void setSensorsListener(HomeCourseAdapter.SensorsEventClickListener mSensorsListener) {
        this.sensorsListener = mSensorsListener;
    }

    public void setData(HomeCInfo model) {
        mRecom = model;
        // A null model is still stored before returning, so a later tap does nothing, while the
        // views keep what the previous bind showed.
        if (mRecom == null) {
            return;
        }

        // The cover url goes through getImgResizeForReward with 200 first, and book_cover_default
        // is passed as the default image.
        GlideUtils.loadImageView(getContext(), QUtils.getImgResizeForReward(mRecom.onpic, 200), rivBGImage, R.drawable.book_cover_default);
        tvTitle.setText(mRecom.title);
        tvIntro.setText(mRecom.intro);
        tvTag.setText(mRecom.tname);
        setOptState();

        // The listener is set only after a non-null bind.
        setOnClickListener(this);
    }

    @SuppressLint("SetTextI18n")
    private void setOptState() {
        // Branch order picks the button text: locked (unlock 0) with a positive price shows the
        // price, e.g. score 30 gives 只需30学币; unlock 1 shows 开始学习; a locked course with score 0
        // fails the first two tests and reaches the last branch.
        if (mRecom.unlock == 0 && mRecom.score > 0) {
            tvOpt.setText("只需" + mRecom.score + "学币");
            tvOpt.setVisibility(VISIBLE);
        } else if (mRecom.unlock == 1) {
            tvOpt.setText("开始学习");
            tvOpt.setVisibility(VISIBLE);
        } else if (mRecom.score <= 0) {
            tvOpt.setText("开始学习");
            tvOpt.setVisibility(VISIBLE);
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // Tracking comes before the null check, so every tap is reported even when no model is
        // bound.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        if (mRecom == null) {
            return;
        }

        // This is the same locked-and-priced test as in setOptState, so purchase handling runs
        // only when the button shows a coin price.
        if (mRecom.unlock == 0 && mRecom.score > 0) {
            // When isEnoughStudy accepts the score, the unlock screen gets the course ids and the
            // price as a string; otherwise the route gets only tid and gid.
            if (PowerUtil.isEnoughStudy(mRecom.score)) {//学币够
                HomeCoinUnlockActivity.actionLaunch(mContext,
                        "2",
                        mRecom.tid,
                        mRecom.id,
                        "1",
                        mRecom.nid,
                        "1",
                        String.valueOf(mRecom.score));
            } else {
                ARouter.getInstance().build("/coin/studyshort")
                        .withString("tid", mRecom.tid)
                        .withString("gid", mRecom.gid)
                        .withBoolean("isLandscape", false)
                        .navigation();
            }

            // The pay-click event is sent after either branch, with its properties kept in key
            // order by the TreeMap.
            TreeMap<String, String> properties = new TreeMap<>();
            properties.put("goods_id", mRecom.gid);
            properties.put("goods_name", mRecom.title);
            properties.put("module_name", "精品课堂");
            SensorsAPI.track("homepagePayClick", properties);
        }

        // This runs for every bound tap, priced or not.
        if (sensorsListener != null) {
            sensorsListener.onClick("精品课堂", mRecom);
        }
    }
}
