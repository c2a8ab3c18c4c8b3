package com.cyvitec.tiku.ui.view;

/**
 * A recommended person's row asks to become friends.
 */
public interface FriendRequestView {
    void onApplySuccess(String accid, int position);
}
