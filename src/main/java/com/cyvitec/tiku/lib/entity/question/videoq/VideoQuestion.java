/*
 * A Parcelable video question with id, point, title, answer and a list of VOption options. Each
 * VOption is itself Parcelable and carries a title and content. Writing and reading follow one
 * order: id, point, title, answer, then options. The options go out through writeTypedList and
 * come back through createTypedArrayList with VOption.CREATOR, so both classes' field orders must
 * stay in step.
 */
package com.cyvitec.tiku.lib.entity.question.videoq;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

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
        // writeTypedList stores each option by calling its own writeToParcel, so changing
        // VOption's write order also changes what this list holds.
        dest.writeTypedList(this.option);
    }

    public VideoQuestion() {
    }

    protected VideoQuestion(Parcel in) {
        this.id = in.readString();
        // point is the only int and must be read with readInt at the same position it was written,
        // between id and title, or every later value shifts.
        this.point = in.readInt();
        this.title = in.readString();
        this.answer = in.readString();
        // createTypedArrayList rebuilds each element through the CREATOR it is given and returns a
        // new list.
        this.option = in.createTypedArrayList(VOption.CREATOR);
    }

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

    /**
     * Static nested, so its CREATOR can build options without any outer VideoQuestion; its parcel
     * order is title, then content.
     */
    public static class VOption implements Parcelable {
        public String title;
        public String content;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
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
