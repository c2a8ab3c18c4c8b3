/*
 * Record of a category, a content string, a long time value and a key.
 */
package com.cyvitec.tiku.lib.newentity;

public class GsonEntity {
	public int category;
	public String gsonContent;
	public long timeMills;
	public String uniqueKey;
}
