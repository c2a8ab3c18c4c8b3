/*
 * Plain data holder pairing a message string with an integer credit value.
 */
package com.garrora.qingke.sdkmod.nat.entity.comment;

public class CourseKPointComment {
  public String msg;
  public int credit;
}
