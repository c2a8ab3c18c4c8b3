/*
 * Its type, -1, is what ContactDataAdapter.isEnabled checks to keep title rows from being clicked.
 */
package com.cyvitec.neteaseim.contact.core.item;

/**
 * A group's title row (type -1).
 */
public class LabelItem extends AbsContactItem {

    private final String text;

    public LabelItem(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    @Override
    public int getItemType() {
        return -1;
    }
}
