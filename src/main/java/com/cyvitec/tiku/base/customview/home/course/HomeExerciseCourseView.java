/*
 * Shows one course card built from a HomeCInfo, with a start time, a joined count and a row of
 * user avatars, and opens the model's url when tapped. init inflates the layout, caches the views
 * and restyles the tag. setData fills the views, builds the avatar row through setUsers and then
 * registers the click listener. onClick needs the mRecom that setData stored and hands its url to
 * CyviTecProtocol, casting the stored Context to Activity.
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
import com.cyvitec.tiku.base.customview.home.AvatarListLayout;
import com.cyvitec.tiku.base.ui.adapter.main.HomeCourseAdapter;
import com.cyvitec.tiku.core.common.protocol.CyviTecProtocol;
import com.cyvitec.tiku.core.customview.roundedimageview.RoundedImageView;
import com.cyvitec.tiku.core.util.com.QUtils;
import com.cyvitec.tiku.core.util.date.DateUtils;
import com.cyvitec.tiku.core.util.glide.GlideUtils;
import com.cyvitec.tiku.core.util.sys.AppUtil;
import com.cyvitec.tiku.lib.entity.home.home.newhome.recom.HomeCInfo;

import java.util.ArrayList;
import java.util.List;

public class HomeExerciseCourseView extends RelativeLayout implements View.OnClickListener {

    protected RoundedImageView rivBGImage;
    protected TextView tvTitle;
    protected TextView tvIntro;
    protected TextView tvExpand;
    protected TextView tvJoinNum;
    protected TextView tvOpt;
    protected TextView tvTag;

    private AvatarListLayout mAvatarListLayout;

    private Context mContext;
    private HomeCInfo mRecom;
    private HomeCourseAdapter.SensorsEventClickListener sensorsListener;

    public HomeExerciseCourseView(Context context) {
        this(context, null);
    }

    public HomeExerciseCourseView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeExerciseCourseView(Context context, AttributeSet attrs, int defStyleAttr) {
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
        // This is the same layout HomeGroupBuyView inflates, so both cards rely on the same view
        // ids.
        LayoutInflater.from(mContext).inflate(R.layout.view_home_group_buy, this);
        rivBGImage = (RoundedImageView) findViewById(R.id.rivBGImage);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvIntro = (TextView) findViewById(R.id.tvIntro);
        tvExpand = (TextView) findViewById(R.id.tvExpand);
        tvOpt = (TextView) findViewById(R.id.tvOpt);
        tvTag = (TextView) findViewById(R.id.tvTag);
        // The tag background is replaced once here, not on each bind.
        tvTag.setBackgroundResource(R.drawable.shape_home_recom_boutique);
        tvJoinNum = (TextView) findViewById(R.id.tvJoinNum);
        mAvatarListLayout = (AvatarListLayout) findViewById(R.id.mAvatarListLayout);
    }

    @SuppressLint("SetTextI18n")
    public void setData(HomeCInfo model) {
        mRecom = model;
        // A null model is stored before returning, which turns later taps into no-ops; the views
        // keep their old content.
        if (mRecom == null) {
            return;
        }

        GlideUtils.loadImageView(mContext, QUtils.getImgResizeForReward(mRecom.onpic, 200), rivBGImage, R.drawable.book_cover_default);
        tvTag.setText(mRecom.tname);
        tvTitle.setText(mRecom.title);
        tvIntro.setText(mRecom.intro);
        // stime holds seconds as a string; string2Int turns it into an int and getTimeBySecond
        // formats it with the pattern shown, after the 开班时间 label.
        tvExpand.setText("开班时间：" + DateUtils.getTimeBySecond(AppUtil.string2Int(mRecom.stime), "yyyy年MM月dd日 HH时"));
        tvOpt.setText("立即加入");
        // A null or empty unums clears the count instead of showing a bare 人; for example "25"
        // shows 25人.
        tvJoinNum.setText(TextUtils.isEmpty(mRecom.unums) ? "" : mRecom.unums + "人");

        setUsers(mRecom);

        setOnClickListener(this);
    }

    /**
     * When users or its list is null or empty, this hides the avatar layout, so a rebound view does
     * not show its earlier avatars.
     */
    private void setUsers(HomeCInfo model) {
        if (model == null
                || model.users == null
                || AppUtil.isEmptyColls(model.users.list)) {
            mAvatarListLayout.setVisibility(View.GONE);
            return;
        }
        mAvatarListLayout.setVisibility(View.VISIBLE);

        List<String> imgList = new ArrayList<>();
        // One avatar url is collected per user, in list order, with each onpic passed on
        // unfiltered.
        for (int i = 0; i < model.users.list.size(); i++) {
            imgList.add(model.users.list.get(i).onpic);
        }

        mAvatarListLayout.updateAvatarList(imgList);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        // With no model or url there is nowhere to go, so neither the jump nor the listener
        // callback happens.
        if (mRecom == null || TextUtils.isEmpty(mRecom.url)) {
            return;
        }

        // The cast throws ClassCastException if the view was created with a Context that is not an
        // Activity; 3 and the empty string are passed to the protocol call unchanged.
        CyviTecProtocol.protocolGoActivity((Activity) mContext, mRecom.url, 3, "");

        if (sensorsListener != null) {
            // The listener is told only after navigation has been requested.
            sensorsListener.onClick("训练营", mRecom);
        }
    }

    public void setSensorsListener(HomeCourseAdapter.SensorsEventClickListener mSensorsListener) {
        this.sensorsListener = mSensorsListener;
    }
}
