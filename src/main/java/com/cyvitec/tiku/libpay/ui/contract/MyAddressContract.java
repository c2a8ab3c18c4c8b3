/*
 * Declares the address list contract: the presenter loads the list, deletes an address or sets the
 * default from a TreeMap of fields, and the view gets each outcome.
 */
package com.cyvitec.tiku.libpay.ui.contract;

import com.cyvitec.tiku.core.base.contract.BaseQkRyView;
import com.cyvitec.tiku.lib.entity.Result;
import com.cyvitec.tiku.lib.newentity.AddressEntity;

import java.util.List;
import java.util.TreeMap;

public interface MyAddressContract {
    interface View extends BaseQkRyView{
        void addressList(List<AddressEntity> list);
        /**
         * realpos mirrors the argument given to addressDel, so the view learns which row the
         * deleted id occupied.
         */
        void addressDelSuccess(int realpos,String addressId);
        void onAddressDefaultSuccess(Result<Void> voidResult);
    }

    interface Presenter{
        void getMyAddressList(boolean refresh);
        void addressDel(boolean isNew,String addressId,int realpos);
        void setAddressDefault(TreeMap<String, String> params);
    }
}
