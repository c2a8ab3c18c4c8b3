/*
 * A plain holder for two integer values, nscore and unlock, with no behaviour.
 */
package com.cyvitec.tiku.lib.newentity.finder;

public class CourseStatus {
    public int nscore;
    public int unlock;
}
