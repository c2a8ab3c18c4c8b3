package com.cyvitec.tiku.base.ui.activity.finder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvitec.tiku.base.R;

/**
 * Binds the views and the bottom-bar click of ReduceLeMoneyActivity, and releases them in unbind.
 */
public class ReduceLeMoneyActivity_ViewBinding implements Unbinder {
    private ReduceLeMoneyActivity target;

    private View llBottomView;

    @UiThread
    public ReduceLeMoneyActivity_ViewBinding(ReduceLeMoneyActivity target) {
        // Uses the decor view as the root, so the ids are looked up across the activity's whole
        // window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ReduceLeMoneyActivity_ViewBinding(final ReduceLeMoneyActivity target, View source) {
        this.target = target;

        target.tvBookVersion = Utils.findRequiredViewAsType(source, R.id.tvBookVersion, "field 'tvBookVersion'", TextView.class);
        target.tvLessonName = Utils.findRequiredViewAsType(source, R.id.tvLessonName, "field 'tvLessonName'", TextView.class);
        target.tvUnitName = Utils.findRequiredViewAsType(source, R.id.tvUnitName, "field 'tvUnitName'", TextView.class);
        target.ivLearnMoney = Utils.findRequiredViewAsType(source, R.id.ivLearnMoney, "field 'ivLearnMoney'", ImageView.class);
        target.tvReduceMoney = Utils.findRequiredViewAsType(source, R.id.tvReduceMoney, "field 'tvReduceMoney'", TextView.class);
        target.tvNextBtn = Utils.findRequiredViewAsType(source, R.id.tvNextBtn, "field 'tvNextBtn'", TextView.class);
        // The bottom view is also kept in a field so that unbind can detach its listener later.
        View view = Utils.findRequiredView(source, R.id.llBottomView, "method 'onViewClicked'");
        llBottomView = view;
        // The debouncing listener drops taps that come too close together, so onViewClicked does
        // not run twice for one double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ReduceLeMoneyActivity target = this.target;
        // unbind may run only once. A second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvBookVersion = null;
        target.tvLessonName = null;
        target.tvUnitName = null;
        target.ivLearnMoney = null;
        target.tvReduceMoney = null;
        target.tvNextBtn = null;

        // Clearing the listener stops the view from holding the activity through the anonymous
        // class.
        llBottomView.setOnClickListener(null);
        llBottomView = null;
    }
}
