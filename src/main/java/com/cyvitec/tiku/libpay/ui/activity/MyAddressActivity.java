/*
 * Lists the user's delivery addresses so one can be picked, added, edited, deleted or made
 * default, and returns the choice to the caller. init wires the recycler view, refresh layout and
 * adapter listeners, then asks the presenter for the list. The presenter answers through
 * addressList, addressDelSuccess and onAddressDefaultSuccess. Picking a row finishes with
 * RESULT_OK and the address. Leaving by back finishes with RESULT_CANCELED and a flag saying
 * whether the caller's addrId was deleted meanwhile.
 */
package com.cyvitec.tiku.libpay.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.OnClick;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.cyvitec.tiku.core.base.activity.BaseQkRyActivity;
import com.cyvitec.tiku.core.base.application.QkBaseApplication;
import com.cyvitec.tiku.core.customview.DividerItemDecoration;
import com.cyvitec.tiku.core.customview.EmptyQkLayout;
import com.cyvitec.tiku.core.customview.recycleviewadapter.BaseQuickAdapter;
import com.cyvitec.tiku.core.injector.moudle.ActivityModule;
import com.cyvitec.tiku.lib.cache.UserInfoCache;
import com.cyvitec.tiku.lib.entity.Result;
import com.cyvitec.tiku.lib.newentity.AddressEntity;
import com.cyvitec.tiku.libpay.R;
import com.cyvitec.tiku.libpay.injector.DaggerPayActComponent;
import com.cyvitec.tiku.libpay.ui.activity.dialog.DeleteUserAddressDialog;
import com.cyvitec.tiku.libpay.ui.activity.dialog.PayDialogHelper;
import com.cyvitec.tiku.libpay.ui.adapter.MyAddressAdapter;
import com.cyvitec.tiku.libpay.ui.contract.MyAddressContract;
import com.cyvitec.tiku.libpay.ui.presenter.MyAddressPresenter;

import java.util.List;
import java.util.TreeMap;

public class MyAddressActivity extends BaseQkRyActivity<MyAddressPresenter, MyAddressAdapter>
        implements BaseQuickAdapter.OnItemClickListener, MyAddressContract.View, BaseQuickAdapter.OnItemChildClickListener, MyAddressAdapter.OnDefaultAddressChangeListener {
    /**
     * Id of the address the caller currently has selected; each deleted id is compared with it to
     * set selectAddIsDel.
     */
    private String addrId;

    /**
     * The caller receives the result under requestCode: either RESULT_OK with "address", or
     * RESULT_CANCELED with "selectAddIsDel".
     */
    public static void actionLaunch(Activity activity, String addrId, int requestCode) {
        Intent intent = new Intent(activity, MyAddressActivity.class);
        intent.putExtra("addrId", addrId);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onLeftBackListener() {
        // The result is set before the base handler is called, so it is already in place if that
        // handler finishes the activity.
        Intent intent = new Intent();
        intent.putExtra("selectAddIsDel", selectAddIsDel);
        setResult(RESULT_CANCELED, intent);
        super.onLeftBackListener();
    }

    @Override
    public void onBackPressed() {
        // Sends the system back key through the same path as the toolbar back, so both report
        // selectAddIsDel.
        onLeftBackListener();
    }


    /**
     * Becomes true once the caller's selected address is deleted, and stays true for the rest of
     * this screen's life.
     */
    private boolean selectAddIsDel = false;

    @Override
    protected int initContentView() {
        return R.layout.activity_my_address;
    }

    @Override
    public void initInjector() {
        DaggerPayActComponent.builder()
                .activityModule(new ActivityModule(this))
                .applicationComponent(((QkBaseApplication) getApplication()).getmApplicationComponent())
                .build()
                .inject(this);
    }

    @Override
    protected void bundleData(@Nullable Bundle savedInstanceState) {
        if (getIntent() == null) {
            return;
        }
        addrId = getIntent().getStringExtra("addrId");
    }

    @Override
    protected void init() {
        setOnBack();
        initRecyclerView(R.id.recyclerView);
        initSmartRefresh(R.id.smartRefreshLayout);
        setOnBothRefreshListener();
        // The view is attached before the first load below, which reports back through this
        // activity's contract callbacks.
        presenter.attachView(this, this);
        setCenterText("收货地址");
        // Automatic load-more is off and loadMore is empty, so rows change only through reloads.
        smartRefreshLayout.setEnableAutoLoadmore(false);
        smartRefreshLayout.setEnableFooterTranslationContent(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(new DividerItemDecoration(LinearLayoutManager.VERTICAL, ContextCompat.getDrawable(this, R.drawable.address_horizontal_line)));
        mAdapter = new MyAddressAdapter();
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnItemChildClickListener(this);
        mAdapter.setOnDefaultAddressChangeListener(this);
        // Wraps the recycler view and adapter to show empty and error states. Its retry button
        // reloads with the same argument as the first load.
        emptyQkLayout = new EmptyQkLayout(mContext, recyclerView, mAdapter);
        emptyQkLayout.setErrorButtonClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                presenter.getMyAddressList(true);
            }
        });
        recyclerView.setAdapter(mAdapter);
        presenter.getMyAddressList(true);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // A null item, such as a position no longer in the data, is ignored rather than returning
        // an empty result.
        AddressEntity addressEntity = mAdapter.getItem(position);
        if (addressEntity == null) {
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("address", addressEntity);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void addressList(List<AddressEntity> addressEntities) {
        ((MyAddressAdapter) mAdapter).setNewData(addressEntities);
    }

    @Override
    public void addressDelSuccess(int index, String addressId) {
        if (mAdapter == null) {
            return;
        }
        // Checked before the row is removed: when the last row is being deleted, the empty view is
        // shown.
        if (mAdapter.getItemCount() == 1) {
            showEmptyView();
        }
        mAdapter.remove(index);
        showToastMsg("删除成功");
        // The flag is sticky, so later deletions cannot reset it. With addrId "A", deleting "B"
        // leaves it false, deleting "A" sets it true, and deleting "C" afterwards keeps it true.
        if (!selectAddIsDel) {
            selectAddIsDel = TextUtils.equals(addressId, addrId);
        }
    }

    @Override
    public void onAddressDefaultSuccess(Result<Void> result) {
        // Reloads so every row's default marker is redrawn from fresh data.
        presenter.getMyAddressList(false);
    }

    @Override
    public void onPullDown() {
        presenter.getMyAddressList(false);
    }

    @Override
    public void loadMore() {

    }

    @OnClick(R.id.tv_add_address)
    @SensorsDataInstrumented
    public void onClick(View view) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        // Mode 0 with an empty id opens the form for a new address; the result comes back under
        // request code 110.
        CreateAddressActivity.actionLaunch(this, 110, 0, "");
    }

    DeleteUserAddressDialog deleteDialog;

    private void showDeleteAddressDialog(AddressEntity addressEntity, int position) {
        // Closes any dialog still open, so only one confirmation shows at a time.
        if (deleteDialog != null) {
            deleteDialog.dismiss();
        }
        deleteDialog = PayDialogHelper.createDeleteUserAddressDialog(mContext, new PayDialogHelper.OnDialogActionListener() {
            @Override
            public void doOkAction() {
                // The position captured when the dialog opened is passed along and comes back in
                // addressDelSuccess, which removes that row.
                presenter.addressDel(true, addressEntity.id, position);
                deleteDialog.dismiss();
            }

            @Override
            public void doCancelAction() {

            }

            @Override
            public void doClose() {

            }
        });
        deleteDialog.show();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        AddressEntity addressEntity = (AddressEntity) adapter.getItem(position);
        int viewId = view.getId();
        // Delete asks for confirmation first. Edit opens the form in mode 1 with this entry's id,
        // under the same request code 110 as adding.
        if (viewId == R.id.tv_delete) {
            addressDel(addressEntity, position);
        } else if (viewId == R.id.tv_edit) {
            CreateAddressActivity.actionLaunch(this, 110, 1, addressEntity.id);
        }
    }

    private void addressDel(AddressEntity addressEntity, int position) {
        showDeleteAddressDialog(addressEntity, position);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Add and edit both use 110, so either a saved new address or a saved edit reloads the
        // list. A cancelled form leaves it unchanged.
        if (requestCode == 110 && resultCode == RESULT_OK) {
            presenter.getMyAddressList(false);
        }
    }

    @Override
    public void showEmptyView() {
        // Uses a transparent background, an empty-search image, a message and gray text.
        super.showEmptyView(Color.parseColor("#00000000"), R.drawable.take_search_empty, "暂时没有收货地址", Color.parseColor("#7a7e80"));
    }

    @Override
    public void onDefaultAddressChange(AddressEntity address, View compoundButton) {
        // TreeMap keeps the request keys in sorted order: clientid, id, ismo, uid.
        TreeMap<String, String> map = new TreeMap<>();
        map.put("id", address.id);
        map.put("uid", UserInfoCache.getInstance().getCurrUid());
        // These two fixed values go with every default-address request, whichever address is
        // changed.
        map.put("clientid", "132201");
        map.put("ismo", "1");
        presenter.setAddressDefault(map);
    }

    @Override
    public String getFuncName() {
        return "MyAddressActivity";
    }
}
