/*
 * Bundles a job id, a times count and the AnswerItemW items to be committed together.
 */
package com.cyvitec.tiku.lib.entity.answer;

import java.util.List;

/**
 * 提交满分包装类
 */
public class CommitW {

    /**
     * 满分内容job id
     */
    public String id;

    public int times;

    public List<AnswerItemW> list;
}
