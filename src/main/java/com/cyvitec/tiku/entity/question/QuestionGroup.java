/*
 * Holds one knowledge point's practice counts and its nested sub-points, which together form a
 * tree through children. Nothing here ties doneCount or rightCount to questionCount.
 */
package com.cyvitec.tiku.entity.question;

import java.util.List;

/**
 * A knowledge point's practice: how many questions it has, how many were done and right, and its
 * sub-points (null when it has none).
 */
public class QuestionGroup {
    private int id;
    private String name;
    private int questionCount;
    private int doneCount;
    private int rightCount;
    private List<QuestionGroup> children;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getQuestionCount() {
        return questionCount;
    }

    public void setQuestionCount(int questionCount) {
        this.questionCount = questionCount;
    }

    public int getDoneCount() {
        return doneCount;
    }

    public void setDoneCount(int doneCount) {
        this.doneCount = doneCount;
    }

    public int getRightCount() {
        return rightCount;
    }

    public void setRightCount(int rightCount) {
        this.rightCount = rightCount;
    }

    /**
     * Returns the stored list itself, so changes the caller makes to it show up in this group's
     * tree.
     */
    public List<QuestionGroup> getChildren() {
        return children;
    }

    public void setChildren(List<QuestionGroup> children) {
        this.children = children;
    }
}
