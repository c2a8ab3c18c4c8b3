/*
 * Shows a trial-membership popup that works in one of two modes, chosen by the `received` extra.
 * With `received` true, both panels are hidden and the claim request goes out at once. Otherwise
 * the gift panel waits for the user to confirm. A successful claim shows the received panel, posts
 * an `EvRefreshForBuyVip` event on `RxBus` and keeps the returned course path for the second
 * confirm button. Every click handled here also reports a `PopupClick` tracking event.
 */
package com.cyvitec.tiku.base.ui.activity.main;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.cyvitec.tiku.base.R;
import com.cyvitec.tiku.base.R2;
import com.cyvitec.tiku.base.ui.activity.base.BaseCommonActivity;
import com.cyvitec.tiku.base.ui.contract.main.VIPTrialContract;
import com.cyvitec.tiku.base.ui.presenter.main.VIPTrialPresenter;
import com.cyvitec.tiku.core.common.protocol.CyviTecProtocol;
import com.cyvitec.tiku.core.util.sensors.SensorsAPI;
import com.cyvitec.tiku.lib.cache.UserInfoCache;
import com.cyvitec.tiku.lib.util.rxbus.EvRefreshForBuyVip;
import com.cyvitec.tiku.lib.util.rxbus.RxBus;

import java.util.TreeMap;

@Route(path = "/home/viptrial")
public class VIPTrialDialogActivity extends BaseCommonActivity<VIPTrialPresenter> implements VIPTrialContract.View {

    /**
     * Chooses the mode: true claims automatically on open, false waits for the user to press
     * confirm.
     */
    @Autowired(name = "received", required = true)
    boolean received;

    @BindView(R2.id.rlVIPGift)
    RelativeLayout rlVIPGift;
    @BindView(R2.id.rlVIPReceived)
    RelativeLayout rlVIPReceived;

    /**
     * Stays null until `vipReceiveSuc` runs; `tvConfirm2` only navigates when this has been set.
     */
    String vipCoursePath;

    @Override
    protected int initContentView() {
        return R.layout.activity_viptrial_dialog;
    }

    @Override
    public void initInjector() {
        actComponent.inject(this);

    }

    @Override
    protected void init() {
        // The view must be attached before any presenter call, because `vipReceive` may be sent on
        // the very next line.
        presenter.attachView(this, this);
        if (received) {
            rlVIPGift.setVisibility(View.GONE);
            // Both panels stay hidden while the automatic claim is in flight, so nothing shows
            // until success turns on the received panel or failure closes the screen.
            rlVIPReceived.setVisibility(View.GONE);
            presenter.vipReceive(UserInfoCache.getInstance().getCurrUid());
        } else {
            rlVIPGift.setVisibility(View.VISIBLE);
            rlVIPReceived.setVisibility(View.GONE);
        }
    }


    //会员领取成功
    @Override
    public void vipReceiveSuc(String vipCoursePath) {
        rlVIPGift.setVisibility(View.GONE);
        rlVIPReceived.setVisibility(View.VISIBLE);
        RxBus.getDefault().post(new EvRefreshForBuyVip());
        // Kept so a later tap on `tvConfirm2` can open this path.
        this.vipCoursePath = vipCoursePath;
    }

    @Override
    public void vipReceiveFail() {
        // In manual mode the gift panel is still visible, so the user can retry; in automatic mode
        // nothing is visible, so the screen closes.
        if (received)
            finish();
    }

    @Override
    public String getFuncName() {
        return "新用户赠送会员";
    }


    @OnClick({R2.id.ivClose, R2.id.tvConfirm, R2.id.ivClose2, R2.id.tvConfirm2})
    public void onViewClicked(View view) {
        // 0 means close and 1 means confirm; an id that matches no branch is reported as 0.
        int clickType = 0;
        int id = view.getId();
        if (id == R.id.ivClose) {
            finish();
            clickType = 0;
        } else if (id == R.id.ivClose2) {
            finish();
            clickType = 0;
        } else if (id == R.id.tvConfirm) {
            // Does not finish; the outcome arrives later through `vipReceiveSuc` or
            // `vipReceiveFail`.
            presenter.vipReceive(UserInfoCache.getInstance().getCurrUid());
            clickType = 1;
        } else if (id == R.id.tvConfirm2) {
            clickType = 1;
            if (vipCoursePath != null) {
                TreeMap<String, String> map = new TreeMap<>();
                map.put("click_source_page", "Popup");
                SensorsAPI.track("PayResultVipCenterClick", map);
                CyviTecProtocol.protocolGoActivity(this, vipCoursePath, 3, "");
            }
            // Closes whether or not a path was available to open.
            finish();
        }
        // Still runs after `finish()`, because `finish()` only asks for the activity to close and
        // does not stop this method.
        sensorsEvent(clickType);
    }

    private void sensorsEvent(int clickType) {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("click_source_page", "TermCoursePag");
        map.put("click_type", String.valueOf(clickType));
        SensorsAPI.track("PopupClick", map);

    }


}
