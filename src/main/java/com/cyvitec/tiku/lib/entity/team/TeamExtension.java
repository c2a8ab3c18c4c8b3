/*
 * Extra team data: a date string and a notes count.
 */
package com.cyvitec.tiku.lib.entity.team;

public class TeamExtension {

    public String date;
    public int notes;
}
