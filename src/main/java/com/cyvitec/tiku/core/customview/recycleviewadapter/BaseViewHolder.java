/*
 * ViewHolder that caches findViewById results by id and offers setters that return the holder, so
 * calls can be chained inside convert. BaseQuickAdapter sets the adapter reference through
 * bindAdapter both when it creates the holder and when it binds it. Child click listeners added by
 * addOnClickListener read that reference at click time, and they send data indexes to the
 * adapter's OnItemChildClickListener.
 */
package com.cyvitec.tiku.core.customview.recycleviewadapter;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.View;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.StringRes;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvitec.tiku.core.util.glide.GlideUtils;

/**
 * 列表项的 ViewHolder：缓存查找过的子 View，提供链式的赋值方法。
 * addOnClickListener 登记的子 View 被点击时回调适配器的 OnItemChildClickListener
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    /**
     * A lookup that finds nothing stores null, and get returns null for it, so that id is searched
     * again on the next call.
     */
    private final SparseArray<View> views = new SparseArray<>();

    /**
     * Null until bindAdapter is called.
     */
    private BaseQuickAdapter adapter;

    public BaseViewHolder(View view) {
        super(view);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(@IdRes int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        // This is an unchecked cast, so asking for the wrong view type fails with a
        // ClassCastException where the caller assigns the result.
        return (T) view;
    }

    public BaseViewHolder setText(@IdRes int viewId, CharSequence value) {
        TextView view = getView(viewId);
        view.setText(value);
        return this;
    }

    public BaseViewHolder setText(@IdRes int viewId, @StringRes int strId) {
        TextView view = getView(viewId);
        view.setText(strId);
        return this;
    }

    public BaseViewHolder setTextColor(@IdRes int viewId, @ColorInt int textColor) {
        TextView view = getView(viewId);
        view.setTextColor(textColor);
        return this;
    }

    public BaseViewHolder setImageResource(@IdRes int viewId, @DrawableRes int imageResId) {
        ImageView view = getView(viewId);
        view.setImageResource(imageResId);
        return this;
    }

    /**
     * 加载网络图片
     */
    public BaseViewHolder setImageResource(@IdRes int viewId, String url) {
        ImageView view = getView(viewId);
        // Image loading is handed to GlideUtils with the view's context.
        GlideUtils.loadImageView(view.getContext(), url, view);
        return this;
    }

    /**
     * 加载网络图片，失败时显示 errorResId
     */
    public BaseViewHolder setImageResource(@IdRes int viewId, String url, @DrawableRes int errorResId) {
        ImageView view = getView(viewId);
        GlideUtils.loadImageView(view.getContext(), url, view, errorResId);
        return this;
    }

    public BaseViewHolder setImageDrawable(@IdRes int viewId, Drawable drawable) {
        ImageView view = getView(viewId);
        view.setImageDrawable(drawable);
        return this;
    }

    public BaseViewHolder setBackgroundColor(@IdRes int viewId, @ColorInt int color) {
        View view = getView(viewId);
        view.setBackgroundColor(color);
        return this;
    }

    public BaseViewHolder setBackground(int viewId, Drawable drawable) {
        View view = getView(viewId);
        view.setBackground(drawable);
        return this;
    }

    public BaseViewHolder setBackgroundRes(@IdRes int viewId, @DrawableRes int backgroundRes) {
        View view = getView(viewId);
        view.setBackgroundResource(backgroundRes);
        return this;
    }

    public BaseViewHolder setAlpha(@IdRes int viewId, float value) {
        getView(viewId).setAlpha(value);
        return this;
    }

    /**
     * visible 为 false 时 GONE
     */
    public BaseViewHolder setGone(@IdRes int viewId, boolean visible) {
        // false removes the view from layout (GONE), unlike setVisible, which keeps its space.
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    /**
     * visible 为 false 时 INVISIBLE，仍占位置
     */
    public BaseViewHolder setVisible(@IdRes int viewId, boolean visible) {
        // false hides the view (INVISIBLE) but keeps its space in the layout.
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        return this;
    }

    public BaseViewHolder setTypeface(@IdRes int viewId, Typeface typeface) {
        TextView view = getView(viewId);
        view.setTypeface(typeface);
        // Adds the subpixel text flag to the existing paint flags without clearing any others.
        view.setPaintFlags(view.getPaintFlags() | android.graphics.Paint.SUBPIXEL_TEXT_FLAG);
        return this;
    }

    public BaseViewHolder setTypeface(Typeface typeface, int... viewIds) {
        for (int viewId : viewIds) {
            setTypeface(viewId, typeface);
        }
        return this;
    }

    public BaseViewHolder setProgress(@IdRes int viewId, int progress) {
        ProgressBar view = getView(viewId);
        view.setProgress(progress);
        return this;
    }

    public BaseViewHolder setProgress(@IdRes int viewId, int progress, int max) {
        ProgressBar view = getView(viewId);
        // The max is set before the progress, so that the new progress is not clamped to the old
        // max.
        view.setMax(max);
        view.setProgress(progress);
        return this;
    }

    public BaseViewHolder setTag(@IdRes int viewId, Object tag) {
        getView(viewId).setTag(tag);
        return this;
    }

    public BaseViewHolder setChecked(@IdRes int viewId, boolean checked) {
        View view = getView(viewId);
        // Views that are not Checkable are left unchanged.
        if (view instanceof Checkable) {
            ((Checkable) view).setChecked(checked);
        }
        return this;
    }

    public BaseViewHolder setSelected(@IdRes int viewId, boolean selected) {
        getView(viewId).setSelected(selected);
        return this;
    }

    public BaseViewHolder setOnClickListener(@IdRes int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
        return this;
    }

    /**
     * 登记需要响应点击的子 View，点击时回调 OnItemChildClickListener，position 不含头部
     */
    public BaseViewHolder addOnClickListener(@IdRes final int... viewIds) {
        for (int viewId : viewIds) {
            View view = getView(viewId);
            // Ids that are not in this item's layout are skipped.
            if (view == null) {
                continue;
            }
            if (!view.isClickable()) {
                view.setClickable(true);
            }
            // This replaces any click listener that the view already had.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The adapter and its listener are checked at click time, so a listener set
                    // after binding still receives clicks.
                    if (adapter == null || adapter.getOnItemChildClickListener() == null) {
                        return;
                    }
                    // The layout position includes the header row; NO_POSITION means the item is
                    // no longer laid out.
                    int position = getLayoutPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // The header count is subtracted, so the callback receives a data index.
                    adapter.getOnItemChildClickListener().onItemChildClick(adapter, v,
                            position - adapter.getHeaderLayoutCount());
                }
            });
        }
        return this;
    }

    /**
     * Called by BaseQuickAdapter in both onCreateViewHolder and onBindViewHolder.
     */
    public void bindAdapter(BaseQuickAdapter adapter) {
        this.adapter = adapter;
    }
}
