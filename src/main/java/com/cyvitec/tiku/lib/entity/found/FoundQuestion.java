/*
 * A question id paired with its title as a list of Source parts.
 */
package com.cyvitec.tiku.lib.entity.found;

import com.cyvitec.tiku.lib.entity.question.Source;

import java.util.List;

public class FoundQuestion {
    public String id;
    public List<Source> title;

}
