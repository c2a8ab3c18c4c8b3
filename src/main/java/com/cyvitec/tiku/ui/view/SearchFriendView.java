package com.cyvitec.tiku.ui.view;

/**
 * Searching a user by account: the user found, or why none was.
 */
public interface SearchFriendView {

    void openSession(String sessionId);

    void showError(String errorMsg);
}
