/*
 * Id and name of one grade.
 */
package com.cyvitec.tiku.lib.entity.team;

public class SituationGrade {
    public String id;
    public String name;

}
