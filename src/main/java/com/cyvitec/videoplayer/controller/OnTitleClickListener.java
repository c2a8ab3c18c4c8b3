/*
 * One method only, so a lambda or method reference can implement it.
 */
package com.cyvitec.videoplayer.controller;

/**
 * 头部返回按钮的回调
 */
public interface OnTitleClickListener {

    void onTitleBackClick();
}
