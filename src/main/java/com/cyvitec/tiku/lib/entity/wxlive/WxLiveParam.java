package com.cyvitec.tiku.lib.entity.wxlive;

/**
 * The user's parameters for the WeChat live room. No screen reads it yet, so it holds no fields.
 */
public class WxLiveParam {
}
