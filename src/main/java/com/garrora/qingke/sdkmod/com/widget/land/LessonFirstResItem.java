/*
 * Extends the shared node item with two extra layer images taken from the skin folder. setData
 * first lets the base class bind the node, set its state views and store the tag, then loads
 * iv_mg_layer_second_res.png and its _top partner into ivSecondRes and ivSecondResTop.
 */
package com.garrora.qingke.sdkmod.com.widget.land;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrora.qingke.sdklib.gid.util.GlideUtils;
import com.garrora.qingke.sdkmod.com.R;
import com.garrora.qingke.sdkmod.com.ui.entity.NodelistBean;

import java.io.File;

public class LessonFirstResItem extends LessonResBaseItem implements ILessonItemView<NodelistBean>{
    ImageView ivSecondRes;
    ImageView ivSecondResTop;

    public LessonFirstResItem(@NonNull Context context) {
        super(context);
    }

    public LessonFirstResItem(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // These stay null unless the view is inflated from a layout holding both ids.
        ivSecondRes = findViewById(R.id.ivSecondRes);
        ivSecondResTop = findViewById(R.id.ivSecondResTop);
    }

    @Override
    public void setData(NodelistBean nodeBean) {
        super.setData(nodeBean);
        // skinPath must be set first: with skinPath "/skin" the file is
        // "/skin/mg_layer/iv_mg_layer_second_res.png", while an unset skinPath gives a path
        // starting with "null".
        GlideUtils.loadImageView(getContext(), skinPath + File.separator + "mg_layer" + File.separator + "iv_mg_layer_second_res.png",ivSecondRes);
        GlideUtils.loadImageView(getContext(),skinPath + File.separator + "mg_layer" + File.separator + "iv_mg_layer_second_res_top.png",ivSecondResTop);
    }

}
