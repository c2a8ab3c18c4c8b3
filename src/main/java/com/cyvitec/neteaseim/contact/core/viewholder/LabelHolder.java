/*
 * Draws a group title as a TextView built in code, with no layout file. inflate creates the view
 * and keeps it in a field, and refresh only sets its text, so refresh must come after inflate.
 */
package com.cyvitec.neteaseim.contact.core.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.cyvitec.neteaseim.contact.core.item.LabelItem;
import com.cyvitec.neteaseim.contact.core.model.ContactDataAdapter;

/**
 * A group's title row.
 */
public class LabelHolder extends AbsContactViewHolder<LabelItem> {

    private TextView name;

    @Override
    public View inflate(LayoutInflater inflater) {
        name = new TextView(inflater.getContext());
        // setPadding takes raw pixels, so the spacing does not scale with screen density.
        name.setPadding(24, 8, 24, 8);
        name.setBackgroundColor(0xFFF0F0F0);
        return name;
    }

    @Override
    public void refresh(ContactDataAdapter adapter, int position, LabelItem item) {
        name.setText(item.getText());
    }
}
