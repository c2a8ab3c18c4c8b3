/*
 * Declares the two steps of a contact row holder: inflate builds the row view, then refresh fills
 * it with an item of the holder's type at a position in the adapter.
 */
package com.cyvitec.neteaseim.contact.core.viewholder;

import android.view.LayoutInflater;
import android.view.View;

import com.cyvitec.neteaseim.contact.core.item.AbsContactItem;
import com.cyvitec.neteaseim.contact.core.model.ContactDataAdapter;

/**
 * Shows one kind of contact row.
 */
public abstract class AbsContactViewHolder<T extends AbsContactItem> {

    public abstract View inflate(LayoutInflater inflater);

    public abstract void refresh(ContactDataAdapter adapter, int position, T item);
}
