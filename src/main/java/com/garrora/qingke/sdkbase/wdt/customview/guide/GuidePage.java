/*
 * Shows an overlay layout across the whole Activity by adding it to the android.R.id.content
 * container, and removes it on a click. The Builder collects the Activity, layout, dismiss view
 * id, tag and listener, and builder() wraps them in a GuidePage. Its apply() inflates and attaches
 * the overlay, and its dismiss() detaches it and notifies the listener. A non-null mGuideView
 * marks the overlay as shown, so apply() can show it again only after dismiss().
 */
package com.garrora.qingke.sdkbase.wdt.customview.guide;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;

/**
 * One-time guide laid over the whole activity. The guide layout is added on top of the content;
 * a tap on the "got it" view (or anywhere, with closeOnTouchOutside) removes it and calls the
 * DismissListener.
 */
public class GuidePage {

    private final Builder mBuilder;
    private View mGuideView;

    private GuidePage(Builder builder) {
        this.mBuilder = builder;
    }

    /**
     * Shows the guide. Calling it again while it is shown does nothing.
     */
    public void apply() {
        if (mGuideView != null) {
            return;
        }
        final ViewGroup content = mBuilder.activity.findViewById(android.R.id.content);
        // Passing the container as parent lets the layout's root attributes be resolved, while
        // attachToRoot false leaves the adding to the addView call below.
        mGuideView = LayoutInflater.from(mBuilder.activity).inflate(mBuilder.layoutId, content, false);
        mGuideView.setTag(mBuilder.pageTag);
        // Being clickable makes the overlay consume taps, so they don't reach the activity content
        // underneath.
        mGuideView.setClickable(true);
        View.OnClickListener dismiss = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        };
        // If the layout has no view with this id, there is no dismiss button, and the overlay
        // closes only through closeOnTouchOutside or a direct dismiss() call.
        View knowView = mGuideView.findViewById(mBuilder.knowViewId);
        if (knowView != null) {
            knowView.setOnClickListener(dismiss);
        }
        if (mBuilder.closeOnTouchOutside) {
            mGuideView.setOnClickListener(dismiss);
        }
        // Added last to the content container, it is drawn above the existing content.
        content.addView(mGuideView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void dismiss() {
        if (mGuideView == null) {
            return;
        }
        if (mGuideView.getParent() instanceof ViewGroup) {
            ((ViewGroup) mGuideView.getParent()).removeView(mGuideView);
        }
        // Cleared before the listener runs, so the listener may call apply() to show the guide
        // again.
        mGuideView = null;
        if (mBuilder.dismissListener != null) {
            mBuilder.dismissListener.onDismiss();
        }
    }

    public interface DismissListener {
        void onDismiss();
    }

    public static class Builder {
        private final Activity activity;
        private boolean closeOnTouchOutside;
        private int layoutId;
        private int knowViewId;
        private String pageTag;
        private DismissListener dismissListener;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setCloseOnTouchOutside(boolean closeOnTouchOutside) {
            this.closeOnTouchOutside = closeOnTouchOutside;
            return this;
        }

        public Builder setLayoutId(@LayoutRes int layoutId) {
            this.layoutId = layoutId;
            return this;
        }

        public Builder setKnowViewId(@IdRes int knowViewId) {
            this.knowViewId = knowViewId;
            return this;
        }

        public Builder setPageTag(String pageTag) {
            this.pageTag = pageTag;
            return this;
        }

        public Builder setDismissListener(DismissListener dismissListener) {
            this.dismissListener = dismissListener;
            return this;
        }

        public GuidePage builder() {
            return new GuidePage(this);
        }
    }
}
