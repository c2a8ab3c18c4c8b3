/*
 * Shows a single page picture taken from a StudyPicInfo. getInstance stores the info in the
 * fragment arguments under "previewInfo", bundleData reads it back into previewInfo, and init
 * loads its pic into rivPagePic through GlideUtils. If previewInfo is still null when init runs,
 * nothing is loaded.
 */
package com.garrora.qingke.sdkmod.nat.ui.fragment.engpra;

import android.os.Bundle;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.garrora.qingke.sdkasr.nco.entity.StudyPicInfo;
import com.garrora.qingke.sdkbas.bse.base.fragment.BaseQkFragment;
import com.garrora.qingke.sdkbas.bse.base.presenter.CommonePresenter;
import com.garrora.qingke.sdkbas.bse.injector.moudle.FragmentModule;
import com.garrora.qingke.sdkbase.wdt.customview.roundedimageview.RoundedImageView;
import com.garrora.qingke.sdklib.gid.util.GlideUtils;
import com.garrora.qingke.sdkmod.nat.R;
import com.garrora.qingke.sdkmod.nat.R2;
import com.garrora.qingke.sdkmod.nat.inject.DaggerQuestionFragmentComponent;

/**
 * Description：通用页框图
 */
public class NatEngTargetPageFragment extends BaseQkFragment<CommonePresenter> {

    @BindView(R2.id.riv_page_pic)
    RoundedImageView rivPagePic;

    private StudyPicInfo previewInfo;

    /**
     * Handing the data over through arguments, not a constructor, keeps it when the system
     * recreates the fragment with its no-argument constructor.
     */
    public static NatEngTargetPageFragment getInstance(StudyPicInfo picInfo) {
        NatEngTargetPageFragment fragment = new NatEngTargetPageFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("previewInfo", picInfo);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int layoutId() {
        return R.layout.qknat_fragment_target_page_image;
    }

    @Override
    protected void bundleData(@Nullable Bundle savedInstanceState) {
        // The result is null when no arguments were set or the key is absent, and init then skips
        // the image load.
        previewInfo = getArguments() != null ? (StudyPicInfo) getArguments().getParcelable("previewInfo") : null;
    }

    @Override
    protected void init() {
        if (previewInfo != null) {
            // The page default drawable is passed along with the picture source to GlideUtils.
            GlideUtils.loadImageView(mContext, previewInfo.pic, rivPagePic, R.drawable.qknat_eng_icon_page_default);
        }
    }

    @Override
    public void initInjector() {
        // Builds the question fragment component around a FragmentModule wrapping this fragment,
        // then injects into this fragment.
        DaggerQuestionFragmentComponent.builder()
                .fragmentModule(new FragmentModule(this))
                .build()
                .inject(this);
    }

}
