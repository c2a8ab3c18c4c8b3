/*
 * Integer total together with a list of TeamBeInvitedEntity rows.
 */
package com.cyvitec.tiku.lib.entity.classes;

import java.util.List;

public class TeamBeInvitedRes {
    public int total;
    public List<TeamBeInvitedEntity> list;
}
