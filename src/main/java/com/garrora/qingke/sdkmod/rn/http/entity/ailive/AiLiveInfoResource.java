/*
 * Wraps a list of AiLiveVideoInfo entries; the setter keeps the caller's list reference rather
 * than a copy, and toString prints each entry through its own toString.
 */
package com.garrora.qingke.sdkmod.rn.http.entity.ailive;

import java.util.List;

public class AiLiveInfoResource {
    public List<AiLiveVideoInfo> video;

    public List<AiLiveVideoInfo> getVideo() {
        return video;
    }

    public void setVideo(List<AiLiveVideoInfo> video) {
        this.video = video;
    }

    @Override
    public String toString() {
        return "AiLiveInfoResource{" +
                "video=" + video +
                '}';
    }
}
