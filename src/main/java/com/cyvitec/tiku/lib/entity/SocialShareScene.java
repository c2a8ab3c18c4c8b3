/*
 * Describes one share request: text, url, thumbnail, tracking names, a shareType, a media object
 * kind and an optional string map. It is a Parcelable whose writeToParcel and Parcel constructor
 * must match field for field, and it writes the map as a count followed by key/value string pairs.
 * The constructor sets shareType and sets shareMediaObject to WX_Web_page_Object; every other
 * field keeps its default until assigned.
 */
package com.cyvitec.tiku.lib.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

public class SocialShareScene implements Parcelable {

    /**
     * The WX values fill shareMediaObject, as the constructor shows, and the SHARE values form a
     * separate group. WX_Image_Object and SHARE_QQ are both 1, so compare each value only within
     * its own group.
     */
    public static final int WX_Web_page_Object = 0;
    public static final int WX_Image_Object = 1;
    public static final int SHARE_QQ = 1;
    public static final int SHARE_QQ_ZONE = 2;
    public static final int SHARE_WEIXIN = 3;
    public static final int SHARE_WEIXIN_CIRCLE = 4;

    public static final int TYPE_SHARE_NO_PROCESS = -1; // 分享过程中不处理结果
    public static final int TYPE_SHARE_APP = 0;
    public static final int TYPE_SHARE_REVIVE = 1;
    public static final int TYPE_SHARE_TASK = 2;
    public static final int TYPE_SHARE_INVITE = 3;
    public static final int TYPE_SHARE_WEBVIEW = 100;

    public static final String PAGE_FROM_WEBVIEW = "webview_share";

    public String title;//标题
    public String desc;//描述
    public String url;//分享内容的url
    public String thumbnail;//缩略图url 或txt路径
    public String pageFrom;//分享页面名（umValue: 友盟使用)
    public String umValue;//友盟统计名 (友盟使用，eg: master report h5)
    public String token;//分享标记服务
    /**
     * 可归属到TYPE_SHARE_*类型中的一种或多种
     */
    public int shareType = TYPE_SHARE_NO_PROCESS;
    public String appName; // 自定义需要显示的app name

    /**
     * 贴图分享
     */
    public String shareWay;
    public int shareMediaObject;//分享微信的媒体类型
    public boolean isShareCircle;//是否是朋友圈

    /**
     * 额外参数
     */
    public Map<String,String> extenstion;

    @Override
    public int describeContents() {
        return 0;
    }

    public SocialShareScene(int shareType) {
        this.shareType = shareType;

        this.shareMediaObject = WX_Web_page_Object;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.appName);
        dest.writeString(this.title);
        dest.writeString(this.desc);
        dest.writeString(this.thumbnail);
        dest.writeString(this.url);
        dest.writeByte(this.isShareCircle ? (byte) 1 : (byte) 0);
        dest.writeString(this.token);
        dest.writeInt(this.shareType);
        dest.writeString(this.umValue);
        dest.writeString(this.pageFrom);
        dest.writeInt(this.shareMediaObject);
        dest.writeString(this.shareWay);
        // A null map is written as size 0, so the reader builds an empty HashMap. Null and empty
        // maps both come back empty, never null.
        if(this.extenstion != null){
            dest.writeInt(this.extenstion.size());
            // Entries go out in the map's iteration order. The reader puts them back by key, so
            // the order has no effect.
            for (Map.Entry<String,String> entry : this.extenstion.entrySet()){
                dest.writeString(entry.getKey());
                dest.writeString(entry.getValue());
            }
        } else {
            // the reader always expects a size
            dest.writeInt(0);
        }
    }



    /**
     * Reads in write order, appName first through shareWay. isShareCircle comes back from a single
     * byte, where any nonzero value means true.
     */
    protected SocialShareScene(Parcel in) {
        this.appName = in.readString();
        this.title = in.readString();
        this.desc = in.readString();
        this.thumbnail = in.readString();
        this.url = in.readString();
        this.isShareCircle = in.readByte() != 0;
        this.token = in.readString();
        this.shareType = in.readInt();
        this.umValue = in.readString();
        this.pageFrom = in.readString();
        this.shareMediaObject = in.readInt();
        this.shareWay = in.readString();
        // Reads the entry count first, then that many key/value pairs. A count of 0 still gives a
        // non-null empty map.
        int length = in.readInt();
        this.extenstion = new HashMap<>(length);
        for (int index = 0; index < length; index++ ){
            String key = in.readString();
            String value = in.readString();
            this.extenstion.put(key,value);
        }
    }

    public static final Creator<SocialShareScene> CREATOR = new Creator<SocialShareScene>() {
        @Override
        public SocialShareScene createFromParcel(Parcel source) {
            return new SocialShareScene(source);
        }

        @Override
        public SocialShareScene[] newArray(int size) {
            return new SocialShareScene[size];
        }
    };
}
