/*
 * A category entry with title, cid and id, all kept as strings.
 */
package com.cyvitec.tiku.lib.newentity.pay.card;

public class CourseCardCategory {
            public String title;
            public String cid;
            public String id;
}
