/*
 * Declares search history storage: adding, re-adding, removing, clearing and reading queries, plus
 * one change observer.
 */
package com.cyvitec.tiku.lib.db.dao;

import java.util.List;
import java.util.Observer;

public interface SearchHisDao {
    void addQuery(String query);
    void removeQuery(String query);
    void addBeforeRemove(String query);
    void clear();
    List<String> getAllQuery(int count);
    void registerObserver(Observer observer);
    void unregisterObserver(Observer observer);
}
