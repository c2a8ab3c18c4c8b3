/*
 * Layout-inflated row for one map button: onFinishInflate looks up its icon and text views, and
 * initView loads the bean's icon into the icon view through GlideUtils.
 */
package com.garrora.qingke.sdkmod.com.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.garrora.qingke.sdklib.gid.util.GlideUtils;
import com.garrora.qingke.sdkmod.com.R;
import com.garrora.qingke.sdkmod.com.ui.entity.MapButtonItemBean;

public class MapButtonItem extends LinearLayout {

    private ImageView ivButtonIcon;
    private TextView tvButtonText;

    public MapButtonItem(Context context) {
        super(context);
    }

    public MapButtonItem(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MapButtonItem(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Both views must exist in the inflated layout under these ids; initView relies on
        // ivButtonIcon being set here.
        ivButtonIcon = findViewById(R.id.ivButtonIcon);
        tvButtonText = findViewById(R.id.tvButtonText);
    }

    /**
     * Call only after inflation has finished. Only the icon is bound, and the text view is left as
     * inflated.
     */
    public void initView(MapButtonItemBean mapButtonItemBean) {
        GlideUtils.loadImageView(getContext(), mapButtonItemBean.icon, ivButtonIcon, R.drawable.qkcom_icon_button_default);
    }
}
