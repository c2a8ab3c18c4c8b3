/*
 * Holds group-buy state with a message and a link; isVipPining is true only when pining is exactly
 * "1", and null gives false.
 */
package com.cyvitec.tiku.lib.entity.mine;

import android.text.TextUtils;

import java.io.Serializable;

public class VipPinEntity implements Serializable {

    /**
     * pining : 1
     * msg : 正在拼单中，手速要快如果人数不足系统将为您自动退款
     * url :
     */

    public String pining;
    public String msg;
    public String url;
    public boolean isVipPining() {
        return TextUtils.equals("1", pining);
    }
}
