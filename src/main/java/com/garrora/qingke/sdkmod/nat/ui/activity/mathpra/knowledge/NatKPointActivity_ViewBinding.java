/*
 * Wires a knowledge-point screen's views to fields on its activity and routes three clickable
 * views to the activity's single onClick handler. The constructor looks up each view by resource
 * id, stores it in the activity, and attaches listeners. unbind must run at most once, after which
 * it clears those fields and detaches the listeners.
 */
package com.garrora.qingke.sdkmod.nat.ui.activity.mathpra.knowledge;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrora.qingke.sdkbase.wdt.customview.StatusLayout2;
import com.garrora.qingke.sdklib.lax.customview.text.CustomTextView;
import com.garrora.qingke.sdkmod.nat.R;

public class NatKPointActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind, so a null here marks the bindings as already
     * cleared.
     */
    private NatKPointActivity target;
    /**
     * Kept only so unbind can remove the click listeners attached below.
     */
    private View tvContinueView;
    private View tvCommentView;
    private View tvTitleBackView;

    @UiThread
    public NatKPointActivity_ViewBinding(NatKPointActivity target) {
        // Binds against the window's decor view, so every id must exist somewhere in the
        // activity's whole view tree.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NatKPointActivity_ViewBinding(final NatKPointActivity target, View source) {
        this.target = target;
        target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tvSubTitle, "field 'tvSubTitle'", TextView.class);
        target.ctvKnowledge = Utils.findRequiredViewAsType(source, R.id.ctvKnowledge, "field 'ctvKnowledge'", CustomTextView.class);
        View view;
        // A required lookup throws if the id is missing; the quoted text names the field and
        // method in that error.
        view = Utils.findRequiredView(source, R.id.tvContinue, "field 'tvContinue' and method 'onClick'");
        target.tvContinue = Utils.castView(view, R.id.tvContinue, "field 'tvContinue'", TextView.class);
        tvContinueView = view;
        // The debouncing listener ignores rapid repeat clicks, and all three listeners call the
        // same onClick, so it must tell views apart, for example by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view1;
        view1 = Utils.findRequiredView(source, R.id.tvComment, "field 'tvComment' and method 'onClick'");
        target.tvComment = Utils.castView(view1, R.id.tvComment, "field 'tvComment'", TextView.class);
        tvCommentView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.statusLayout = Utils.findRequiredViewAsType(source, R.id.statusLayout, "field 'statusLayout'", StatusLayout2.class);
        target.llContent = Utils.findRequiredViewAsType(source, R.id.llContent, "field 'llContent'", LinearLayout.class);
        target.rlTop = Utils.findRequiredViewAsType(source, R.id.rlTop, "field 'rlTop'", RelativeLayout.class);
        View view2;
        // The back view gets a listener but no activity field, so unbind only detaches it.
        view2 = Utils.findRequiredView(source, R.id.tvTitleBack, "method 'onClick'");
        tvTitleBackView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        NatKPointActivity target = this.target;
        // A second call fails here, before any field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.tvSubTitle = null;
        target.ctvKnowledge = null;
        target.tvContinue = null;
        target.tvComment = null;
        target.statusLayout = null;
        target.llContent = null;
        target.rlTop = null;
        // Detaching the listeners drops the views' references to the activity.
        tvContinueView.setOnClickListener(null);
        tvContinueView = null;
        tvCommentView.setOnClickListener(null);
        tvCommentView = null;
        tvTitleBackView.setOnClickListener(null);
        tvTitleBackView = null;
    }
}
