package com.cyvitec.tiku.lib.entity.classes;

/**
 * 新人成就等级，0专属成就，1新人，2菜鸟，3白银，4黄金，5铂金，6钻石，7勇者
 * "data": [
 * {"level": "0",  //新人成就等级
 * "days":1},  //新人成就等级 微课完成天数
 * {"level": "0",  //新人成就等级
 * "days":1},  //新人成就等级 微课完成天数
 * {"level": "0",  //新人成就等级
 * "days":1},  //新人成就等级 微课完成天数
 * ],
 */
public class ClassesCompletionNumberItem {
}
