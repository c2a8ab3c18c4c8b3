/*
 * Note detail: the note itself plus a list of users.
 */
package com.cyvitec.tiku.lib.entity.team;

import com.cyvitec.tiku.lib.entity.User;

import java.util.List;

public class NoteDetial {
    public NoteInfo info;
    public List<User> users;
}
