/*
 * Wraps a list of CourseKPointCommentItem entries; the list stays null until something assigns it.
 */
package com.garrora.qingke.sdkmod.nat.entity.comment;

import java.util.List;

public class CourseKPointCommentRes {

  public List<CourseKPointCommentItem> list;
}
