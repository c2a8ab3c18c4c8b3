/*
 * Lets the user enter or edit a delivery address and submits it through the presenter.
 * actionLaunch puts launch extras on the intent, and bundleData reads them back. init attaches the
 * presenter, starts area updates and, in edit mode, requests the stored address. mArea holds the
 * chosen area, set either by updateArea or, once an address loads, by setArea. addAddress
 * validates the form with chckAdd, sends a sorted parameter map, and onAddSuccess returns
 * RESULT_OK to the caller.
 */
package com.cyvitec.tiku.libpay.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.cyvitec.tiku.core.base.activity.BaseQkActivity;
import com.cyvitec.tiku.core.base.application.QkBaseApplication;
import com.cyvitec.tiku.core.injector.moudle.ActivityModule;
import com.cyvitec.tiku.core.util.com.ValidateUtil;
import com.cyvitec.tiku.core.util.sys.InputUtil;
import com.cyvitec.tiku.lib.cache.UserInfoCache;
import com.cyvitec.tiku.lib.entity.Area;
import com.cyvitec.tiku.lib.entity.Result;
import com.cyvitec.tiku.lib.newentity.AddressEntity;
import com.cyvitec.tiku.lib.util.ClickUtil;
import com.cyvitec.tiku.lib.util.rxbus.EvSelectArea;
import com.cyvitec.tiku.libpay.R;
import com.cyvitec.tiku.libpay.R2;
import com.cyvitec.tiku.libpay.injector.DaggerPayActComponent;
import com.cyvitec.tiku.libpay.ui.adapter.CreateAddressPresenter;
import com.cyvitec.tiku.libpay.ui.contract.CreateAddressContract;

import java.util.TreeMap;

/**
 * 创建/编辑收货地址页面
 */

public class CreateAddressActivity
        extends BaseQkActivity<CreateAddressPresenter>
        implements CreateAddressContract.View {
    @BindView(R2.id.et_recipient)
    EditText et_recipient;

    @BindView(R2.id.et_phone)
    EditText et_phone;

    /**
     * Current province, city and district. It stays null until updateArea or setArea runs, and
     * chckAdd refuses to save while it is null.
     */
    private EvSelectArea mArea;

    @BindView(R2.id.tv_area)
    TextView tv_area;
    @BindView(R2.id.et_addr_detail)
    EditText et_addr_detail;

    /**
     * Address loaded in edit mode; its id is added to the save request only once it is set.
     */
    private AddressEntity mAddress;


    // 1 表示编辑已有地址
    private int type;
    /**
     * Id of the address to load; it is used only when type is 1 and the id is non-empty.
     */
    private String addressId;

    /**
     * Starts for a result, so after a successful save the caller gets RESULT_OK under the given
     * request code.
     */
    public static void actionLaunch(Activity act, int request, int type,String id) {
        Intent intent = new Intent(act, CreateAddressActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("addrId", id);
        act.startActivityForResult(intent, request);
    }

    @Override
    protected int initContentView() {
        return R.layout.activity_create_address;
    }

    @Override
    public void initInjector() {
        // Builds a new component on each call and fills this activity's injected members. The
        // application must be a QkBaseApplication, or the cast throws ClassCastException.
        DaggerPayActComponent.builder()
                .activityModule(new ActivityModule(this))
                .applicationComponent(((QkBaseApplication) getApplication()).getmApplicationComponent())
                .build().inject(this);
    }

    @Override
    protected void bundleData(@Nullable Bundle savedInstanceState) {
        if (getIntent() != null) {
            // Missing extras give type 0, so a plain launch opens in create mode, and addressId
            // may be null.
            type = getIntent().getIntExtra("type", 0);
            addressId = getIntent().getStringExtra("addrId");
        }
    }

    @Override
    protected void init() {
        setOnBack();
        // The presenter is attached before any request, so responses have a view to call back
        // into.
        presenter.attachView(this, this);
        presenter.registerAreaUpdate();
        // The title reads as editing in both create and edit mode.
        setCenterText("编辑收货地址");
        // Both conditions are needed; type 1 with a null or empty id simply shows an empty form.
        if (type == 1 && !TextUtils.isEmpty(addressId)) {
            presenter.getAddressDetail(addressId);
        }
    }


    @OnClick({R2.id.tv_save_use, R2.id.tv_area, R2.id.viewEmpty})
    @SensorsDataInstrumented
    public void onClick(View view) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        int id = view.getId();
        // Navigates by route with type 3; mArea is not touched here and changes only through
        // updateArea or setArea.
        if (id == R.id.tv_area) {
            ARouter.getInstance().build("/person/modifysexarea").withInt("type", 3).navigation();
        } else if (id == R.id.viewEmpty) {
            if (InputUtil.isShowKeyBoard(mContext)) {
                InputUtil.hideSoftInput(this);
            }
        } else {
            if (ClickUtil.isFastDoubleClick()) {
                return;
            }
            addAddress();
        }
    }

    private void addAddress() {
        if (!chckAdd()) {
            return;
        }
        // TreeMap keeps the parameters sorted by key, for example addr, aid, cid, clientid, id,
        // name.
        TreeMap<String, String> map = new TreeMap<>();
        // id is sent only when editing and the stored address has loaded; otherwise the request
        // carries no id.
        if (type == 1 && mAddress != null) {
            map.put("id", mAddress.id);
        }
        map.put("uid", UserInfoCache.getInstance().getCurrUid());
        map.put("name", et_recipient.getText().toString());
        map.put("phone", et_phone.getText().toString());
        map.put("addr", et_addr_detail.getText().toString());
        map.put("pid", mArea.province.id);
        map.put("cid", mArea.city.id);
        map.put("aid", mArea.district.id);
        map.put("clientid", "132201");
        // Joining the names with spaces keeps subcity in the format getPtext splits, for example
        // "P C D".
        map.put("subcity", mArea.province.name + " " + mArea.city.name + " " + mArea.district.name);
        presenter.addressAdd(map);
    }

    /**
     * Checks run in order and stop at the first failure, each with its own toast. The phone must
     * be non-empty and then pass ValidateUtil.validatePhone. The area needs non-empty province and
     * city ids.
     */
    private boolean chckAdd() {
        if (TextUtils.isEmpty(et_recipient.getText().toString())) {
            showToastMsg("收件人不能为空");
            return false;
        }
        if (TextUtils.isEmpty(et_phone.getText().toString())) {
            showToastMsg("手机号不能为空");
            return false;
        }
        if (!ValidateUtil.validatePhone(et_phone.getText().toString())) {
            showToastMsg("手机号格式不对哦");
            return false;
        }
        if (mArea == null || mArea.province == null || mArea.city == null
                || TextUtils.isEmpty(mArea.province.id) || TextUtils.isEmpty(mArea.city.id)) {
            showToastMsg("地区不能为空");
            return false;
        }
        if (TextUtils.isEmpty(et_addr_detail.getText().toString())) {
            showToastMsg("详细地址不能为空");
            return false;
        }
        return true;
    }

    @Override
    public void getAdressSuccess(AddressEntity address) {
        // setArea runs before the fields are filled and keeps any area the user has already
        // picked.
        mAddress = address;
       setArea();
        et_recipient.setText(mAddress.name);
        et_phone.setText(mAddress.phone);
        et_addr_detail.setText(mAddress.addr);
        tv_area.setText(mAddress.subcity);
    }
    // 未选择地区时，用已有地址的省市区填充
    private void setArea(){
        // Fills the area only when none is chosen yet, so a selection made before the address
        // loads takes precedence.
        if (mArea ==null){
            Area p = new Area();
            p.id = mAddress.pid;
            p.name = getPtext(mAddress.subcity,0);
            Area c = new Area();
            c.id = mAddress.cid;
            c.name = getPtext(mAddress.subcity,1);
            Area a = new Area();
            a.id = mAddress.aid;
            a.name = getPtext(mAddress.subcity,2);
            mArea = new EvSelectArea(p,c,a);
        }
    }
    // 从以空格分隔的 "省 市 区" 中取第 index 段
    private String getPtext(String p,int index){
        // Returns "" unless the string has at least three space-separated parts. For example, "P C
        // D" with index 1 gives "C", while "P C" gives "".
        if (TextUtils.isEmpty(p)){

            return "";
        }
        if (!p.contains(" ")){

            return "";
        }
        String[] ds = p.split(" ");
        if (ds.length<3){
            return "";
        }else {
            return ds[index];
        }
    }

    @Override
    public void onAddSuccess(Result<Void> result) {
        // The caller that started this screen through actionLaunch receives RESULT_OK for its
        // request code.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void updateArea(EvSelectArea area) {
        mArea = area;
        // The bindings may already be cleared, leaving tv_area null; mArea is still kept for a
        // later save.
        if (tv_area == null) {
            return;
        }
        // The display joins the names with no spaces, unlike the spaced subcity sent on save.
        tv_area.setText(mArea.province.name + mArea.city.name + mArea.district.name);
    }

    @Override
    public String getFuncName() {
        return "创建收货地址";
    }
}
