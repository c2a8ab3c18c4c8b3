/*
 * Grouped rows with several item layouts: rows with isHeader set take SECTION_HEADER_VIEW and the
 * section head layout, others take their getItemType and the layout registered by addItemType.
 * Header holders are bound here through convertHead, all others by the superclass bind.
 */
package com.garrora.qingke.sdkbase.wdt.customview.recycleviewadapter;

import android.util.SparseIntArray;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import com.garrora.qingke.sdkbase.wdt.customview.recycleviewadapter.entity.MultiItemEntity;
import com.garrora.qingke.sdkbase.wdt.customview.recycleviewadapter.entity.SectionMultiEntity;

import java.util.List;

/**
 * 多布局的分组列表适配器：分组头用 sectionHeadResId 布局、由 convertHead 填充，
 * 普通项按 getItemType() 用 addItemType 登记的布局、由 convert 填充
 */
public abstract class BaseSectionMultiItemQuickAdapter<T extends SectionMultiEntity & MultiItemEntity, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {

    /**
     * Types returned by getItemType must differ from this value, or those rows are created and
     * bound as section headers.
     */
    protected static final int SECTION_HEADER_VIEW = 0x00000444;
    private static final int TYPE_NOT_FOUND = -404;

    protected int mSectionHeadResId;
    private SparseIntArray layouts;

    public BaseSectionMultiItemQuickAdapter(@LayoutRes int sectionHeadResId, List<T> data) {
        super(data);
        this.mSectionHeadResId = sectionHeadResId;
    }

    @Override
    protected int getDefItemViewType(int position) {
        T item = getItem(position);
        if (item == null) {
            return TYPE_NOT_FOUND;
        }
        // A header row takes the header type whatever getItemType returns.
        return item.isHeader ? SECTION_HEADER_VIEW : item.getItemType();
    }

    @Override
    protected K onCreateDefViewHolder(ViewGroup parent, int viewType) {
        if (viewType == SECTION_HEADER_VIEW) {
            return createBaseViewHolder(getItemView(mSectionHeadResId, parent));
        }
        // layouts starts out null, so at least one addItemType call must come first; an
        // unregistered type passes TYPE_NOT_FOUND as the layout id.
        return createBaseViewHolder(getItemView(layouts.get(viewType, TYPE_NOT_FOUND), parent));
    }

    /**
     * 登记一种类型对应的布局
     */
    protected void addItemType(int type, @LayoutRes int layoutResId) {
        if (layouts == null) {
            layouts = new SparseIntArray();
        }
        layouts.put(type, layoutResId);
    }

    @Override
    protected boolean isFixedViewType(int type) {
        return super.isFixedViewType(type) || type == SECTION_HEADER_VIEW;
    }

    @Override
    public void onBindViewHolder(@NonNull K holder, int position) {
        if (holder.getItemViewType() == SECTION_HEADER_VIEW) {
            // This branch skips the superclass bind, so the holder is tied to the adapter here.
            holder.bindAdapter(this);
            // Removes header-layout rows to turn the adapter position into a data index: with one
            // header layout, position 3 is data item 2.
            convertHead(holder, getItem(position - getHeaderLayoutCount()));
        } else {
            super.onBindViewHolder(holder, position);
        }
    }

    /**
     * 填充分组头
     */
    protected abstract void convertHead(K helper, T item);
}
