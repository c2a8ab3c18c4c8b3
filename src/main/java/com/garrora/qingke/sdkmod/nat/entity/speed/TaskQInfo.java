/*
 * Holds two string identifiers, uid and id, as public mutable fields.
 */
package com.garrora.qingke.sdkmod.nat.entity.speed;

public class TaskQInfo {
    public String uid;
    public String id;
}
