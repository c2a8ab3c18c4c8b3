/*
 * Pairs one FinderIntro with one CourseStatus; the status is kept in the field named unlock.
 */
package com.cyvitec.tiku.lib.newentity.finder;

public class FinderCourse {
    public FinderIntro info;
    public CourseStatus unlock;
}
