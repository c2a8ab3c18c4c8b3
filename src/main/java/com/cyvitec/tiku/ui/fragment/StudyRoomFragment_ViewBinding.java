/*
 * Binds the study screen's views to the fragment's fields by id, on top of the base binding. It
 * routes taps on the title's right area to onClick through a debouncing listener and clears all of
 * these on unbind.
 */
package com.cyvitec.tiku.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvitec.tiku.R;
import com.cyvitec.tiku.customview.recyclerview.RefreshRecyclerView;

public class StudyRoomFragment_ViewBinding<T extends StudyRoomFragment> extends BaseTitleLoadRecyclerFragment_ViewBinding<T> {
    private View rlTitleRight;

    public StudyRoomFragment_ViewBinding(final T target, View source) {
        super(target, source);

        // Each required lookup fails with the quoted field or method name if the layout lacks that
        // id or the view has the wrong type.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RefreshRecyclerView.class);
        target.linStudyContent = Utils.findRequiredViewAsType(source, R.id.linStudyContent, "field 'linStudyContent'", LinearLayout.class);
        target.tvTitleTitle = Utils.findRequiredViewAsType(source, R.id.tvTitleTitle, "field 'tvTitleTitle'", TextView.class);
        target.tvTitleBack = Utils.findRequiredViewAsType(source, R.id.tvTitleBack, "field 'tvTitleBack'", TextView.class);
        target.viewUnReadMsg = Utils.findRequiredView(source, R.id.viewUnReadMsg, "field 'viewUnReadMsg'");
        target.rlCommonTitle = Utils.findRequiredViewAsType(source, R.id.rlCommonTitle, "field 'rlCommonTitle'", RelativeLayout.class);
        target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tvTitleRight, "field 'tvTitleRight'", TextView.class);
        // The click target is kept in this binding, not in the fragment, so that unbind can detach
        // its listener.
        rlTitleRight = Utils.findRequiredView(source, R.id.rlTitleRight, "method 'onClick'");
        rlTitleRight.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is copied to a local before the base unbind, so the field clears below still
        // reach the fragment.
        T target = this.target;
        super.unbind();
        target.recyclerView = null;
        target.linStudyContent = null;
        target.tvTitleTitle = null;
        target.tvTitleBack = null;
        target.viewUnReadMsg = null;
        target.rlCommonTitle = null;
        target.tvTitleRight = null;

        rlTitleRight.setOnClickListener(null);
        rlTitleRight = null;
    }
}
