/*
 * Mutable holder for one comment item, with numeric fields, text content, two time strings and a
 * boolean isSelected flag.
 */
package com.garrora.qingke.sdkmod.nat.entity.comment;

public class CourseKPointCommentItem {
  public int id;
  public String content;
  public String ctime;
  public String utime;
  public int pgrade;
  public int sort;
  public int star;
  public int type;
  public int state;
  public boolean isSelected;
}
