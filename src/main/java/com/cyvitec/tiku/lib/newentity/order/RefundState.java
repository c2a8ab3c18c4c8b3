/*
 * A refund result with a single refundstatus code, whose three possible values have named
 * constants.
 */
package com.cyvitec.tiku.lib.newentity.order;

public class RefundState {
    public static final int REFUND_STATUS_SUCCESS_DEFAULT = 0;
    public static final int REFUND_STATUS_COMPLETE = 1;  //完成退款
    public static final int REFUND_STATUS_REVIEW =2;  //审核中

    // 0：申请退款成功，调用退款审核接口
    // 1：退款成功
    // 2：审核中
    public int refundstatus;
}
