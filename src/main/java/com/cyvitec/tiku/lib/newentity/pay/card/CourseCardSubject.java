/*
 * A subject entry with a title and a string id.
 */
package com.cyvitec.tiku.lib.newentity.pay.card;

public class CourseCardSubject {
        public String title;
        public String id;
}
