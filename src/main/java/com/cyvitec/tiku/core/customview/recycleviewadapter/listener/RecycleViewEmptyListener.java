package com.cyvitec.tiku.core.customview.recycleviewadapter.listener;

import android.view.View;

/**
 * 列表空白页的宿主：EmptyQkLayout 通过它把空数据、加载中、错误页面交给列表显示
 */
public interface RecycleViewEmptyListener {

    /**
     * 数据为空时显示的页面
     */
    void setEmptyView(View emptyView);

    /**
     * 空白页所占的高度
     */
    void setEmptyViewHeight(int height);
}
