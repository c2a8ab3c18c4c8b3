/*
 * Holds one page of class feed items, mapping skip to pageNum and psize to pageSize. The
 * JsonAdapter on list routes its parsing through DynamicListDeserializer. That deserializer builds
 * each entry as the subclass matching the item's type value, so the list mixes subclasses behind
 * DynamicBase.
 */
package com.cyvitec.tiku.lib.entity.newclasses.dynamic;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class DynamicWrapper {

    @SerializedName("skip")
    public int pageNum;

    @SerializedName("total")
    public int total;

    @SerializedName("psize")
    public int pageSize;

    @SerializedName("list")
    @JsonAdapter(DynamicListDeserializer.class)
    public List<DynamicBase> list;

    /**
     * Reads each item as the class of its type, so that the list draws each kind with its own card.
     */
    static class DynamicListDeserializer implements JsonDeserializer<List<DynamicBase>> {
        @Override
        public List<DynamicBase> deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
            // The input must be a JSON array of objects, or getAsJsonArray and getAsJsonObject
            // throw IllegalStateException.
            List<DynamicBase> list = new ArrayList<>();
            for (JsonElement item : json.getAsJsonArray()) {
                JsonElement type = item.getAsJsonObject().get("type");
                // A missing type key falls back to TYPE_STUDY_TASK. A type given as JSON null is a
                // JsonNull rather than null, so getAsInt throws.
                int kind = type == null ? DynamicBase.TYPE_STUDY_TASK : type.getAsInt();
                // A type of 3 selects DynamicStudentDynamic, 2 selects DynamicTeacherMention, and
                // any other value, such as 1 or 7, selects DynamicStudyTask. Passing the concrete
                // class lets Gson fill subclass fields such as liked and likeCount.
                list.add(context.deserialize(item, kind == DynamicBase.TYPE_STUDENT_DYNAMIC ? DynamicStudentDynamic.class
                        : kind == DynamicBase.TYPE_TEACHER_MENTION ? DynamicTeacherMention.class : DynamicStudyTask.class));
            }
            // An empty array yields an empty list.
            return list;
        }
    }
}
