/*
 * Binds the views of SpeBookReadStateActivity's layout into the activity's fields and sends clicks
 * on the preview, read, follow and back views to its onViewClicked, using ButterKnife's Unbinder
 * contract. The constructor does all lookups and listener wiring. unbind reverses it: it nulls the
 * activity's view fields and removes every listener it set. The four private View fields exist so
 * unbind can reach the clickable views after the activity's fields are cleared.
 */
package com.garrora.qingke.sdkmod.spe.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrora.qingke.sdkbase.wdt.customview.roundedimageview.RoundedImageView;
import com.garrora.qingke.sdkmod.spe.R;
import com.garrora.qingke.sdkmod.spe.ui.widget.ABCBookStateView;

public class SpeBookReadStateActivity_ViewBinding implements Unbinder {
    private SpeBookReadStateActivity target;

    private View viewPreview;

    private View viewRead;

    private View viewFollow;

    private View viewBack;

    @UiThread
    public SpeBookReadStateActivity_ViewBinding(SpeBookReadStateActivity target) {
        // With no explicit root, lookups search the whole window through its decor view, so the
        // activity's content must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SpeBookReadStateActivity_ViewBinding(SpeBookReadStateActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws, with the quoted field name in its message, if the id is
        // absent from the layout or the view is not of the requested type.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tvLevel, "field 'tvLevel'", TextView.class);
        target.tvTheme = Utils.findRequiredViewAsType(source, R.id.tvTheme, "field 'tvTheme'", TextView.class);
        target.tvWordCount = Utils.findRequiredViewAsType(source, R.id.tvWordCount, "field 'tvWordCount'", TextView.class);
        target.tvFitAge = Utils.findRequiredViewAsType(source, R.id.tvFitAge, "field 'tvFitAge'", TextView.class);
        target.tvReadTime = Utils.findRequiredViewAsType(source, R.id.tvReadTime, "field 'tvReadTime'", TextView.class);
        target.ivIntroduce = Utils.findRequiredViewAsType(source, R.id.ivIntroduce, "field 'ivIntroduce'", TextView.class);
        target.ivCover = Utils.findRequiredViewAsType(source, R.id.ivCover, "field 'ivCover'", RoundedImageView.class);
        // The raw view is kept in viewPreview as well as cast into the activity field, so unbind
        // can still detach its listener.
        view = Utils.findRequiredView(source, R.id.previewView, "field 'previewView' and method 'onViewClicked'");
        target.previewView = Utils.castView(view, R.id.previewView, "field 'previewView'", ABCBookStateView.class);
        viewPreview = view;
        // ButterKnife's debouncing listener suppresses rapid repeat clicks. All four views share
        // one onViewClicked, which must tell them apart by the view passed in.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.readView, "field 'readView' and method 'onViewClicked'");
        target.readView = Utils.castView(view, R.id.readView, "field 'readView'", ABCBookStateView.class);
        viewRead = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.followView, "field 'followView' and method 'onViewClicked'");
        target.followView = Utils.castView(view, R.id.followView, "field 'followView'", ABCBookStateView.class);
        viewFollow = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The back button has no field in the activity. It only gets a click listener, so the
        // binding itself must hold it in viewBack.
        view = Utils.findRequiredView(source, R.id.ivBack, "method 'onViewClicked'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SpeBookReadStateActivity target = this.target;
        // A second unbind fails here instead of touching views that were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvLevel = null;
        target.tvTheme = null;
        target.tvWordCount = null;
        target.tvFitAge = null;
        target.tvReadTime = null;
        target.ivIntroduce = null;
        target.ivCover = null;
        target.previewView = null;
        target.readView = null;
        target.followView = null;

        // Clearing the listeners drops the anonymous listeners, which capture target, so the views
        // no longer reference the activity.
        viewPreview.setOnClickListener(null);
        viewPreview = null;
        viewRead.setOnClickListener(null);
        viewRead = null;
        viewFollow.setOnClickListener(null);
        viewFollow = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
