/*
 * Result record that pairs a code and names with a CourseActiveInfo held in sa.
 */
package com.cyvitec.tiku.lib.newentity;

public class CourseActiveSuc {

	public String code;

	public CourseActiveInfo sa;

	public String kecheng;

	public String name;
}
