/*
 * A study record with type and credits that turns its public fields into name-sorted string
 * parameters for submission.
 */
package com.garrora.qingke.sdkmod.spe.entity;

import android.text.TextUtils;

import com.garrora.qingke.sdkbas.bse.entity.StudyRec;

import java.lang.reflect.Field;
import java.util.TreeMap;

public class ReadBookStudyRec extends StudyRec {

    public int type;
    public int credits;


    public TreeMap<String, String> getStudySubmitParam() {
        // getFields returns public fields only, both declared here and inherited, so type and
        // credits become parameters along with any public StudyRec fields.
        Field[] fields = getClass().getFields();
        TreeMap<String, String> params = new TreeMap<>();
        if (fields == null || fields.length == 0) {
            return params;
        }
        try {
            for (Field f : fields) {
                f.setAccessible(true);
                // extraInfo is skipped by name; every other public field is sent.
                if(TextUtils.equals("extraInfo",f.getName())){
                    continue;
                }
                // String.valueOf renders a null field as the text null and credits of 5 as 5.
                params.put(f.getName(), String.valueOf(f.get(this)));
            }
        } catch (IllegalAccessException e) {
            // A failure ends the loop early, but entries already added are still returned.
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }

        return params;

    }
}
