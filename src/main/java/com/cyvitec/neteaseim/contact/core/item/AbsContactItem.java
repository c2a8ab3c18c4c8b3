package com.cyvitec.neteaseim.contact.core.item;

/**
 * A row of a contact list; its type picks the row's view holder and group.
 */
public abstract class AbsContactItem {

    public abstract int getItemType();
}
