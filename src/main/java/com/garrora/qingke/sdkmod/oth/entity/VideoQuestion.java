/*
 * An in-lesson question with an id, a point value, a title, an answer and a list of VOption
 * choices, made Parcelable so it can travel in a Bundle or Intent. writeToParcel and the Parcel
 * constructor must use the same field order: id, point, title, answer, option. A Parcel stores
 * values by position, not by name. VOption applies the same pattern to its title and content.
 */
package com.garrora.qingke.sdkmod.oth.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 课中弹题
 */
public class VideoQuestion implements Parcelable {

    public String id;
    public int point;
    public String title;
    public String answer;
    public List<VOption> option;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeInt(this.point);
        dest.writeString(this.title);
        dest.writeString(this.answer);
        // writeTypedList writes each option through VOption.writeToParcel, and a null list is
        // written as a marker that reads back as null.
        dest.writeTypedList(this.option);
    }

    public VideoQuestion() {
    }

    /**
     * Reads the fields back in exactly the order writeToParcel wrote them. Adding a field means
     * changing both methods at the same position.
     */
    protected VideoQuestion(Parcel in) {
        this.id = in.readString();
        this.point = in.readInt();
        this.title = in.readString();
        this.answer = in.readString();
        // Rebuilds each option with VOption.CREATOR, matching writeTypedList above.
        this.option = in.createTypedArrayList(VOption.CREATOR);
    }

    /**
     * Android looks this static field up by name to rebuild instances, so it must stay public,
     * static and named CREATOR.
     */
    public static final Parcelable.Creator<VideoQuestion> CREATOR = new Parcelable.Creator<VideoQuestion>() {
        @Override
        public VideoQuestion createFromParcel(Parcel source) {
            return new VideoQuestion(source);
        }

        @Override
        public VideoQuestion[] newArray(int size) {
            return new VideoQuestion[size];
        }
    };

    public static class VOption implements Parcelable {
        public String title;
        public String content;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // title then content, the order the VOption Parcel constructor reads them back.
            dest.writeString(this.title);
            dest.writeString(this.content);
        }

        public VOption() {
        }

        protected VOption(Parcel in) {
            this.title = in.readString();
            this.content = in.readString();
        }

        public static final Parcelable.Creator<VOption> CREATOR = new Parcelable.Creator<VOption>() {
            @Override
            public VOption createFromParcel(Parcel source) {
                return new VOption(source);
            }

            @Override
            public VOption[] newArray(int size) {
                return new VOption[size];
            }
        };
    }
}
