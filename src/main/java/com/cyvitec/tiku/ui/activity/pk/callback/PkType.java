/*
 * A two-value tag with no fields or behaviour of its own.
 */
package com.cyvitec.tiku.ui.activity.pk.callback;

/**
 * 当前为那种pk类型
 */
public enum PkType {

    TYPE_NORMAL,

    TYPE_FRIEND
}
