/*
 * Connects GroupSignActivity's view fields to the views found under the source view. Taps on the
 * back text, the sign text and the check image are sent to the activity's onClick through
 * DebouncingOnClickListener. The three clickable views are kept in fields so that unbind can
 * remove their listeners; unbind also clears the activity's view fields after the base binding's
 * unbind.
 */
package com.cyvitec.tiku.ui.activity.team;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvitec.tiku.R;
import com.cyvitec.tiku.customview.FlowLayout;
import com.cyvitec.tiku.core.customview.InnerGridView;
import com.cyvitec.tiku.ui.activity.BaseActivity_ViewBinding;

public class GroupSignActivity_ViewBinding<T extends GroupSignActivity> extends BaseActivity_ViewBinding<T> {
    private View view2131624392;
    private View view2131624099;
    private View view2131624100;

    /**
     * Each lookup fails with the given description if its id is missing or its view has the wrong
     * type. All required views must therefore exist in the activity's layout before initUiAndData
     * touches them.
     */
    public GroupSignActivity_ViewBinding(final T target, View source) {
        super(target, source);

        View view;
        view = Utils.findRequiredView(source, R.id.tvTitleBack, "field 'tvTitleBack' and method 'onClick'");
        target.tvTitleBack = Utils.castView(view, R.id.tvTitleBack, "field 'tvTitleBack'", TextView.class);
        view2131624392 = view;
        // The same onClick receives all three views and tells them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvTitleTitle = Utils.findRequiredViewAsType(source, R.id.tvTitleTitle, "field 'tvTitleTitle'", TextView.class);
        target.rlCommonTitle = Utils.findRequiredViewAsType(source, R.id.rlCommonTitle, "field 'rlCommonTitle'", RelativeLayout.class);
        target.flKnowledge = Utils.findRequiredViewAsType(source, R.id.flKnowledge, "field 'flKnowledge'", FlowLayout.class);
        target.etNote = Utils.findRequiredViewAsType(source, R.id.etNote, "field 'etNote'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tvSign, "field 'tvSign' and method 'onClick'");
        target.tvSign = Utils.castView(view, R.id.tvSign, "field 'tvSign'", TextView.class);
        view2131624099 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.imgCheck, "field 'imgCheck' and method 'onClick'");
        target.imgCheck = Utils.castView(view, R.id.imgCheck, "field 'imgCheck'", ImageView.class);
        view2131624100 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.innerGrid = Utils.findRequiredViewAsType(source, R.id.innerGrid, "field 'innerGrid'", InnerGridView.class);
    }

    /**
     * Reads target before super.unbind, then sets every bound field to null and removes the three
     * click listeners. After this, the activity must not touch its view fields.
     */
    @Override
    public void unbind() {
        T target = this.target;

        super.unbind();

        target.tvTitleBack = null;
        target.tvTitleTitle = null;
        target.rlCommonTitle = null;
        target.flKnowledge = null;
        target.etNote = null;
        target.tvSign = null;
        target.imgCheck = null;
        target.innerGrid = null;

        view2131624392.setOnClickListener(null);
        view2131624392 = null;
        view2131624099.setOnClickListener(null);
        view2131624099 = null;
        view2131624100.setOnClickListener(null);
        view2131624100 = null;
    }
}
