/*
 * Links SearchSugFragment's four view fields to the views of an inflated layout, and later clears
 * them. The constructor looks each id up as a required view of the expected type, so a missing or
 * wrongly typed view fails at binding time. unbind nulls the fields and the target; a second call
 * throws, because the target is already gone.
 */
package com.cyvitec.tiku.search.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvitec.tiku.base.R;
import com.cyvitec.tiku.core.customview.flowlayout.TagFlowLayout;

public class SearchSugFragment_ViewBinding implements Unbinder {

    private SearchSugFragment target;

    @UiThread
    public SearchSugFragment_ViewBinding(SearchSugFragment target, View source) {
        this.target = target;

        target.mHisTitle = Utils.findRequiredViewAsType(source, R.id.search_his_title, "field 'mHisTitle'", TextView.class);
        target.mHisTags = Utils.findRequiredViewAsType(source, R.id.search_his_tags, "field 'mHisTags'", TagFlowLayout.class);
        target.mHotTitle = Utils.findRequiredViewAsType(source, R.id.search_hot_title, "field 'mHotTitle'", TextView.class);
        target.mHotTags = Utils.findRequiredViewAsType(source, R.id.search_hot_tags, "field 'mHotTags'", TagFlowLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchSugFragment target = this.target;
        // Only the first unbind succeeds. Any later call finds no target and throws instead of
        // silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mHisTitle = null;
        target.mHisTags = null;
        target.mHotTitle = null;
        target.mHotTags = null;
    }
}
