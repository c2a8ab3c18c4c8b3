package com.cyvitec.tiku.entity.question;

import com.cyvitec.tiku.lib.entity.question.Source;

import java.io.Serializable;

/**
 * One piece of a question's content (text, picture ...): the program's Source, type and value.
 */
public class ContentItem extends Source implements Serializable {
}
