/*
 * Pairs a background URL string with a long time value; toString prints both, e.g.
 * AiLiveHalfTime{bgurl='a.png', time=5}.
 */
package com.garrora.qingke.sdkmod.rn.http.entity.ailive;

public class AiLiveHalfTime {
    public String bgurl;
    public long time;

    @Override
    public String toString() {
        return "AiLiveHalfTime{" +
                "bgurl='" + bgurl + '\'' +
                ", time=" + time +
                '}';
    }
}
