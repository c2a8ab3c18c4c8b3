/*
 * One spoken section of a page: audio file name, sequence and text, plus a translation and font
 * size for display and the timed words inside it.
 */
package com.garrora.qingke.sdkmod.spe.entity;

import java.util.List;

public class SectionInfo {
    /**
     * audio_filename : FL0201.uk_0033.mp3
     * section_sequence : 1
     * text : Peter: It's another beautiful day.
     * words : [{"autowidth":true,"cue_end_ms":859,"boundingbox_width":130,"boundingbox_top":50,"boundingbox_left":312,"boundingbox_height":52,"right":524,"top":39,"bottom":101,"word_left":190,"word_right":1209,"word_sequence":1,"cue_start_ms":756,"word_text":"Peter"},{"autowidth":true,"cue_end_ms":949,"boundingbox_width":20,"boundingbox_top":53,"boundingbox_left":529,"boundingbox_height":51,"right":564,"top":50,"bottom":94,"word_left":1214,"word_right":1429,"word_sequence":2,"cue_start_ms":860,"word_text":"It's"},{"autowidth":true,"cue_end_ms":1112,"boundingbox_width":75,"boundingbox_top":50,"boundingbox_left":572,"boundingbox_height":52,"right":637,"top":40,"bottom":100,"word_left":1434,"word_right":1669,"word_sequence":3,"cue_start_ms":1308,"word_text":"another"},{"autowidth":true,"cue_end_ms":1327,"boundingbox_width":125,"boundingbox_top":49,"boundingbox_left":645,"boundingbox_height":52,"right":783,"top":38,"bottom":99,"word_left":1672,"word_right":1934,"word_sequence":4,"cue_start_ms":1497,"word_text":"beautiful"},{"autowidth":true,"cue_end_ms":1706,"boundingbox_width":100,"boundingbox_top":48,"boundingbox_left":791,"boundingbox_height":52,"right":896,"top":36,"bottom":98,"word_left":1939,"word_right":2157,"word_sequence":5,"cue_start_ms":1538,"word_text":"day."}]
     */

    public String audio_filename;
    /**
     * Kept as a string like the page number, so sorting without parsing puts 10 before 2.
     */
    public String section_sequence;
    public String text;

    /**
     * Defaults to 0, unlike EngBookPagesBean, whose fontSize starts at 40.
     */
    public float fontSize;

    /**
     * Neither this nor fontSize appears in the sample payload above.
     */
    public String translateText;



    /**
     * Words follow word_sequence in the sample, each with cue times in milliseconds and a bounding
     * box in pixels-like units given as strings.
     */
    public List<WordInfo> words;
}
