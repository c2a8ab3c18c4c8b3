/*
 * An event carrying one study plan id as text.
 */
package com.cyvitec.tiku.lib.util.rxbus;

/**
 * 功能： 删除学习计划
 */
public class EvDelStudyPlan {
    public String planId;
}
