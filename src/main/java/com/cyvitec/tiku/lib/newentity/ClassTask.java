/*
 * Groups a list of ClassUser records under an id and a name.
 */
package com.cyvitec.tiku.lib.newentity;

import java.util.List;

public class ClassTask {

	public String id;
	public String name;

	public List<ClassUser> users;
}
