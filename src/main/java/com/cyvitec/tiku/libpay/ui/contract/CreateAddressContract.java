/*
 * Declares the address edit contract: the presenter loads one address by id or submits fields as a
 * sorted TreeMap, and the view receives the address, the add result and area picks.
 */
package com.cyvitec.tiku.libpay.ui.contract;

import com.cyvitec.tiku.core.base.contract.BaseQkView;
import com.cyvitec.tiku.lib.entity.Result;
import com.cyvitec.tiku.lib.newentity.AddressEntity;
import com.cyvitec.tiku.lib.util.rxbus.EvSelectArea;

import java.util.TreeMap;

public interface CreateAddressContract {
    interface View extends BaseQkView{
        void getAdressSuccess(AddressEntity addressEntity);
        void onAddSuccess(Result<Void> voidResult);
        void updateArea(EvSelectArea evSelectArea);
    }

    interface Presenter {
        void getAddressDetail(String addressId);
        void addressAdd(TreeMap<String, String> params);
    }
}
