package com.cyvitec.tiku.lib.util.rxbus;

/**
 * <p/>描述：游客登录后，通知登录页面使用
 */

public class EvVisitorLoginResult {
}
