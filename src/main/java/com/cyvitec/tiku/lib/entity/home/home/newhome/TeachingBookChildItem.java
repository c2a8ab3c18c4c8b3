/*
 * Child entry whose natural order follows childtype parsed as an int.
 */
package com.cyvitec.tiku.lib.entity.home.home.newhome;

public class TeachingBookChildItem implements Comparable<TeachingBookChildItem> {
    public int is_power;
    public int chosen;   // 是否选中了
    public String childtype; // 显示小下标
    public String title;


    @Override
    public int compareTo(TeachingBookChildItem o) {
        // For example "2" against "5" gives -3, which sorts ascending; a null or non-numeric
        // childtype throws NumberFormatException.
        return Integer.parseInt(childtype) - Integer.parseInt(o.childtype);
    }
}
