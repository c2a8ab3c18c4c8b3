/*
 * Reports a question's rightrate as an int, together with its mark id and id.
 */
package com.garrora.qingke.sdkmod.rn.http.entity.ailive.im;

public class AIMsgRnQuestionAccuracyEntity implements AIMsgBodyEntity{
    public int rightrate;
    public String markid;
    public String id;

    /**
     * Prints markid, id and rightrate, with the string fields single-quoted; a null markid or id
     * prints as 'null'.
     */
    @Override
    public String toString() {
        return "AIMsgRnQuestionAccuracyEntity{" +
                "markid='" + markid + '\'' +
                "id='" + id + '\'' +
                ", rightrate=" + rightrate +
                '}';
    }
}
