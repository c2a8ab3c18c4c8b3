/*
 * Binds the record screen's back icon and its two content containers to the activity's fields, and
 * routes back-icon clicks to its onClick. The base binding handles the inherited recycler fields.
 * unbind clears these fields and the listener.
 */
package com.cyvitec.tiku.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvitec.tiku.R;

public class RecordActivity_ViewBinding<T extends RecordActivity> extends
        BaseTitleLoadRecyclerActivity_ViewBinding<T> {

    private View viewImgBack;

    public RecordActivity_ViewBinding(final T target, View source) {
        super(target, source);
        View view;
        view = Utils.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'onClick'");
        target.imgBack = Utils.castView(view, R.id.imgBack, "field 'imgBack'", ImageView.class);
        viewImgBack = view;
        // A debouncing listener guards against quick repeated taps before forwarding the view to
        // the activity's onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The content container and the no-data panel only need lookup and casting; neither has a
        // click handler.
        target.linRecordContent = Utils.findRequiredViewAsType(source, R.id.linRecordContent, "field 'linRecordContent'",
                                                               LinearLayout.class);
        target.linNoData = Utils.findRequiredViewAsType(source, R.id.linNoData, "field 'linNoData'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // The target is captured before the base unbind, then used to clear this class's fields.
        T target = this.target;
        super.unbind();

        target.imgBack = null;
        target.linRecordContent = null;
        target.linNoData = null;

        // Removing the listener keeps the back icon from calling into a destroyed activity.
        viewImgBack.setOnClickListener(null);
        viewImgBack = null;
    }
}
