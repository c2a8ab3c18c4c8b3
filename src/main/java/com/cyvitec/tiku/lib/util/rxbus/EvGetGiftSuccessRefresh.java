package com.cyvitec.tiku.lib.util.rxbus;

/**
 * <p/>描述：告知我的界面，请求同学币列表
 */

public class EvGetGiftSuccessRefresh {
}
