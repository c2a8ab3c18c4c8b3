/*
 * A User that adds a desc string and an isApply flag which starts as false.
 */
package com.cyvitec.tiku.lib.entity.found;

import com.cyvitec.tiku.lib.entity.User;

public class FoundUser extends User {
	public boolean isApply = false;
	public String desc;

}
