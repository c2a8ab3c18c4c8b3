/*
 * Student version of the dynamic list screen. newInstance packs the class id, type and source into
 * arguments. bundleData reads them back and builds a StudentDynamicAdapter from the source. The
 * base fragment then takes the type and the adapter through getDynamicType and createAdapter.
 */
package com.cyvitec.tiku.new_classes.ui.fragment.dynamic;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.cyvitec.tiku.new_classes.ui.adapter.dynamic.BaseDynamicAdapter;
import com.cyvitec.tiku.new_classes.ui.adapter.dynamic.StudentDynamicAdapter;
import com.cyvitec.tiku.new_classes.ui.presenter.dynamic.StudentDynamicPresenter;

public class StudentDynamicFragment extends BaseDynamicFragment<StudentDynamicPresenter> {

    private int type;
    private int source;
    private String classId;
    private StudentDynamicAdapter adapter;

    /**
     * The "classId" key has to match the key the base class reads in restoreClassId.
     */
    public static StudentDynamicFragment newInstance(String classId, int type, int source) {
        StudentDynamicFragment fragment = new StudentDynamicFragment();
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
     * If there are no arguments, the fields keep their defaults: type 0 and a null adapter.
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
        // Only the source value configures the adapter.
        adapter = new StudentDynamicAdapter(source);
    }

    @Override
    public int getDynamicType() {
        return type;
    }

    /**
     * Returns the adapter built in bundleData, so it is null when that step did not create one.
     */
    @Override
    public BaseDynamicAdapter createAdapter() {
        return adapter;
    }
}
