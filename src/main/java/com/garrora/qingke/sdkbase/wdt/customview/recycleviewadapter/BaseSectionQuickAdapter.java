/*
 * Grouped list with one row layout: header items get SECTION_HEADER_VIEW and the section head
 * layout, all other rows get type 0 and the layout given to the constructor through the
 * superclass. onBindViewHolder sends header holders to convertHead and the rest to the superclass
 * bind.
 */
package com.garrora.qingke.sdkbase.wdt.customview.recycleviewadapter;

import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import com.garrora.qingke.sdkbase.wdt.customview.recycleviewadapter.entity.SectionEntity;

import java.util.List;

/**
 * 分组列表适配器：分组头用 sectionHeadResId 布局、由 convertHead 填充，普通项用 layoutResId 布局、由 convert 填充
 */
public abstract class BaseSectionQuickAdapter<T extends SectionEntity, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {

    protected static final int SECTION_HEADER_VIEW = 0x00000444;

    protected int mSectionHeadResId;

    public BaseSectionQuickAdapter(@LayoutRes int layoutResId, @LayoutRes int sectionHeadResId, List<T> data) {
        super(layoutResId, data);
        this.mSectionHeadResId = sectionHeadResId;
    }

    @Override
    protected int getDefItemViewType(int position) {
        T item = getItem(position);
        // A null item is treated as an ordinary row of type 0.
        return item != null && item.isHeader ? SECTION_HEADER_VIEW : 0;
    }

    @Override
    protected K onCreateDefViewHolder(ViewGroup parent, int viewType) {
        if (viewType == SECTION_HEADER_VIEW) {
            return createBaseViewHolder(getItemView(mSectionHeadResId, parent));
        }
        return super.onCreateDefViewHolder(parent, viewType);
    }

    @Override
    protected boolean isFixedViewType(int type) {
        return super.isFixedViewType(type) || type == SECTION_HEADER_VIEW;
    }

    @Override
    public void onBindViewHolder(@NonNull K holder, int position) {
        // Branching on the holder's view type keeps header rows out of the superclass bind.
        if (holder.getItemViewType() == SECTION_HEADER_VIEW) {
            holder.bindAdapter(this);
            // Subtracting the header-layout count turns adapter position 5 into data item 4 when
            // there is one header layout.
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
