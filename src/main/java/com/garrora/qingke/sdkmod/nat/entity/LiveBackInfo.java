/*
 * Extends GeneralNodeEntity with a single extra string field, cidtitle.
 */
package com.garrora.qingke.sdkmod.nat.entity;

import com.garrora.qingke.sdkmod.com.entity.GeneralNodeEntity;

public class LiveBackInfo extends GeneralNodeEntity {

    public String cidtitle;

}
