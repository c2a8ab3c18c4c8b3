package com.cyvitec.tiku.entity.question;

/**
 * A question file's wrapper around its data.
 */
public class QuestionResponse<T> {
    private T data;

    public T getData() {
        return data;
    }
}
