/*
 * Extends the shared node item with a single extra image. After the base class has bound the node,
 * it loads iv_mg_layer_fourth_res.png from the skin's mg_layer folder into ivFirstBigRightRes.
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

public class LessonThirdResItem extends LessonResBaseItem implements ILessonItemView<NodelistBean>{
    ImageView ivFirstBigRightRes;
    public LessonThirdResItem(@NonNull Context context) {
        super(context);
    }

    public LessonThirdResItem(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Found only when inflated from a layout with this id; when the view is built in code
        // alone, onFinishInflate does not run and the field stays null.
        ivFirstBigRightRes = findViewById(R.id.ivFirstBigRightRes);
    }

    @Override
    public void setData(NodelistBean nodeBean) {
        super.setData(nodeBean);
        GlideUtils.loadImageView(getContext(),skinPath + File.separator + "mg_layer" + File.separator + "iv_mg_layer_fourth_res.png",ivFirstBigRightRes);

    }

}
