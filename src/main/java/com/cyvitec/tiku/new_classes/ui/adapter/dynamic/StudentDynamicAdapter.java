/*
 * Uses the base dynamic feed adapter unchanged and only passes along the given source value.
 */
package com.cyvitec.tiku.new_classes.ui.adapter.dynamic;

public class StudentDynamicAdapter extends BaseDynamicAdapter {

    public StudentDynamicAdapter(int source) {
        super(source);
    }
}
