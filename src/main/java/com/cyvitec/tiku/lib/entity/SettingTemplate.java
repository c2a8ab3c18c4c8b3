/*
 * Describes one settings row: id, title, detail, checked, visible, type and icon. Every
 * constructor chains to the four-argument (id, title, type, icon) one, which sets visible to true,
 * so each row starts shown. makeSeperator and addLine build untitled rows of the separator and
 * line types.
 */
package com.cyvitec.tiku.lib.entity;

public class SettingTemplate {
//    title	参数填充到对应type的title上
//    detail	右侧详细内容
//    checked	toggle按钮状态，true表示打开
//    visible	是否显示；实现来隐藏或者展示某些设置

    public int id;
    public String title; // 标题
    public String detail; // 详细
    public boolean checked; // 选中标识
    public boolean visible; // 是否显示
    public int type; // 类型

    public int icon;

    /**
     * Uses type 0, which matches none of the SettingType constants.
     */
    public SettingTemplate(int id, String title){
        this(id, title, 0);
    }

    public SettingTemplate(int id, int type){
        this(id, null, type, 0);
    }

    public SettingTemplate(int id, String title, String detail, int type){
        this(id, title, type);
        this.detail = detail;
    }

    public SettingTemplate(int id, String title, int type){
        this(id, title, type, 0);
    }

    /**
     * Sets checked after the chained constructor runs; icon stays 0.
     */
    public SettingTemplate(int id, String title, int type, boolean checked){
        this(id, title, type, 0);
        this.checked = checked;
    }

    /**
     * 构造器
     * @param id 标识
     * @param title 标题内容
     * @param type 类型 @link {@link SettingType}
     */
    public SettingTemplate(int id, String title, int type, int icon) {
        this.id = id;
        this.icon = icon;
        this.title = title;
        this.type = type;
        this.visible = true;
    }

    public static SettingTemplate makeSeperator(){
        return new SettingTemplate(0, SettingType.TYPE_SEPERATOR);
    }

    public static SettingTemplate addLine(){
        return new SettingTemplate(0, SettingType.TYPE_LINE);
    }

}
