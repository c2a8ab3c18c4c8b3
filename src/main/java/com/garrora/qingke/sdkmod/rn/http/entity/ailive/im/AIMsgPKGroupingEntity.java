/*
 * Announces PK grouping: an arena id, a robot value, a timestamp and the grouped users.
 */
package com.garrora.qingke.sdkmod.rn.http.entity.ailive.im;

import java.util.List;

public class AIMsgPKGroupingEntity implements AIMsgBodyEntity{
    public String arenaid;
    public int robot;
    public long timestamp;
    public List<AIMsgUserEntity> users;

    /**
     * Leaves out timestamp. users prints through List.toString, and each AIMsgUserEntity uses its
     * default Object.toString.
     */
    @Override
    public String toString() {
        return "AIMsgPKGroupingEntity{" +
                "arenaid='" + arenaid + '\'' +
                ", robot=" + robot +
                ", users=" + users +
                '}';
    }
}
