package com.cyvitec.tiku.lib.entity.question.newq;

import java.util.List;

/**
 * One answer choice of a question: a title plus its content as Source pieces.
 */
public class Option {
    public String title;
    public List<Source> content;
}
