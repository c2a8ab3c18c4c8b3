/*
 * Supplies the shared lifecycle for the app's fragments. The view is inflated from the subclass's
 * layout id. Once the view exists, a Dagger fragment component is built, ButterKnife fields are
 * bound, and the subclass hooks inject() and init() run in that order. The unbinder created there
 * is released in onDestroyView, so onDestroyView relies on onViewCreated having run for the same
 * view.
 */
package com.cyvitec.tiku.ui.fragment;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cyvitec.tiku.QingKeApplication;
import com.cyvitec.tiku.di.component.DaggerFragmentComponentBuilder;
import com.cyvitec.tiku.di.component.FragmentComponent;
import com.cyvitec.tiku.di.module.FragmentModule;
import com.cyvitec.tiku.lib.util.LogUtil;
import com.cyvitec.tiku.ui.view.BaseView;
import com.cyvitec.tiku.util.ToastUtil;

public abstract class BaseFragment extends Fragment implements BaseView {

    /**
     * Assigned in onViewCreated and released in onDestroyView.
     */
    Unbinder unbinder;

    protected Context context;

    protected FragmentComponent component;


    /**
     * 得到layoutId
     */
    public abstract int getLayoutId();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Held from attach time and replaced by getActivity() once the view has been created.
        this.context = context;
        LogUtil.debug("Fragment", "fragment onAttach");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the framework adds the returned view to the container
        // itself.
        return inflater.inflate(getLayoutId(), container, false);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


    @Override
    public void onDetach() {
        super.onDetach();
        LogUtil.debug("Fragment", "fragment onDetach");
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A new component is built each time the view is created; the host activity's application
        // must be a QingKeApplication.
        component = DaggerFragmentComponentBuilder.builder().fragmentModule(new FragmentModule(this)).applicationComponent(((QingKeApplication) getActivity().getApplication()).getmApplicationComponent()).build();
        unbinder = ButterKnife.bind(this, view);
        context = getActivity();
        // inject() runs only after component is built because subclasses inject through it, and
        // init() runs last so injected fields and bound views are ready.
        inject();
        init(savedInstanceState);
    }


    public abstract void inject();

    public abstract void init(Bundle savedInstanceState);


    @Override
    public void showToastMsg(String msg) {
        ToastUtil.show(msg);
    }
}
