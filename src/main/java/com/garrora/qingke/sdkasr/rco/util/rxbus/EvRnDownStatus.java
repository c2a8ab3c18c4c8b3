/*
 * Event carrying a download path and a success flag. The constructor leaves attachmentMap and
 * pageFrom null for callers to set.
 */
package com.garrora.qingke.sdkasr.rco.util.rxbus;

import java.util.HashMap;

public class EvRnDownStatus {
    public String path;
    public boolean isDownSuccess;
    public HashMap<String, String> attachmentMap;
    public String pageFrom;

    public EvRnDownStatus(String path, boolean isDownSuccess) {
        this.path = path;
        this.isDownSuccess = isDownSuccess;
    }
}
