/*
 * Adds two layer images on top of the shared node item, read from the third_res files in the
 * skin's mg_layer folder. setData runs the base binding first, which sets nodeBean, the state
 * views and the tag, and then starts both image loads.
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

public class LessonSecondResItem extends LessonResBaseItem implements ILessonItemView<NodelistBean>{
    ImageView ivThirdRes;
    ImageView ivThirdResTop;

    public LessonSecondResItem(@NonNull Context context) {
        super(context);
    }

    public LessonSecondResItem(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ivThirdRes = findViewById(R.id.ivThirdRes);
        ivThirdResTop = findViewById(R.id.ivThirdResTop);
    }

    @Override
    public void setData(NodelistBean nodeBean) {
        super.setData(nodeBean);
        // skinPath is the base class's field, so setSkinPath must be called before setData or the
        // path begins with "null".
        GlideUtils.loadImageView(getContext(), skinPath + File.separator + "mg_layer" + File.separator + "iv_mg_layer_third_res.png",ivThirdRes);
        GlideUtils.loadImageView(getContext(),skinPath + File.separator + "mg_layer" + File.separator + "iv_mg_layer_third_res_top.png",ivThirdResTop);
    }

}
