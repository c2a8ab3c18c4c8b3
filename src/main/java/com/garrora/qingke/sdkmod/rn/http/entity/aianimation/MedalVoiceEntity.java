/*
 * Serializable pair of a type (1 medal, 2 background music) and its URL. Both fields are
 * package-private.
 */
package com.garrora.qingke.sdkmod.rn.http.entity.aianimation;

import java.io.Serializable;

public class MedalVoiceEntity implements Serializable {
    /**
     * 1:勋章  2：背景音乐
     */
    int type;
    /**
     * 地址
     */
    String url;
}
