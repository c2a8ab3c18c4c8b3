/*
 * Holds one on-screen scrolling message. Each of the three constructors fixes type to 1, 2 or 3
 * and fills only the fields that kind uses, leaving the others null, 0 or false. compareTo orders
 * beans by descending priority, so a PriorityQueue of them hands out the highest priority first.
 */
package com.garrora.qingke.sdkmod.rn.http.entity.ailive.danmu;

public class DanmuBean implements Comparable<DanmuBean> {
    public int priority;
    public int type;//1:普通弹幕，2.AI发言，3礼物
    public String uid;
    public boolean isme;

    public String upic;
    public String uname;
    public String giftUrl;
    public String count;

    public String content;
    public int background;

    public DanmuBean(int priority, boolean isme, String uid, String content, int background) {
        type = 1;
        this.priority = priority;
        this.uid = uid;
        this.content = content;
        this.isme = isme;
        this.background = background;
    }

    /**
     * This differs from the type 3 constructor only in its last parameter: an int background here,
     * a String count there.
     */
    public DanmuBean(int priority, boolean isme, String uid, String uname, String content, int background) {
        type = 2;
        this.priority = priority;
        this.uid = uid;
        this.uname = uname;
        this.content = content;
        this.isme = isme;
        this.background = background;
    }

    /**
     * Type 3 sets no uid or content, and background stays 0.
     */
    public DanmuBean(int priority, boolean isme, String uname, String upic, String giftUrl,  String count) {
        type = 3;
        this.priority = priority;
        this.uname = uname;
        this.upic = upic;
        this.giftUrl = giftUrl;
        this.count = count;
        this.isme = isme;
    }

    @Override
    public int compareTo(DanmuBean another) {
        // Returning 1 when this priority is lower puts a bean with priority 5 ahead of one with 2.
        // Equal priorities give 0, and their queue order is not defined.
        if (priority < another.priority)
            return 1;
        else if (priority > another.priority)
            return -1;
        return 0;
    }
}
