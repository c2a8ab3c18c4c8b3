/*
 * Wraps a list of MapButtonItemBean entries, shaped as shown in the example JSON.
 */
package com.garrora.qingke.sdkmod.com.ui.entity;

import java.util.List;

public class MapButtonListBean {

    /**
     * list : [{"id":"12345","type":"2","title":"课内题目","icon":"https://www.baidu.com/bottombarurl.html?p=39000&as=390223&c=786","url":"https://www.baidu.com/bottombarurl.html?p=39000&as=390223&c=786","errortext":"网络异常，页面无法访问，请检查网络连接~","cluster":"1"}]
     */

    public List<MapButtonItemBean> list;

}
