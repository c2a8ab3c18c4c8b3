/*
 * Holds gid and classesid as private strings, and this class has no accessors for them.
 */
package com.cyvitec.tiku.lib.entity.classes;

public class TeamClassesAllUserInfo {
    private String gid;
    private String classesid;
}
