/*
 * One page of a follow-up book: a page number kept as a string and the sections read aloud on it.
 */
package com.garrora.qingke.sdkmod.spe.entity;

import java.util.List;

public class PageInfo {
    /**
     * page_number : 1
     * sections : [{"audio_filename":"FL0201.uk_0033.mp3","section_sequence":1,"text":"Peter: It's another beautiful day.","words":[{"autowidth":true,"cue_end_ms":859,"boundingbox_width":130,"boundingbox_top":50,"boundingbox_left":312,"boundingbox_height":52,"right":524,"top":39,"bottom":101,"word_left":190,"word_right":1209,"word_sequence":1,"cue_start_ms":756,"word_text":"Peter"},{"autowidth":true,"cue_end_ms":949,"boundingbox_width":20,"boundingbox_top":53,"boundingbox_left":529,"boundingbox_height":51,"right":564,"top":50,"bottom":94,"word_left":1214,"word_right":1429,"word_sequence":2,"cue_start_ms":860,"word_text":"It's"}]}]
     */

    public String page_number;
    /**
     * Each section pairs an audio file name and text with its words; in the sample, Peter is cued
     * from 756 to 859 ms and It's from 860 to 949 ms.
     */
    public List<SectionInfo> sections;


}
