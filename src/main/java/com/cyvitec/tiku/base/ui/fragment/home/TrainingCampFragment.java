/*
 * Displays one training-camp banner card built from a serialized FinderCamp passed in the
 * arguments. onCreate restores the camp. onCreateView binds the views through ButterKnife, fills
 * in the title, intro and countdown date, and chooses a background, text colour and source label
 * from the camp's cid and type. The left button opens the camp's burl through the app protocol
 * router, and the bindings are released in onDestroyView.
 */
package com.cyvitec.tiku.base.ui.fragment.home;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.cyvitec.tiku.base.R;
import com.cyvitec.tiku.core.common.protocol.CyviTecProtocol;
import com.cyvitec.tiku.base.customview.home.TrainingcampCountdownView;
import com.cyvitec.tiku.lib.entity.finder.FinderCamp;

public class TrainingCampFragment extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    /**
     * Camp data restored in onCreate; onCreateView and the click handler use it without a null
     * check, so the fragment expects to be created through newInstance.
     */
    private FinderCamp mCampParam;
    /**
     * Label chosen in onCreateView together with the banner style.
     */
    private String source;
    public TrainingCampFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @return A new instance of fragment TrainingCampFragment.
     */
    public static TrainingCampFragment newInstance(FinderCamp param1) {
        TrainingCampFragment fragment = new TrainingCampFragment();
        Bundle args = new Bundle();
        // Stored in the arguments bundle as Serializable, so the camp is restored when the
        // fragment is recreated.
        args.putSerializable(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mCampParam = (FinderCamp) getArguments().getSerializable(ARG_PARAM1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_training_camp, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        tvTitle.setText(mCampParam.title);
        tvSubtitle.setText(mCampParam.intro);
        countDownView.setDate(mCampParam.times);
        // cid "3" is checked before type "1", so a camp with cid "3" and type "1" still gets the
        // English style. Anything else falls through to the sync style, which keeps the layout's
        // own text colours.
        if (TextUtils.equals(mCampParam.cid,"3")){
            source ="英语同步课";
            llContent.setBackgroundResource(R.drawable.bg_finder_banner_english);
            tvSubtitle.setTextColor(Color.WHITE);
            tvTitle.setTextColor(Color.WHITE);
        }else if(TextUtils.equals(mCampParam.type,"1")){
            source = "数学基本功";
            llContent.setBackgroundResource(R.drawable.bg_finder_banner_study);
            tvSubtitle.setTextColor(Color.WHITE);
            tvTitle.setTextColor(Color.WHITE);
        }else{
            source ="数学同步课";
            llContent.setBackgroundResource(R.drawable.bg_finder_banner_sync);
        }
        return rootView;
    }

    /**
     * Returned by ButterKnife.bind; calling its unbind in onDestroyView sets the view fields below
     * to null.
     */
    Unbinder unbinder;
    /**
     * Filled by ButterKnife.bind from the inflated layout; valid only between onCreateView and
     * onDestroyView.
     */
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_subtitle)
    TextView tvSubtitle;
    @BindView(R.id.countDownView)
    TrainingcampCountdownView countDownView;
    @BindView(R.id.btn_left)
    Button btnLeft;
    @BindView(R.id.btn_right)
    Button btnRight;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.btn_left, R.id.btn_right})
    public void onViewClicked(View view) {
        // the right button has no action
        if (view.getId() == R.id.btn_left) {
            // Does nothing when burl is null or empty.
            if (!TextUtils.isEmpty(mCampParam.burl)) {
                CyviTecProtocol.protocolGoActivity(getActivity(), mCampParam.burl, 3, "");
            }
        }
    }

    /**
     * Only cid "2" camps are rewritten: type "2" turns every "cid=2" in culr into "cid=2002", and
     * type "3" turns it into "cid=2001". For example, "a?cid=2&b=1" becomes "a?cid=2002&b=1".
     * Other types and other cids return culr unchanged.
     */
    private String getCurlAndType() {
        String url = mCampParam.culr;
        if (!TextUtils.equals(mCampParam.cid, "2")) {
            return url;
        }
        switch (mCampParam.type) {
            case "2":
                url = mCampParam.culr.replaceAll("cid=2", "cid=2002");
                break;
            case "3":
                url = mCampParam.culr.replaceAll("cid=2", "cid=2001");
                break;
        }
        return url;
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        // Like the other overrides below, this calls super and then forwards the event to the
        // Sensors Analytics helper.
        super.onHiddenChanged(hidden);
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        SensorsDataAutoTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

}
