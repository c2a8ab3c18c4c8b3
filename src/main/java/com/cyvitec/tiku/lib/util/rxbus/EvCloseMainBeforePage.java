package com.cyvitec.tiku.lib.util.rxbus;

/**
 * 功能： 关闭所有和MainActivity相关页面
 */

public class EvCloseMainBeforePage {
}
