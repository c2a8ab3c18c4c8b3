/*
 * Rebuilds its row list on each query: the provider's items are sorted by their group's order,
 * then a LabelItem is put before each run of items of one group. Row types become view types by
 * the order addViewHolder registered them, so every type the rows use, including -1 for titles,
 * must be added before the list is shown. Row views are created from the registered holder class
 * by reflection and recycled with the holder kept in the view's tag.
 */
package com.cyvitec.neteaseim.contact.core.model;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.cyvitec.neteaseim.contact.core.item.AbsContactItem;
import com.cyvitec.neteaseim.contact.core.item.LabelItem;
import com.cyvitec.neteaseim.contact.core.provider.ContactDataProvider;
import com.cyvitec.neteaseim.contact.core.viewholder.AbsContactViewHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * A contact list: query() loads the provider's matches, sorted into the strategy's groups, each
 * led by its title row; each row type is shown by the holder class added for it.
 */
public class ContactDataAdapter extends BaseAdapter {

    private final Context context;
    private final ContactGroupStrategy groupStrategy;
    private final ContactDataProvider dataProvider;
    /**
     * Row type to holder class; each class needs an accessible no-argument constructor, as getView
     * builds it by reflection.
     */
    private final SparseArray<Class<? extends AbsContactViewHolder<?>>> holders = new SparseArray<>();
    /**
     * The index in this list is the view type, so getViewTypeCount is its size.
     */
    private final List<Integer> viewTypes = new ArrayList<>();
    private final List<AbsContactItem> items = new ArrayList<>();

    public ContactDataAdapter(Context context, ContactGroupStrategy groupStrategy, ContactDataProvider dataProvider) {
        this.context = context;
        this.groupStrategy = groupStrategy;
        this.dataProvider = dataProvider;
    }

    public void addViewHolder(int itemType, Class<? extends AbsContactViewHolder<?>> holderClass) {
        holders.put(itemType, holderClass);
        viewTypes.add(itemType);
    }

    public void query(String query) {
        // Copied so that sorting leaves the provider's list untouched.
        List<AbsContactItem> found = new ArrayList<>(dataProvider.provide(query));
        // Collections.sort is stable, so items of one group keep the provider's order.
        Collections.sort(found, new Comparator<AbsContactItem>() {
            @Override
            public int compare(AbsContactItem a, AbsContactItem b) {
                return Integer.compare(groupStrategy.getOrder(groupStrategy.belongs(a)),
                        groupStrategy.getOrder(groupStrategy.belongs(b)));
            }
        });
        items.clear();
        String group = null;
        for (AbsContactItem item : found) {
            String key = groupStrategy.belongs(item);
            // A title goes in wherever the group changes, and items with a null group get none;
            // e.g. groups A, A, B give title A, a1, a2, title B, b1.
            if (key != null && !key.equals(group)) {
                items.add(new LabelItem(groupStrategy.getTitle(key)));
            }
            group = key;
            items.add(item);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // At least 1, as the adapter contract needs, even before any holder is added.
        return Math.max(1, viewTypes.size());
    }

    @Override
    public int getItemViewType(int position) {
        return viewTypes.indexOf(items.get(position).getItemType());
    }

    @Override
    public boolean isEnabled(int position) {
        // Title rows, type -1, cannot be clicked or selected.
        return items.get(position).getItemType() != -1;
    }

    @Override
    @SuppressWarnings("unchecked")
    public View getView(int position, View convertView, ViewGroup parent) {
        AbsContactViewHolder<AbsContactItem> holder;
        // A recycled view comes back for the same view type, so its tag already holds a holder of
        // the matching class.
        if (convertView == null) {
            try {
                holder = (AbsContactViewHolder<AbsContactItem>) holders.get(items.get(position).getItemType())
                        .getDeclaredConstructor().newInstance();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            convertView = holder.inflate(LayoutInflater.from(context));
            convertView.setTag(holder);
        } else {
            holder = (AbsContactViewHolder<AbsContactItem>) convertView.getTag();
        }
        // refresh runs for new and recycled rows alike, filling the view for this position's item.
        holder.refresh(this, position, items.get(position));
        return convertView;
    }
}
