/*
 * Base for list rows carrying either a header string or one item t; the first constructor nulls t,
 * the second marks the row non-header and nulls header.
 */
package com.cyvitec.tiku.lib.newentity.recycleview;

import com.cyvitec.tiku.lib.newentity.MultiItemEntity;

import java.io.Serializable;

public abstract class SectionMultiEntity<T> implements Serializable, MultiItemEntity {
  public boolean isHeader;
  public T t;
  public String header;

  public SectionMultiEntity(boolean isHeader, String header) {
    this.isHeader = isHeader;
    this.header = header;
    this.t = null;
  }

  public SectionMultiEntity(T t) {
    this.isHeader = false;
    this.header = null;
    this.t = t;
  }

}
