/*
 * Extends the core view holder with one mutable slot for the payload list of the current bind,
 * written by this package's adapter just before binding and read back in convert.
 */
package com.garrora.qingke.sdkbase.wdt.customview.recycleviewadapter;

import android.view.View;

import java.util.List;

/**
 * 学习模块的 ViewHolder：赋值方法都在程序的 BaseViewHolder 里，这里只多出局部刷新参数
 */
public class BaseViewHolder extends com.cyvitec.tiku.core.customview.recycleviewadapter.BaseViewHolder {

    private List<Object> payloads;

    public BaseViewHolder(View view) {
        super(view);
    }

    /**
     * 本次绑定带来的局部刷新参数（notifyItemChanged(position, payload) 传入），整项刷新时为空列表
     */
    public List<Object> getPayloads() {
        return payloads;
    }

    void setPayloads(List<Object> payloads) {
        this.payloads = payloads;
    }
}
