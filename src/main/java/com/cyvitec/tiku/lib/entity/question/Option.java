/*
 * One option: a title and a list of Source content pieces.
 */
package com.cyvitec.tiku.lib.entity.question;

import java.util.List;

public class Option {
    public String title;
    public List<Source> content;
}
