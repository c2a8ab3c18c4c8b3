/*
 * Shows two fixed layer images from the skin folder for a node. It extends FrameLayout directly,
 * so it has none of the state views, title or click handling of LessonResBaseItem. setSkinPath
 * must run before setData, because setData builds both file paths from skinPath at call time.
 */
package com.garrora.qingke.sdkmod.com.widget.land;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrora.qingke.sdklib.gid.util.GlideUtils;
import com.garrora.qingke.sdkmod.com.R;
import com.garrora.qingke.sdkmod.com.ui.entity.NodelistBean;

import java.io.File;

public class LessonNullResItem extends FrameLayout implements ILessonItemView<NodelistBean> {
    ImageView ivFirstRes;
    ImageView ivFirstResTop;
    public String skinPath;

    public LessonNullResItem(@NonNull Context context) {
        super(context);
    }

    public LessonNullResItem(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ivFirstRes = findViewById(R.id.ivFirstRes);
        ivFirstResTop = findViewById(R.id.ivFirstResTop);
    }

    public void setSkinPath(String skinPath) {
        this.skinPath = skinPath;
    }

    @Override
    public void setData(NodelistBean nodeBean) {
        // The node is kept only as the view tag, so callers can read it back with getTag; no other
        // field holds it.
        setTag(nodeBean);
        GlideUtils.loadImageView(getContext(), skinPath + File.separator + "mg_layer" + File.separator + "iv_mg_layer_first_res_top.png",ivFirstResTop);
        GlideUtils.loadImageView(getContext(),skinPath + File.separator + "mg_layer" + File.separator + "iv_mg_layer_first_res.png",ivFirstRes);
    }

}
