/*
 * Wraps a list of wrong-answer items. getList returns null until the list is set.
 */
package com.garrora.qingke.sdkmod.rn.http.entity.aianimation;

import java.util.List;

public class AiWrongEntity {


    private List<AiWrongListEntity> list;

    public List<AiWrongListEntity> getList() {
        return list;
    }

    public void setList(List<AiWrongListEntity> list) {
        this.list = list;
    }
}
