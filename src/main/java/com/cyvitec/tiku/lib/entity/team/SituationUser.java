/*
 * A User with an added nums string and note int.
 */
package com.cyvitec.tiku.lib.entity.team;

import com.cyvitec.tiku.lib.entity.User;

public class SituationUser extends User {
    public String nums;
    public int note;
}
