/*
 * Wraps a single group-buy record under the pintuan key.
 */
package com.cyvitec.tiku.lib.entity.mine;

import java.io.Serializable;

public class VipPinRes implements Serializable {

    public VipPinEntity pintuan;

}
