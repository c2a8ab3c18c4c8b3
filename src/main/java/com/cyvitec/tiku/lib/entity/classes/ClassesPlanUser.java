/*
 * Holds a list of User profiles with an integer total.
 */
package com.cyvitec.tiku.lib.entity.classes;

import com.cyvitec.tiku.lib.entity.User;

import java.util.List;

public class ClassesPlanUser {

    public List<User> list;

    public int total;
}
