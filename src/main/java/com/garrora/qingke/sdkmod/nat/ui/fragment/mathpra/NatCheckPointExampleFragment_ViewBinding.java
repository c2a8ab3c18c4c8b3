/*
 * Ties the fields of NatCheckPointExampleFragment to its layout. The constructor assigns the video
 * view, answer layout, title, scroll view and knowledge views, and routes clicks on tvNext to the
 * fragment's no-argument onClick. unbind clears those fields and removes the tvNext listener. Each
 * lookup is required, so a missing id or a wrong view type fails at bind time.
 */
package com.garrora.qingke.sdkmod.nat.ui.fragment.mathpra;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrora.qingke.sdklib.lax.customview.text.CustomTextView;
import com.garrora.qingke.sdklib.pbs.widget.BaseVideoView;
import com.garrora.qingke.sdkmod.nat.R;
import com.garrora.qingke.sdkmod.nat.ui.widget.AnswerLinearLayout;

/**
 * 描述：自适应真题讲解页
 */
public class NatCheckPointExampleFragment_ViewBinding implements Unbinder {

    private NatCheckPointExampleFragment target;
    /**
     * The next button view is kept only so unbind can remove its click listener.
     */
    private View                         tvNextView;

    @UiThread
    public NatCheckPointExampleFragment_ViewBinding(final NatCheckPointExampleFragment target, View source) {
        this.target = target;
        View view;
        // Each required lookup throws if the id is absent or the view has another type, and its
        // quoted field name goes into that error.
        target.mVideoView = Utils.findRequiredViewAsType(source, R.id.qkSpecialVideoPlayer, "field 'mVideoView'",
                BaseVideoView.class);
        target.answerContentView = Utils.findRequiredViewAsType(source, R.id.answerContentView,
                "field 'answerContentView'",
                AnswerLinearLayout.class);
        // tvNext is looked up once and used both as the field and as the click source.
        view = Utils.findRequiredView(source, R.id.tvNext, "field 'tvNext' and method 'onClick'");
        target.tvNext = Utils.castView(view, R.id.tvNext, "field 'tvNext'", TextView.class);
        tvNextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is dropped, since onClick takes no argument; tvNext is the only
                // view wired to it.
                target.onClick();
            }
        });
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        // knowledgeView is kept as a plain View with no cast, so any view type with that id is
        // accepted.
        target.knowledgeView = Utils.findRequiredView(source, R.id.knowledgeView, "field 'knowledgeView'");
        target.ctvKnowledge = Utils.findRequiredViewAsType(source, R.id.ctvKnowledge, "field 'ctvKnowledge'",
                CustomTextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        NatCheckPointExampleFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields makes a repeated unbind call throw.
        this.target = null;

        target.mVideoView = null;
        target.answerContentView = null;
        target.tvNext = null;
        target.scrollView = null;
        target.tvTitle = null;
        target.knowledgeView = null;
        target.ctvKnowledge = null;
        // Removing the listener drops the click listener that holds the fragment.
        tvNextView.setOnClickListener(null);
        tvNextView = null;
    }
}
