/*
 * Shows one group-buy card from a HomeCInfo: cover, tag, title, intro, a line built from age range
 * and lesson count, a joined count and an avatar row; a tap opens the model's url. init inflates
 * the layout and caches the views. setData stores the model in mRecom, fills the text, calls
 * setExpand and setUsers, and only then registers the click listener. setExpand reads the bound
 * mRecom, so it must run after the null check. onClick uses the same mRecom and reports the tap to
 * the optional listener after navigating.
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
import com.cyvitec.tiku.core.util.glide.GlideUtils;
import com.cyvitec.tiku.core.util.sys.AppUtil;
import com.cyvitec.tiku.lib.entity.home.home.newhome.recom.HomeCInfo;

import java.util.ArrayList;
import java.util.List;

public class HomeGroupBuyView extends RelativeLayout implements View.OnClickListener {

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

    public HomeGroupBuyView(Context context) {
        this(context, null);
    }

    public HomeGroupBuyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeGroupBuyView(Context context, AttributeSet attrs, int defStyleAttr) {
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
        LayoutInflater.from(mContext).inflate(R.layout.view_home_group_buy, this);
        rivBGImage = (RoundedImageView) findViewById(R.id.rivBGImage);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvIntro = (TextView) findViewById(R.id.tvIntro);
        tvExpand = (TextView) findViewById(R.id.tvExpand);
        tvOpt = (TextView) findViewById(R.id.tvOpt);
        tvTag = (TextView) findViewById(R.id.tvTag);
        tvJoinNum = (TextView) findViewById(R.id.tvJoinNum);
        mAvatarListLayout = (AvatarListLayout) findViewById(R.id.mAvatarListLayout);
    }

    @SuppressLint("SetTextI18n")
    public void setData(HomeCInfo model) {
        mRecom = model;
        if (mRecom == null) {
            return;
        }

        // The cover goes through the resize helper with 200, and book_cover_default is passed as
        // the default image.
        GlideUtils.loadImageView(mContext, QUtils.getImgResizeForReward(mRecom.onpic, 200), rivBGImage, R.drawable.book_cover_default);
        tvTag.setText(mRecom.tname);
        tvTitle.setText(mRecom.title);
        tvIntro.setText(mRecom.intro);
        // setExpand reads mRecom directly, which is safe only because the null model has already
        // returned above.
        setExpand();
        tvOpt.setText("立即加入");
        // A null or empty unums clears the count; "25" shows 25人.
        tvJoinNum.setText(TextUtils.isEmpty(mRecom.unums) ? "" : mRecom.unums + "人");

        // setUsers also hides the avatar row for a card with no users, so a rebound view drops
        // avatars left from the previous bind.
        setUsers(mRecom);

        setOnClickListener(this);
    }

    private void setExpand() {
        // The line is built from whichever parts are non-empty: ages "3-6岁" with cnums "12" gives
        // "3-6岁 | 12节课", cnums alone gives "12节课", and neither gives an empty string that clears
        // earlier text.
        StringBuilder sb = new StringBuilder("");
        if (!TextUtils.isEmpty(mRecom.ages)) {
            sb.append(mRecom.ages);
        }
        // The separator needs both parts, so it never leads or trails the text.
        if (!TextUtils.isEmpty(mRecom.ages)
                && !TextUtils.isEmpty(mRecom.cnums)) {
            sb.append(" | ");
        }
        if (!TextUtils.isEmpty(mRecom.cnums)) {
            sb.append(mRecom.cnums + "节课");
        }

        // The text is set only if the layout provided tvExpand.
        if (tvExpand != null) {
            tvExpand.setText(sb.toString());
        }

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
        // One url is added per user, in list order, with onpic values passed on unfiltered.
        for (int i = 0; i < model.users.list.size(); i++) {
            imgList.add(model.users.list.get(i).onpic);
        }

        mAvatarListLayout.updateAvatarList(imgList);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        // With no model or url the tap is dropped, so neither navigation nor the listener callback
        // runs.
        if (mRecom == null || TextUtils.isEmpty(mRecom.url)) {
            return;
        }

        // The cast throws ClassCastException if the view was created with a Context that is not an
        // Activity; 3 and the empty string are passed unchanged.
        CyviTecProtocol.protocolGoActivity((Activity) mContext, mRecom.url, 3, "");

        if (sensorsListener != null) {
            // Because this follows the url check, taps on a card without a url never reach the
            // listener.
            sensorsListener.onClick("团购", mRecom);
        }
    }

    public void setSensorsListener(HomeCourseAdapter.SensorsEventClickListener mSensorsListener) {
        this.sensorsListener = mSensorsListener;
    }
}
