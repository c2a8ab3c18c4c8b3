/*
 * Holds one titled block of text content; the two-argument constructor fills both fields at once.
 */
package com.garrora.qingke.sdkmod.com.ui.entity.target;

public class TargetListContentBean {
    public String title;
    public String content;

    public TargetListContentBean() {
    }

    public TargetListContentBean(String title, String content) {
        this.title = title;
        this.content = content;
    }
}
