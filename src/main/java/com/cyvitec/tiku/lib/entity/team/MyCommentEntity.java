/*
 * List wrapper for MyComment results.
 */
package com.cyvitec.tiku.lib.entity.team;

import java.util.List;

public class MyCommentEntity {
    public List<MyComment> list;
}
