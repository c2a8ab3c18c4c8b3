/*
 * Finds five display views and the next button by id inside a root view and stores them in the
 * activity's fields. It then points the button's click at the activity's onViewClicked. unbind
 * later reverses all of this, and it may be called only once.
 */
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
 * Binds the views and the next button's click of ReduceLeMoneyActivity, and releases them in unbind.
 */
public class ReduceLeMoneyActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity while bound; unbind sets it to null and uses that as the marker that
     * bindings are gone.
     */
    private ReduceLeMoneyActivity target;

    private View tvNextBtnView;

    @UiThread
    public ReduceLeMoneyActivity_ViewBinding(ReduceLeMoneyActivity target) {
        // Uses the window's decor view as the root, so lookups search the whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ReduceLeMoneyActivity_ViewBinding(final ReduceLeMoneyActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException when the id is missing or the view
        // has another type; the quoted text names the field in that message.
        target.tvBookVersion = Utils.findRequiredViewAsType(source, R.id.tv_book_version, "field 'tvBookVersion'", TextView.class);
        target.tvLessonName = Utils.findRequiredViewAsType(source, R.id.tv_lesson_name, "field 'tvLessonName'", TextView.class);
        target.tvUnitName = Utils.findRequiredViewAsType(source, R.id.tv_unit_name, "field 'tvUnitName'", TextView.class);
        target.ivLearnMoney = Utils.findRequiredViewAsType(source, R.id.iv_learn_money, "field 'ivLearnMoney'", ImageView.class);
        target.tvReduceMoney = Utils.findRequiredViewAsType(source, R.id.tv_reduce_money, "field 'tvReduceMoney'", TextView.class);
        // The next button is also kept in a field so that unbind can detach its listener later.
        View view = Utils.findRequiredView(source, R.id.tv_next_btn, "field 'tvNextBtn' and method 'onViewClicked'");
        target.tvNextBtn = Utils.castView(view, R.id.tv_next_btn, "field 'tvNextBtn'", TextView.class);
        tvNextBtnView = view;
        // The debouncing listener ignores further clicks until the current one is handled on the
        // main thread, so a quick double tap calls onViewClicked once.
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
        // A second unbind call throws, because target was set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvBookVersion = null;
        target.tvLessonName = null;
        target.tvUnitName = null;
        target.ivLearnMoney = null;
        target.tvReduceMoney = null;
        target.tvNextBtn = null;

        // Removing the listener drops the anonymous listener that holds the activity, so the
        // button no longer keeps it reachable.
        tvNextBtnView.setOnClickListener(null);
        tvNextBtnView = null;
    }
}
