package com.garrora.qingke.sdkmod.com.ui.entity;

public class MapButtonItemBean {

    /**
     * id : 12345
     * type : 2
     * title : 活动推广
     * icon : https://www.baidu.com/bottombarurl.html?p=39000&as=390223&c=786
     * url : https://www.baidu.com/bottombarurl.html?p=39000&as=390223&c=786
     * errortext : 网络异常，页面无法访问，请检查网络连接~
     * cluster : 1
     */

    public String id;
    /**
     * type and cluster are Strings even though the sample values are numeric, so compare them as
     * text, e.g. "2" not 2.
     */
    public String type;
    public String title;
    public String icon;
    public String url;
    public String errortext;
    public String cluster;

}
