/*
 * Links a uid to an exam id and a long times value.
 */
package com.cyvitec.tiku.lib.entity.game;

public class ExamEntity {
    public String uid;
    public String examid;//模拟考试id
    public long times;//考试时长
}
