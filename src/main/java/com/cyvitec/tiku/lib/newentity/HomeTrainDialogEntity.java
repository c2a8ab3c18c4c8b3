/*
 * Serializable record of a picture, an intro, a URL and a name, all strings.
 */
package com.cyvitec.tiku.lib.newentity;

import java.io.Serializable;

public class HomeTrainDialogEntity implements Serializable {
    public String pic;
    public String intro;
    public String url;
    public String name;
}
