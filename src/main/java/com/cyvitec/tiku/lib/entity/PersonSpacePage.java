/*
 * Reuses the generic Page with Feed items and adds one User field, info, for the space's owner.
 */
package com.cyvitec.tiku.lib.entity;

/**
 * 个人空间
 *
 */
public class PersonSpacePage extends Page<Feed> {
	public User info;
}
