/*
 * Lets item views of differing classes be bound the same way, through one setData call.
 */
package com.garrora.qingke.sdkmod.com.widget.land;

public interface ILessonItemView<T> {
    void setData(T bean);
}
