package com.cyvitec.tiku.lib.util.rxbus;

/**
 * <p/>描述：刷线班级tab，取消预约后  刷新
 */

public class EvTabClassRefresh {
}
