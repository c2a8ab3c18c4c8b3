/*
 * Keeps one content view and lazily inflates the loading, empty and error views into the given
 * container, with show leaving at most one of them visible. State views are made on first request
 * and then reused, so text and listeners set here are read when a view is first made or when it is
 * tapped.
 */
package com.cyvitec.tiku.customview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyvitec.tiku.R;

/**
 * Switches a list screen between its content and the loading, empty and error states. The state
 * views go into the container beside the content view, which is hidden while a state shows; a tap
 * on the error view calls the retry listener.
 */
public class EmptyStateView {

    private final Context context;
    private final ViewGroup container;
    private final View content;
    private View emptyView;
    private View errorView;
    private View loadingView;
    /**
     * Kept so text set before the empty view exists can be applied once it is inflated.
     */
    private String emptyText;
    private View.OnClickListener retryListener;

    public EmptyStateView(Context context, ViewGroup container, View content) {
        this.context = context;
        this.container = container;
        this.content = content;
    }

    public void setEmptyView(View emptyView) {
        // A replaced empty view is taken out of the container; the new one is added only when
        // showEmpty reaches show.
        if (this.emptyView != null) {
            container.removeView(this.emptyView);
        }
        this.emptyView = emptyView;
    }

    public void setEmptyText(String text) {
        this.emptyText = text;
        // Only a view with a tvNoData child gets the text; a custom empty view without one keeps
        // its own.
        if (emptyView != null && emptyView.findViewById(R.id.tvNoData) != null) {
            ((TextView) emptyView.findViewById(R.id.tvNoData)).setText(text);
        }
    }

    public void setOnRetryClickListener(View.OnClickListener listener) {
        this.retryListener = listener;
    }

    /**
     * This and the next two setters store the same single listener, so the last call of any of
     * them wins.
     */
    public void setOnRetryListener(View.OnClickListener listener) {
        setOnRetryClickListener(listener);
    }

    public void setRetryClickListener(View.OnClickListener listener) {
        setOnRetryClickListener(listener);
    }

    public void setRetryListener(View.OnClickListener listener) {
        setOnRetryClickListener(listener);
    }

    public void showContent() {
        show(null);
    }

    public void showEmpty() {
        if (emptyView == null) {
            emptyView = inflate(R.layout.common_view_empty);
            if (emptyText != null) {
                setEmptyText(emptyText);
            }
        }
        show(emptyView);
    }

    public void showError() {
        if (errorView == null) {
            errorView = inflate(R.layout.common_view_error);
            // The click reads retryListener when tapped, so a listener set after the error view
            // exists still takes effect.
            errorView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (retryListener != null) {
                        retryListener.onClick(v);
                    }
                }
            });
        }
        show(errorView);
    }

    /**
     * Network errors share the one error view and retry listener.
     */
    public void showNetworkError() {
        showError();
    }

    public void showLoading() {
        if (loadingView == null) {
            loadingView = inflate(R.layout.common_view_loading);
        }
        show(loadingView);
    }

    private View inflate(int layout) {
        // attachToRoot false uses the container only for layout params; show adds the view itself.
        return LayoutInflater.from(context).inflate(layout, container, false);
    }

    /**
     * Shows one state view (null: the content) and hides the others.
     */
    private void show(View state) {
        // Every other existing state view is hidden, so going from loading to error leaves only
        // the error view visible.
        for (View v : new View[]{emptyView, errorView, loadingView}) {
            if (v != null && v != state) {
                v.setVisibility(View.GONE);
            }
        }
        if (content != null) {
            content.setVisibility(state == null ? View.VISIBLE : View.GONE);
        }
        if (state != null) {
            // A view with no parent is added once and later calls only change visibility; a custom
            // empty view that already has a parent is not re-added.
            if (state.getParent() == null) {
                container.addView(state);
            }
            state.setVisibility(View.VISIBLE);
        }
    }
}
