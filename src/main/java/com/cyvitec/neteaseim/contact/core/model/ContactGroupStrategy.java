package com.cyvitec.neteaseim.contact.core.model;

import com.cyvitec.neteaseim.contact.core.item.AbsContactItem;

import java.util.HashMap;
import java.util.Map;

/**
 * How a contact list is grouped: each group's key, order and title; belongs() gives an item's
 * group key.
 */
public abstract class ContactGroupStrategy {

    private final Map<String, Integer> orders = new HashMap<>();
    private final Map<String, String> titles = new HashMap<>();

    public abstract String belongs(AbsContactItem item);

    protected void add(String key, int order, String title) {
        orders.put(key, order);
        titles.put(key, title);
    }

    /**
     * Unknown groups sort last.
     */
    public int getOrder(String key) {
        Integer order = orders.get(key);
        return order != null ? order : Integer.MAX_VALUE;
    }

    public String getTitle(String key) {
        return titles.get(key);
    }
}
