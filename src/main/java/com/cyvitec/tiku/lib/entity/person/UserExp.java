/*
 * Pairs a level with an intro text, both filled by the constructor.
 */
package com.cyvitec.tiku.lib.entity.person;

public class UserExp {
    public String level;
    public String intro;

    public UserExp(String level, String intro) {
        this.level = level;
        this.intro = intro;
    }

}
