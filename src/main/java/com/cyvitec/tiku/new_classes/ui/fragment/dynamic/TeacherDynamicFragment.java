/*
 * Teacher version of the dynamic list screen, set up the same way as the student one. Arguments
 * carry the class id, type and source. bundleData turns the source into a TeacherDynamicAdapter,
 * and the type and adapter are handed to the base fragment on request.
 */
package com.cyvitec.tiku.new_classes.ui.fragment.dynamic;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.cyvitec.tiku.new_classes.ui.adapter.dynamic.BaseDynamicAdapter;
import com.cyvitec.tiku.new_classes.ui.adapter.dynamic.TeacherDynamicAdapter;
import com.cyvitec.tiku.new_classes.ui.presenter.dynamic.TeacherDynamicPresenter;

public class TeacherDynamicFragment extends BaseDynamicFragment<TeacherDynamicPresenter> {

    private int type;
    private int source;
    private String classId;
    private TeacherDynamicAdapter adapter;

    /**
     * The argument keys here are the ones bundleData and the base restoreClassId read back.
     */
    public static TeacherDynamicFragment newInstance(String classId, int type, int source) {
        TeacherDynamicFragment fragment = new TeacherDynamicFragment();
        Bundle args = new Bundle();
        args.putString("classId", classId);
        args.putInt("type", type);
        args.putInt("source", source);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initInjector() {
        mFragmentComponent.inject(this);
    }

    /**
     * Returns early without arguments, leaving the type at 0 and the adapter null.
     */
    @Override
    protected void bundleData(@Nullable Bundle bundleData) {
        super.bundleData(bundleData);
        Bundle data = getArguments();
        if (data == null) {
            return;
        }
        classId = data.getString("classId");
        type = data.getInt("type");
        source = data.getInt("source");
        // The adapter is configured only by the source value from the arguments.
        adapter = new TeacherDynamicAdapter(source);
    }

    @Override
    public int getDynamicType() {
        return type;
    }

    /**
     * Hands over the adapter built in bundleData instead of creating a new one on each call.
     */
    @Override
    public BaseDynamicAdapter createAdapter() {
        return adapter;
    }
}
