/*
 * Wraps one contact with the row type its builder gives; ContactDataAdapter picks the row's holder
 * class and group from that type.
 */
package com.cyvitec.neteaseim.contact.core.item;

import com.cyvitec.neteaseim.contact.core.model.IContact;

/**
 * A contact's row: the contact, and its type (1 friend, 2 team).
 */
public class ContactItem extends AbsContactItem {

    private final IContact contact;
    private final int itemType;

    public ContactItem(IContact contact, int itemType) {
        this.contact = contact;
        this.itemType = itemType;
    }

    public IContact getContact() {
        return contact;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
