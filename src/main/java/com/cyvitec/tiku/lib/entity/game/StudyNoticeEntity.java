/*
 * Holds a uid and an int type flag.
 */
package com.cyvitec.tiku.lib.entity.game;

public class StudyNoticeEntity {
    public String uid;
    public int type;//0 答题倒计时推送  1 cover接口关闭
}
