package com.cyvitec.tiku.lib.entity.classes;

/**
 * Subject title row in the day's plan list; header is set on the first row of the finished part.
 */
public class ClassPlanSubjectEntity {
    private String title;
    private String url;
    private String header;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }
}
