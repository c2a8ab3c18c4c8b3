/*
 * Carries a prosperity text and two integer fields, land and used.
 */
package com.cyvitec.tiku.lib.entity.myhome;

public class ChangeAchieveRes {
    public String prosperity;
    public int land;
    public int used;
}
