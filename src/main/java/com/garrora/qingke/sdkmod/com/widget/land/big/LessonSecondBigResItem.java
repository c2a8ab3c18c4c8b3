/*
 * Shows two stacked skin images for a node as a plain FrameLayout, with no state views or click
 * handling. setData reads skinPath at call time, so setSkinPath must come first. It then loads
 * iv_mg_layer_first_big_res_top.png and iv_mg_layer_first_big_res.png, the same file names
 * LessonFirstBigResItem uses, into its own two views.
 */
package com.garrora.qingke.sdkmod.com.widget.land.big;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrora.qingke.sdklib.gid.util.GlideUtils;
import com.garrora.qingke.sdkmod.com.R;
import com.garrora.qingke.sdkmod.com.ui.entity.NodelistBean;
import com.garrora.qingke.sdkmod.com.widget.land.ILessonItemView;

import java.io.File;

public class LessonSecondBigResItem extends FrameLayout implements ILessonItemView<NodelistBean> {
    ImageView ivSecondBigResTop;
    ImageView ivSecondBigRes;
    public String skinPath;

    public LessonSecondBigResItem(@NonNull Context context) {
        super(context);
    }

    public LessonSecondBigResItem(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The three-argument form passes defStyleAttr on to FrameLayout for style lookup.
     */
    public LessonSecondBigResItem(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ivSecondBigResTop = findViewById(R.id.ivSecondBigResTop);
        ivSecondBigRes = findViewById(R.id.ivSecondBigRes);
    }

    public void setSkinPath(String skinPath) {
        this.skinPath = skinPath;
    }

    @Override
    public void setData(NodelistBean nodeBean) {
        GlideUtils.loadImageView(getContext(), skinPath + File.separator + "mg_layer" + File.separator + "iv_mg_layer_first_big_res_top.png",ivSecondBigResTop);
        GlideUtils.loadImageView(getContext(),skinPath + File.separator + "mg_layer" + File.separator + "iv_mg_layer_first_big_res.png",ivSecondBigRes);
        // The node is stored only as the view tag, for callers to read back with getTag.
        setTag(nodeBean);
    }

}
