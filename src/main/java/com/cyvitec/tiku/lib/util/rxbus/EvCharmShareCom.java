package com.cyvitec.tiku.lib.util.rxbus;

/**
 * @描述: 魔力值，分享
 */
public class EvCharmShareCom {
}
