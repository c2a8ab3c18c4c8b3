/*
 * Subject group with ids, a title and a list of book items.
 */
package com.cyvitec.tiku.lib.entity.home.home.newhome;

import java.util.List;

public class HomeTeachingBook {
    public String cid;
    public String course;
    public String title;
    public List<TeachingBookItem> list;
}
