/*
 * One timed word of a section, with its text, sequence, cue times and bounding box all kept as
 * strings. It can be passed between Android components as a Parcelable, and getHashKey rounds its
 * start time down to a 50 ms step.
 */
package com.garrora.qingke.sdkmod.spe.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.io.Serializable;

public class WordInfo implements Parcelable,Serializable {
    /**
     * autowidth : true
     * cue_end_ms : 859
     * boundingbox_width : 130
     * boundingbox_top : 50
     * boundingbox_left : 312
     * boundingbox_height : 52
     * right : 524
     * top : 39
     * bottom : 101
     * word_left : 190
     * word_right : 1209
     * word_sequence : 1
     * cue_start_ms : 756
     * word_text : Peter
     */

    public String word_sequence;
    public String word_text;
    public String cue_start_ms;
    public String cue_end_ms;
    public String boundingbox_top;
    public String boundingbox_left;
    public String boundingbox_width;
    public String boundingbox_height;


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written in a fixed order that the Parcel constructor reads back in the same
        // order; changing one side alone shifts every later field.
        dest.writeString(this.word_sequence);
        dest.writeString(this.word_text);
        dest.writeString(this.cue_start_ms);
        dest.writeString(this.cue_end_ms);
        dest.writeString(this.boundingbox_top);
        dest.writeString(this.boundingbox_left);
        dest.writeString(this.boundingbox_width);
        dest.writeString(this.boundingbox_height);
    }

    public WordInfo() {
    }

    /**
     * Reads the strings back in exactly the order writeToParcel wrote them.
     */
    protected WordInfo(Parcel in) {
        this.word_sequence = in.readString();
        this.word_text = in.readString();
        this.cue_start_ms = in.readString();
        this.cue_end_ms = in.readString();
        this.boundingbox_top = in.readString();
        this.boundingbox_left = in.readString();
        this.boundingbox_width = in.readString();
        this.boundingbox_height = in.readString();
    }

    /**
     * Android looks up this static CREATOR to rebuild WordInfo objects and arrays from a Parcel.
     */
    public static final Parcelable.Creator<WordInfo> CREATOR = new Parcelable.Creator<WordInfo>() {
        @Override
        public WordInfo createFromParcel(Parcel source) {
            return new WordInfo(source);
        }

        @Override
        public WordInfo[] newArray(int size) {
            return new WordInfo[size];
        }
    };

    /**
     * 开始时间按 50ms 向下取整
     */
    public String getHashKey(){
        // A null or empty start time counts as 0; a non-numeric one makes parseInt throw
        // NumberFormatException.
        String _key =  TextUtils.isEmpty(cue_start_ms)?"0":cue_start_ms;
        int time = Integer.parseInt(_key);
        // Times of 100 or less all map to 0. Above that, the time drops to its hundred and moves
        // to the half mark only when more than 50 ms past it: 756 gives 750, 750 gives 700, 1308
        // gives 1300.
        if(time>100){
            int _tmp= (time/100)*100;
            int disT=time-_tmp;
            if(disT>50){
                return String.valueOf(_tmp+50);
            }else{
                return String.valueOf(_tmp);
            }
        }
        return String.valueOf("0");
    }
}
