package com.cyvitec.neteaseim.contact.core.model;

/**
 * A friend or a team, as a contact list shows it.
 */
public interface IContact {

    String getContactId();

    String getDisplayName();
}
