package com.cyvitec.tiku.lib.util.rxbus;

/**
 * <p/>描述：刷新各同步页面 及 Tab为数学
 */

public class EvMathSyncRefresh {
}
