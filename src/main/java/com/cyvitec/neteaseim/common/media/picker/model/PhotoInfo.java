/*
 * Holds one picked picture's path; being Serializable, it can be put in an Intent or Bundle.
 */
package com.cyvitec.neteaseim.common.media.picker.model;

import java.io.Serializable;

/**
 * A picked picture, by its file.
 */
public class PhotoInfo implements Serializable {

    private final String absolutePath;

    public PhotoInfo(String absolutePath) {
        this.absolutePath = absolutePath;
    }

    public String getAbsolutePath() {
        return absolutePath;
    }
}
