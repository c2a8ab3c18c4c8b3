package com.cyvitec.tiku.classes.util.rxbus;

/**
 * 结束计划页 Rxbus
 */
public class EvFinishPlanPageEntity {
}
