/*
 * Holds only two constants with no fields or methods.
 */
package com.cyvitec.tiku.ui.activity.pk.callback;

/**
 * 这场对战是怎么结束的,是自动结束的还是手动点了结束
 */
public enum  FriendCancelType {

    AUTO,

    MANUAL
}
