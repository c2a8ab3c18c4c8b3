/*
 * Four constants with no fields or methods, and ordinal() follows the declared order.
 */
package com.cyvitec.tiku.ui.activity.pk.callback;

/**
 * 当前状态
 */
public enum PkState {

    Find,

    Match,

    Question,

    Result
}
