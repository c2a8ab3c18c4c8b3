/*
 * Lets a switcher count items, fetch them by position, create item views and bind data.
 */
package com.cyvitec.tiku.base.customview.home.switcher;

import android.view.View;

/**
 * 适配器模式
 *
 * 功能与ListView的Adapter同理
 *
 */

public interface IAdvertAdapter<T> {

    int getCount();

    T getItem(int position);

    View makeView();

    void bindView(View view, final T data);

}
