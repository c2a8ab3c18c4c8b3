/*
 * Binds the four annotated title-bar views of MineFragment after the base binding has run. unbind
 * calls the base unbind first and then nulls those same four fields. The header widgets are not
 * handled here because the fragment looks them up itself from its inflated header.
 */
package com.cyvitec.tiku.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.cyvitec.tiku.R;

public class MineFragment_ViewBinding<T extends MineFragment> extends BaseTitleLoadRecyclerFragment_ViewBinding<T> {

    public MineFragment_ViewBinding(T target, View source) {
        super(target, source);
        // findRequiredViewAsType fails when the id is missing or the view has the wrong type. The
        // quoted field name is only used in that error message.
        target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tvTitleRight, "field 'tvTitleRight'", TextView.class);
        target.tvCode = Utils.findRequiredViewAsType(source, R.id.tvCode, "field 'tvCode'", TextView.class);
        target.tvTitleBack = Utils.findRequiredViewAsType(source, R.id.tvTitleBack, "field 'tvTitleBack'", TextView.class);
        target.rlCommonTitle = Utils.findRequiredViewAsType(source, R.id.rlCommonTitle, "field 'rlCommonTitle'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        // The target is kept in a local so the fields can still be cleared after super.unbind()
        // runs.
        T target = this.target;

        super.unbind();
        target.tvTitleRight = null;
        target.tvCode = null;
        target.tvTitleBack = null;
        target.rlCommonTitle = null;
    }
}
