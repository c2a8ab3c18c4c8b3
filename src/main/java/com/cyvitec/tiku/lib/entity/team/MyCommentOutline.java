/*
 * Adds nothing to GrpChanOutline. It only gives MyCommentNote's outline entries their own type.
 */
package com.cyvitec.tiku.lib.entity.team;

public class MyCommentOutline extends GrpChanOutline{
}
