/*
 * Holds a node's descriptive values as public fields and is Serializable, so instances can be
 * written with Java object serialization.
 */
package com.garrora.qingke.sdkbas.bse.entity;

import java.io.Serializable;

public class NodeBaseData implements Serializable {

    public String nodeid;
    public String packetid;
    public String grade;
    public String title;
    public String lessonid;
    public String edition;
    public String cid;
    public String book;
    public int isfree;
    public String templatecode;
    public String cateid;
    public int sort;
    public String businesstype;
    public String type;

    /**
     * Copies each of the fourteen instance fields into a new instance, so later field assignments
     * on either object do not affect the other. A field added to the class must also be copied
     * here, or the copy leaves it at 0 or null.
     */
    public NodeBaseData getNewNodeBaseDate() {
        NodeBaseData nodeBaseData = new NodeBaseData();
        nodeBaseData.nodeid = this.nodeid;
        nodeBaseData.title = this.title;
        nodeBaseData.lessonid = this.lessonid;
        nodeBaseData.packetid = this.packetid;
        nodeBaseData.grade = this.grade;
        nodeBaseData.edition = this.edition;
        nodeBaseData.cid = this.cid;
        nodeBaseData.businesstype = this.businesstype;
        nodeBaseData.book = this.book;
        nodeBaseData.isfree = this.isfree;
        nodeBaseData.cateid = this.cateid;
        nodeBaseData.sort = this.sort;
        nodeBaseData.templatecode = this.templatecode;
        nodeBaseData.type = this.type;
        return nodeBaseData;
    }
}
