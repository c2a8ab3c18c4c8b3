/*
 * Lists saved addresses in one layout. Edit and delete are exposed as child clicks, and a
 * default-address checkbox passes its changes to an OnDefaultAddressChangeListener. An address
 * counts as default when ismo equals "1". The checkbox mirrors that on each bind, and the adapter
 * itself never changes ismo.
 */
package com.cyvitec.tiku.libpay.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Toast;

import com.cyvitec.tiku.core.customview.recycleviewadapter.BaseQuickAdapter;
import com.cyvitec.tiku.core.customview.recycleviewadapter.BaseViewHolder;
import com.cyvitec.tiku.lib.newentity.AddressEntity;
import com.garrora.qingke.sdklib.som.util.Logger;
import com.cyvitec.tiku.libpay.R;

import java.util.ArrayList;

public class MyAddressAdapter extends BaseQuickAdapter<AddressEntity, BaseViewHolder> {

    /**
     * Optional; when it is null, taps on a non-default checkbox reach no one.
     */
    private MyAddressAdapter.OnDefaultAddressChangeListener mListener;

    public MyAddressAdapter() {
        super(R.layout.address_my_item, new ArrayList<>());
    }

    public void setOnDefaultAddressChangeListener(MyAddressAdapter.OnDefaultAddressChangeListener listener) {
        mListener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, AddressEntity item, int position) {
        helper.setText(R.id.tv_user_name, item.name).
                setText(R.id.tv_user_phone, item.phone).
                setText(R.id.tv_address, item.subcity + " " + item.addr).
                addOnClickListener(R.id.tv_edit).
                addOnClickListener(R.id.tv_delete);
        CheckBox cb = helper.getView(R.id.cb_is_default);
        // The checked state is written only when it differs, and the label switches along with it.
        if (TextUtils.equals(item.ismo, "1")) {
            if (!cb.isChecked()) {
                cb.setChecked(true);
            }
            cb.setText("默认地址");
        } else {
            if (cb.isChecked()) {
                cb.setChecked(false);
            }
            cb.setText("设置默认");
        }
        // The listener is replaced on every bind, capturing this bind's item and position.
        cb.setOnClickListener(v -> {
            Logger.d("wng", "onClick: " + position);
            // A CheckBox toggles itself before its click listener runs, so the default address is
            // re-checked here to keep it from appearing cleared.
            if (TextUtils.equals(item.ismo, "1")) {
                Toast.makeText(mContext, "默认地址不能取消掉哦～～", Toast.LENGTH_SHORT).show();
                cb.setChecked(true);
                return;
            }

            if (mListener != null) {
                mListener.onDefaultAddressChange(item, v);
            }
        });
    }

    public interface OnDefaultAddressChangeListener {
        void onDefaultAddressChange(AddressEntity item, View view);
    }

}
