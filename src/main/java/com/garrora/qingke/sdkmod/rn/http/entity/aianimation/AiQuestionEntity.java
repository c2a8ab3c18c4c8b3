/*
 * Wraps a list of AiQuestion objects with a getter, a setter that keeps the reference it is given,
 * and a toString that prints the list.
 */
package com.garrora.qingke.sdkmod.rn.http.entity.aianimation;

import com.garrora.qingke.sdkmod.rn.http.entity.rn.AiQuestion;

import java.util.List;

public class AiQuestionEntity {
    private List<AiQuestion> list;

    public List<AiQuestion> getList() {
        return list;
    }

    public void setList(List<AiQuestion> list) {
        this.list = list;
    }

    @Override
    public String toString() {
        return "AiQuestionEntity{" +
                "list=" + list +
                '}';
    }
}
