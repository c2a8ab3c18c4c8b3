/*
 * Uses the base dynamic feed adapter unchanged and only passes along the given source value.
 */
package com.cyvitec.tiku.new_classes.ui.adapter.dynamic;

public class TeacherDynamicAdapter extends BaseDynamicAdapter {

    public TeacherDynamicAdapter(int source) {
        super(source);
    }
}
