package com.cyvitec.tiku.lib.entity.team;

import com.cyvitec.tiku.lib.entity.User;

/**
 * A User with an added marks count.
 */
public class TeamMember extends User {

    public int marks;

}
