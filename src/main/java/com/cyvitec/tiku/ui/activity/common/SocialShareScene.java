package com.cyvitec.tiku.ui.activity.common;

/**
 * The older screens' share: the program's SocialShareScene (the program's share screen takes it),
 * made from the app name, title, description, picture and link, with what the older screens add
 * (who shares what: uid, type, the PK or target id, page and scene titles, a label, content).
 */
public class SocialShareScene extends com.cyvitec.tiku.lib.entity.SocialShareScene {
    public String content;
    public String uid;
    public String type;
    public String pkId;
    public String targetId;
    public String pageTitle;
    public String sceneTitle;
    public String label;

    public SocialShareScene(String appName, String title, String desc, String thumbnail, String url) {
        super(TYPE_SHARE_APP);
        this.appName = appName;
        this.title = title;
        this.desc = desc;
        this.thumbnail = thumbnail;
        this.url = url;
    }
}
