/*
 * Adapter with several layouts: each data item reports its own view type, and
 * onCreateDefViewHolder inflates the layout registered for that type through addItemType.
 * addItemType must run before the list creates any data holder, usually in the subclass
 * constructor, because the type-to-layout map stays null until the first registration.
 */
package com.cyvitec.tiku.core.customview.recycleviewadapter;

import android.util.SparseIntArray;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;

import com.cyvitec.tiku.lib.newentity.MultiItemEntity;

import java.util.List;

/**
 * 多布局适配器：数据项的 getItemType() 决定用 addItemType 登记的哪个布局
 */
public abstract class BaseMultiItemQuickAdapter<T extends MultiItemEntity, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {

    private static final int TYPE_NOT_FOUND = -404;

    private SparseIntArray layouts;

    public BaseMultiItemQuickAdapter(List<T> data) {
        super(data);
    }

    @Override
    protected int getDefItemViewType(int position) {
        // The position here is already a data index, because BaseQuickAdapter.getItemViewType
        // subtracts the header before it calls this method.
        T item = mData.get(position);
        if (item != null) {
            return item.getItemType();
        }
        // A null item gets the sentinel type, and getLayoutId returns the same sentinel as the
        // layout id for any type that was never registered.
        return TYPE_NOT_FOUND;
    }

    @Override
    protected K onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createBaseViewHolder(getItemView(getLayoutId(viewType), parent));
    }

    private int getLayoutId(int viewType) {
        return layouts.get(viewType, TYPE_NOT_FOUND);
    }

    /**
     * 登记一种类型对应的布局
     */
    protected void addItemType(int type, @LayoutRes int layoutResId) {
        if (layouts == null) {
            layouts = new SparseIntArray();
        }
        // Registering a type a second time replaces its earlier layout.
        layouts.put(type, layoutResId);
    }
}
