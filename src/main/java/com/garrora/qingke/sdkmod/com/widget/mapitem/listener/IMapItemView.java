/*
 * Generic contract for a view that is filled from one data entity of type T.
 */
package com.garrora.qingke.sdkmod.com.widget.mapitem.listener;

public interface IMapItemView<T> {
    void setData(T entity);
}
