/*
 * Holds one question data entry as public type, value and param strings.
 */
package com.garrora.qingke.sdklib.lax.entity.question.newq;

public class QuestionData {
    public String type;
    public String value;
    public String param;
}
