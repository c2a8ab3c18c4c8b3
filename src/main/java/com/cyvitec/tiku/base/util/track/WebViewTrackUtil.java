/*
 * Parses a JSON string passed from an H5 page into product fields and sends one Sensors analytics
 * event for each user action on the product detail page and the explanation page. Each public
 * method builds the shared property map through getWebPublicEvent, then adds an event name and an
 * ID. It hands both to SensorsAPI.track, with the ID as the event key. The methods keep no state,
 * so they can be called in any order.
 */
package com.cyvitec.tiku.base.util.track;

import com.cyvitec.tiku.core.util.sensors.SensorsAPI;
import com.cyvitec.tiku.core.util.sensors.bean.TrackWebPublicBean;
import com.cyvitec.tiku.lib.util.GsonUtil;

import java.util.TreeMap;

public class WebViewTrackUtil {

    /**
     * H5 传过来的初始化参数  解析
     */
    private static TreeMap<String,String> getWebPublicEvent(String webParamaterJsonStr ){
        // Parse failures are only printed, so a null or unparsable string falls through to an
        // empty bean and the event is still tracked.
        TrackWebPublicBean webBean = null;
        try {
            webBean = GsonUtil.GsonToBean(webParamaterJsonStr, TrackWebPublicBean.class);
        }catch (Exception e){
            e.printStackTrace();
        }
        // Without this fallback, a null result from the parser would make the getter calls below
        // throw.
        if(null == webBean ){
            webBean = new TrackWebPublicBean();
        }

        // A TreeMap keeps the properties sorted by key, so every event lists them in the same
        // order.
        TreeMap<String,String> treeMap = new TreeMap<>();
        // Values are copied from the bean as they are, with no null or empty check.
        treeMap.put("goods_id", webBean.getGoods_id());
        treeMap.put("goods_name",webBean.getGoods_name());
        treeMap.put("goods_selltype", webBean.getGoods_selltype());
        treeMap.put("goods_grade", webBean.getGoods_grade());
        treeMap.put("goods_subject", webBean.getGoods_subject());
        treeMap.put("goods_type", webBean.getGoods_type());
        treeMap.put("goods_version", webBean.getGoods_version());
        return treeMap;
    }

    // ****************************** 详情页 *************************************

    /**
     * 返回
     */
    public static void webDetailsPageBackClick(String webParamaterJsonStr){
        // Detail page events use IDs prefixed goods_, and explanation page events use tvAD_.
        // event_ID repeats the same ID that is passed to track.
        TreeMap<String,String> treeMap = getWebPublicEvent( webParamaterJsonStr );
        String  event_name = "返回上一级";
        String  event_id = "goods_back";
        // These keys are put after the product fields and do not overlap them, so the product
        // values are kept.
        treeMap.put("event_name",event_name);
        treeMap.put("event_ID",event_id);
        SensorsAPI.track(event_id, treeMap);
    }

    /**
     * 分享
     */
    public static void webDetailsPageShareClick(String webParamaterJsonStr){
        TreeMap<String,String> treeMap = getWebPublicEvent( webParamaterJsonStr );
        String  event_name = "分享";
        String  event_id = "goods_share";
        treeMap.put("event_name",event_name);
        treeMap.put("event_ID",event_id);
        SensorsAPI.track(event_id, treeMap);
    }

    /**
     * 关闭
     */
    public static void webDetailsPageCloseClick(String webParamaterJsonStr){
        TreeMap<String,String> treeMap = getWebPublicEvent( webParamaterJsonStr );
        String  event_name = "关闭";
        String  event_id = "goods_close";
        treeMap.put("event_name",event_name);
        treeMap.put("event_ID",event_id);
        SensorsAPI.track(event_id, treeMap);
    }


    // ****************************** 讲解页 *************************************

    /**
     * 返回
     */
    public static void webExplainPageBackClick(String webParamaterJsonStr){
        // The explanation page back label is "返回", not the detail page's "返回上一级", so the two
        // screens can be told apart by name as well as by ID.
        TreeMap<String,String> treeMap = getWebPublicEvent( webParamaterJsonStr );
        String  event_name = "返回";
        String  event_id = "tvAD_back";
        treeMap.put("event_name",event_name);
        treeMap.put("event_ID",event_id);
        SensorsAPI.track(event_id, treeMap);
    }

    /**
     * 分享
     */
    public static void webExplainPageShareClick(String webParamaterJsonStr){
        TreeMap<String,String> treeMap = getWebPublicEvent( webParamaterJsonStr );
        String  event_name = "分享";
        String  event_id = "tvAD_share";
        treeMap.put("event_name",event_name);
        treeMap.put("event_ID",event_id);
        SensorsAPI.track(event_id, treeMap);
    }

    /**
     * 关闭
     */
    public static void webExplainPageCloseClick(String webParamaterJsonStr){
        TreeMap<String,String> treeMap = getWebPublicEvent( webParamaterJsonStr );
        String  event_name = "关闭";
        String  event_id = "tvAD_close";
        treeMap.put("event_name",event_name);
        treeMap.put("event_ID",event_id);
        SensorsAPI.track(event_id, treeMap);
    }

}
