/*
 * Describes a follow-up book as a book id plus its pages. Each PageInfo holds sections, and each
 * SectionInfo holds WordInfo entries with cue times and bounding boxes, as the sample shows.
 */
package com.garrora.qingke.sdkmod.spe.entity;

import java.util.List;

public class FollowUpBookInfo {


    /**
     * book_id : 100
     * pages : [{"page_number":1,"sections":[{"audio_filename":"FL0201.uk_0033.mp3","section_sequence":1,"text":"Peter: It's another beautiful day.","words":[{"autowidth":true,"cue_end_ms":859,"boundingbox_width":130.0,"boundingbox_top":50.0,"boundingbox_left":312.0,"boundingbox_height":52.0,"right":524.0,"top":39.0,"bottom":101.0,"word_left":190,"word_right":1209,"word_sequence":1,"cue_start_ms":756,"word_text":"Peter"},{"autowidth":true,"cue_end_ms":949,"boundingbox_width":20.0,"boundingbox_top":53.0,"boundingbox_left":529.0,"boundingbox_height":51.0,"right":564.0,"top":50.0,"bottom":94.0,"word_left":1214,"word_right":1429,"word_sequence":2,"cue_start_ms":860,"word_text":"It's"}]}]}]
     */

    public String book_id;
    /**
     * Pages nest sections, which nest words, so this list is the root of all per-word timing and
     * box data.
     */
    public List<PageInfo> pages;


}
