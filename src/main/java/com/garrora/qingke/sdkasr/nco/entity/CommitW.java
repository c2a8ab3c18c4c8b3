/*
 * Groups an id and an attempt count with the answer items being submitted.
 */
package com.garrora.qingke.sdkasr.nco.entity;

import java.util.List;

/*
 * 各个组件用来提交，使用此bean
 * */
public class CommitW {
    public String id;
    public int times;
    public List<AnswerItemW> list;
}
