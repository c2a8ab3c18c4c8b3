/*
 * Holds one string field named list, not a parsed collection.
 */
package com.garrora.qingke.sdkmod.com.entity;

public class QuestionOriBean {

    public String list;
}
