package com.cyvitec.tiku.im.contact.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.cyvitec.neteaseim.contact.core.item.ContactItem;
import com.cyvitec.neteaseim.contact.core.model.ContactDataAdapter;
import com.cyvitec.neteaseim.contact.core.viewholder.AbsContactViewHolder;

/**
 * A friend's or a team's row: its name.
 */
public class ContactHolder extends AbsContactViewHolder<ContactItem> {

    private TextView name;

    @Override
    public View inflate(LayoutInflater inflater) {
        name = new TextView(inflater.getContext());
        name.setPadding(24, 24, 24, 24);
        name.setTextSize(16);
        return name;
    }

    @Override
    public void refresh(ContactDataAdapter adapter, int position, ContactItem item) {
        name.setText(item.getContact().getDisplayName());
    }
}
