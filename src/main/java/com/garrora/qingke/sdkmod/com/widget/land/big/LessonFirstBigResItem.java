/*
 * Shows two stacked skin images for a node, with no state views and no click listener of its own,
 * since it extends FrameLayout rather than LessonResBaseItem. The caller sets skinPath, then calls
 * setData, which loads iv_mg_layer_first_big_res_top.png and iv_mg_layer_first_big_res.png from
 * the skin's mg_layer folder and stores the node as the view tag.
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

public class LessonFirstBigResItem extends FrameLayout implements ILessonItemView<NodelistBean> {
    ImageView ivFirstBigResTop;
    ImageView ivFirstBigRes;
    public String skinPath;
    public LessonFirstBigResItem(@NonNull Context context) {
        super(context);
    }

    public LessonFirstBigResItem(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public LessonFirstBigResItem(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Both views are looked up only after inflation from XML; an instance built with a
        // constructor alone keeps them null.
        ivFirstBigResTop = findViewById(R.id.ivFirstBigResTop);
        ivFirstBigRes = findViewById(R.id.ivFirstBigRes);
    }

    public void setSkinPath(String skinPath) {
        this.skinPath = skinPath;
    }

    @Override
    public void setData(NodelistBean nodeBean) {
        GlideUtils.loadImageView(getContext(), skinPath + File.separator + "mg_layer" + File.separator + "iv_mg_layer_first_big_res_top.png",ivFirstBigResTop);
        GlideUtils.loadImageView(getContext(),skinPath + File.separator + "mg_layer" + File.separator + "iv_mg_layer_first_big_res.png",ivFirstBigRes);
        // The node is kept only as the tag, set after both loads have been started.
        setTag(nodeBean);
    }

}
