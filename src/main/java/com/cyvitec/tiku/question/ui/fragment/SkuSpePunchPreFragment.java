/*
 * Shows the pre-punch screen for one clock id. getInstance stores the id in the arguments,
 * bundleData reads it back, and init attaches the presenter, sets up the award list and requests
 * its data. Tapping the open button posts a click event and then asks for punch permission. A
 * granted answer is broadcast on RxBus as EvPunchActiveState. A denial opens a dialog whose
 * confirm button goes to the url returned with the denial. Results arrive through the
 * SkuPunchPreContract.View callbacks.
 */
package com.cyvitec.tiku.question.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyvitec.tiku.core.common.protocol.CyviTecProtocol;
import com.garrora.qingke.sdkbase.wdt.customview.recyclerview.VerticalSpaceItemDecoration;
import com.cyvitec.tiku.core.dialog.ActiveConformDialog;
import com.cyvitec.tiku.core.util.com.UiUtil;
import com.cyvitec.tiku.core.util.sys.DeviceUtil;
import com.cyvitec.tiku.lib.entity.sku.punch.PunchAwards;
import com.cyvitec.tiku.lib.entity.sku.punch.PunchState;
import com.cyvitec.tiku.lib.util.ClickUtil;
import com.cyvitec.tiku.lib.util.rxbus.EvPunchActiveState;
import com.cyvitec.tiku.lib.util.rxbus.RxBus;
import com.cyvitec.tiku.question.R;
import com.cyvitec.tiku.core.customview.StrokeColorTextView;
import com.cyvitec.tiku.question.ui.activity.base.BaseQuestionFragment;
import com.cyvitec.tiku.question.ui.adapter.PunchActiveAwardsAdapter;
import com.cyvitec.tiku.question.ui.contract.SkuPunchPreContract;
import com.cyvitec.tiku.question.ui.presenter.SkuSpePunchPrePresenter;

public class SkuSpePunchPreFragment extends BaseQuestionFragment<SkuSpePunchPrePresenter> implements SkuPunchPreContract.View {
    @BindView(R.id.tvPreTitle_1)
    StrokeColorTextView tvPreTitle1;
    @BindView(R.id.rvPunchActiveGiftList)
    RecyclerView rvPunchActiveGiftList;
    private PunchActiveAwardsAdapter mAdapter;
    /**
     * Stays null when getInstance got a null or empty id, because no arguments are set then, and
     * that null is what the presenter receives.
     */
    private String clockid;

    public static SkuSpePunchPreFragment getInstance(String clockid) {
        SkuSpePunchPreFragment mFragment = new SkuSpePunchPreFragment();
        // A null or empty id skips the Bundle entirely, so getArguments returns null in
        // bundleData.
        if (!TextUtils.isEmpty(clockid)) {
            Bundle bundle = new Bundle();
            bundle.putString("clockid", clockid);
            mFragment.setArguments(bundle);
        }
        return mFragment;
    }

    @Override
    protected void bundleData(@Nullable Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            this.clockid = bundle.getString("clockid");
        }
    }

    @Override
    protected void init() {
        // The presenter is attached first, since requestAwardsGiftList below reports back through
        // this view.
        presenter.attachView(this, this);
        mAdapter = new PunchActiveAwardsAdapter();
        rvPunchActiveGiftList.setAdapter(mAdapter);
        rvPunchActiveGiftList.setHasFixedSize(true);
        // The item spacing is 0, with a top offset of 27dp and a bottom offset of 10dp converted
        // to pixels for this device.
        rvPunchActiveGiftList.addItemDecoration(new VerticalSpaceItemDecoration(0)
                .setTopOffset(DeviceUtil.dip2px(mContext, 27)).setBottomOffset(DeviceUtil.dip2px(mContext, 10)));
        presenter.requestAwardsGiftList(clockid);
    }

    @OnClick({R.id.tvOpenPunchActiveAction, R.id.tvTitleBack})
    public void onViewClicked(View view) {
        // Fast repeat taps are dropped here, on top of the debounce in the binding's listener.
        if (ClickUtil.isFastDoubleClick()) return;
        switch (view.getId()) {
            case R.id.tvOpenPunchActiveAction:
                // The click event is posted before the permission request, so it is sent whether
                // or not permission turns out to be granted.
                postSensorOpenClick();
                requestCoursePunchPermission();
                break;
            case R.id.tvTitleBack:
                getActivity().finish();
                break;
        }
    }

    //神策开通 点击
    private void postSensorOpenClick() {
        presenter.postSensorOpenClick();
    }

    //查询用户是否开通了 特训打卡活动
    private void requestCoursePunchPermission() {
        presenter.requestCoursePunchPermission(clockid);
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_question_pre_punch;
    }

    @Override
    public void initInjector() {
        mFragmentComponent.inject(this);
    }

    @Override
    public void onRespondPunchPermission() {
        // The granted case only posts an EvPunchActiveState on the default RxBus and changes
        // nothing on this screen.
        RxBus.getDefault().post(new EvPunchActiveState());
    }

    @Override
    public void onCreateAwardsGiftList(PunchAwards entity) {
        // The fallback title is built from period; for example, period 21 gives 开启21天奇妙之旅. It is
        // passed together with sendword to getSafeString.
        tvPreTitle1.setText(UiUtil.getSafeString(entity.sendword, "开启" + entity.period + "天奇妙之旅"));
        // The items go to the adapter created in init, so this callback relies on init having run
        // first.
        mAdapter.setNewData(entity.list);
    }

    @Override
    public void onRespondPunchNoPermission(PunchState punchState) {
        // The denial's intro text and the 去看看 confirm label fill the dialog.
        ActiveConformDialog dialog = new ActiveConformDialog(mContext, punchState.intro, "去看看",
                ContextCompat.getDrawable(mContext, R.drawable.shape_rectangle_ffaf03), true);
        // The lambda has to return a value, so it returns null after its work; a fast double tap
        // skips the jump to punchState.url.
        dialog.setOnConformClickListener(v -> {
            if (!ClickUtil.isFastDoubleClick()) {
                CyviTecProtocol.protocolGoActivity(getActivity(), punchState.url, 3, "");
            }
            return null;
        });
        dialog.show();
    }
}
