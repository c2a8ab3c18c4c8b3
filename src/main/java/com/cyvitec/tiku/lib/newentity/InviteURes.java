/*
 * Holds an intro string and a list of ClassUser entries.
 */
package com.cyvitec.tiku.lib.newentity;

import java.util.List;

public class InviteURes {

    //{"intro":"","list":[]}

    public String intro;
    public List<ClassUser> list;
}
