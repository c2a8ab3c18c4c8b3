/*
 * Holds a list of strings in a field named no.
 */
package com.cyvitec.tiku.lib.entity.team;

import java.util.List;

public class TeamUserCheck {
    public List<String> no;
}
