/*
 * One result row with user identity, sex, level and grade as ints, and scores and times kept as
 * strings.
 */
package com.cyvitec.tiku.lib.entity.answer;

public class CommitResult {

    public String uid;

    public String uname;

    public String onpic;

    public int sex;

    public int level;

    public String uscores;

    public String times;

    public int grade;

    public String scores;
}
