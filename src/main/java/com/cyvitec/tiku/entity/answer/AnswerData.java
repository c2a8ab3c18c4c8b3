package com.cyvitec.tiku.entity.answer;

import java.util.List;

/**
 * The answer sheet handed between the question, answer card and report screens as JSON. Its lines
 * are read as items, answers and answerList; time (seconds, as text) is also read as useTime.
 */
public class AnswerData {
    private String questionType;
    private String categoryId;
    private String orderId;
    private String time;
    private String version;
    private List<AnswerItem> items;

    public void setQuestionType(String questionType) {
        this.questionType = questionType;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getTime() {
        return time;
    }

    public String getUseTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public List<AnswerItem> getItems() {
        return items;
    }

    public List<AnswerItem> getAnswers() {
        return items;
    }

    public List<AnswerItem> getAnswerList() {
        return items;
    }

    public void setItems(List<AnswerItem> items) {
        this.items = items;
    }
}
