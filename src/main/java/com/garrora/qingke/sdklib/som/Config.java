package com.garrora.qingke.sdklib.som;

/**
 * 学习模块的配置：接口地址BASE_URL与应用共用（见com.cyvitec.tiku.lib.Config），另有选项的标签
 */
public class Config extends com.cyvitec.tiku.lib.Config {

    /**
     * 选择题选项按序号对应的标签
     */
    public static final String[] op_title = {"A", "B", "C", "D", "E", "F", "G", "H"};
}
