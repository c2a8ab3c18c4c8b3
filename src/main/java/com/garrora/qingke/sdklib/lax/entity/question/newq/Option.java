/*
 * A data holder for one option's title and its list of Source content pieces.
 */
package com.garrora.qingke.sdklib.lax.entity.question.newq;

import java.util.List;

/**
 * 一个选项：标题和由Source片段组成的内容
 */
public class Option {
    public String title;
    public List<Source> content;
}
