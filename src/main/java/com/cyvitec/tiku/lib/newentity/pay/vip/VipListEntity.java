/*
 * Holds the list of VIP plans under vlist; it may be null.
 */
package com.cyvitec.tiku.lib.newentity.pay.vip;

import java.util.List;

/** vip_list Entity
 */

public class VipListEntity {

    public List<VipGoodItem> vlist;

}
