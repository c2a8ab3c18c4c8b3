/*
 * Full-screen image viewer opened through the router path "/comn/showimage". The router fills
 * imageStr and imageIndex, and init() uses only imageStr. If the string is empty, the screen
 * closes before any view work. Otherwise Glide loads the image into the single ImageView at a size
 * capped to the screen minus a 60 dp margin on each axis. A tap on the image closes the activity.
 */
package com.cyvitec.tiku.base.ui.activity.common;

import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.cyvitec.tiku.base.R;
import com.cyvitec.tiku.base.ui.activity.base.BaseCommonActivity;
import com.cyvitec.tiku.core.common.presenter.CommonePresenter;
import com.cyvitec.tiku.core.util.com.QUtils;
import com.cyvitec.tiku.core.util.sys.DeviceUtil;

@Route(path = "/comn/showimage")
public class ShowImageActivity extends BaseCommonActivity<CommonePresenter> {

    @BindView(R.id.ivShow)
    ImageView ivShow;

    /**
     * Passed straight to Glide's load(String), so it can be anything that call accepts.
     */
    @Autowired(name = "image", required = true)
    public String imageStr;

    @Autowired(name = "index", required = true)
    public int imageIndex;

    @Override
    protected int initContentView() {
        return R.layout.comn_activity_show_image;
    }


    /**
     * 外部注入
     */
    @Override
    public void initInjector() {
        actComponent.inject(this);
    }

    @Override
    protected void init() {
        // With no image there is nothing to show, so finish and return before touching ivShow or
        // Glide.
        if (TextUtils.isEmpty(imageStr)) {
            finish();
            return;
        }
        // The requested size is the screen size minus the 60 dp value in pixels on both axes. For
        // example, on a 1080x1920 screen at density 3, 60 dp is 180 px, so Glide is asked for
        // 900x1740.
        Point point = QUtils.getScreenSize(mContext);
        int ivW = DeviceUtil.dip2px(mContext, 60.0F);
        RequestOptions options = new RequestOptions()
                .override(point.x - ivW, point.y - ivW);
        Glide.with(mContext)
                .load(imageStr)
                .apply(options)
                .into(ivShow);
        ivShow.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The click is reported to the analytics helper before the screen closes.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                finish();
            }
        });
    }

    @Override
    protected void bundleData(@Nullable Bundle mExtra) {

    }

    @Override
    public String getFuncName() {
        return "ShowImageActivity";
    }
}
