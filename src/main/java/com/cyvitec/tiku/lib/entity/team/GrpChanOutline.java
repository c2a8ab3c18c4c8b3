/*
 * Id and name of one outline entry. MyCommentOutline reuses this shape.
 */
package com.cyvitec.tiku.lib.entity.team;

public class GrpChanOutline {
    public String id;
    public String name;
}
