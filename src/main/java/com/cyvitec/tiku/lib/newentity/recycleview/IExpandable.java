package com.cyvitec.tiku.lib.newentity.recycleview;

import java.util.List;

/**
 * 可展开，可收起
 */
public interface IExpandable<T> {

  /**
   * 级别
   */
  public int getLevel();

  /**
   * 子级，如果为null或者Size为0，将会当作普通对象来处理
   */
  public List<T> getSubItems();

  /**
   * @return true不收起
   */
  boolean isExpanded();

  /**
   * @param expanded 设置是否展开
   */
  void setExpanded(boolean expanded);
}
