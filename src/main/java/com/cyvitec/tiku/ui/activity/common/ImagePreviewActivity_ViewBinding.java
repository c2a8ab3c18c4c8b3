/*
 * Finds the pager and the page label in the inflated layout by id and stores them in the
 * activity's fields. findRequiredViewAsType fails if either view is missing or has another type.
 * unbind runs the parent unbind first and then clears both fields so the views are no longer
 * referenced.
 */
package com.cyvitec.tiku.ui.activity.common;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.cyvitec.tiku.R;
import com.cyvitec.tiku.customview.ninegridview.preview.HackyViewPager;
import com.cyvitec.tiku.ui.activity.BaseActivity_ViewBinding;

public class ImagePreviewActivity_ViewBinding<T extends ImagePreviewActivity> extends BaseActivity_ViewBinding<T> {
    public ImagePreviewActivity_ViewBinding(T target, View source) {
        super(target, source);

        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", HackyViewPager.class);
        target.tv_pager = Utils.findRequiredViewAsType(source, R.id.tv_pager, "field 'tv_pager'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;

        super.unbind();

        target.viewPager = null;
        target.tv_pager = null;
    }
}
