package com.garrora.qingke.sdkasr.rco.ui;

/**
 * Rn类名和方法名常量
 */
public interface RcoNameConstant {


    //------------------------------左边native调用rn-----------------------------//
    /** rn调用rn通用方法 */
    String DTRNManager = "DTRNManager";
    /** rnAI调用rn通用方法 */
    String DTRNAIManager = "DTRNAIManager";
}
