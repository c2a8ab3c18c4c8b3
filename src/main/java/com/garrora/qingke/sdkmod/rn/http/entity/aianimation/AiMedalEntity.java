/*
 * Serializable medal description with text, image fields, ownership and progress numbers, plus
 * voiceover entries that can be looked up by type.
 */
package com.garrora.qingke.sdkmod.rn.http.entity.aianimation;

import java.io.Serializable;
import java.util.List;

public class AiMedalEntity implements Serializable {
    public String content;
    public String pic;
    public String onpic;
    public String intro;
    public String title;
    public int owners;
    public int id;
    public int process;
    public int state;
    public String utime;

    public String ctime;
    public List<MedalVoiceEntity> voiceover;
    public String bgUrl;

    /**
     * Returns the first voiceover URL whose type matches, or an empty string when the list is null
     * or nothing matches.
     */
    public String getMedalVoice(int showType) {
        if (voiceover != null) {
            for (MedalVoiceEntity medalVoiceEntity : voiceover) {
                if (medalVoiceEntity.type == showType) {
                    return medalVoiceEntity.url;
                }
            }
        }
        return "";
    }

}
