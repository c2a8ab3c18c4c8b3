/*
 * Holds a question id and its title as a list of Source parts.
 */
package com.garrora.qingke.sdkmod.oth.entity;

import java.util.List;

public class FoundQuestion {

    public String id;
    public List<Source> title;
}
