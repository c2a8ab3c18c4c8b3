/*
 * Wraps a single CourseCardVerifyInfo under the field info.
 */
package com.cyvitec.tiku.lib.newentity.pay.card;

public class CourseCardVerifyResult {
	public CourseCardVerifyInfo info;
}
