/*
 * Pairs a view and a presenter for comments: the presenter either loads a comment list by course
 * id or posts a comment with score, content, parent id and word, and the view offers one callback
 * for each of those two requests.
 */
package com.garrora.qingke.sdkmod.nat.contract.comment;

import com.garrora.qingke.sdkbas.bse.base.contract.BaseQkView;
import com.garrora.qingke.sdkmod.nat.entity.comment.CourseKPointComment;
import com.garrora.qingke.sdkmod.nat.entity.comment.CourseKPointCommentItem;

import java.util.List;

public class CourseKPointCommentContract {
    public interface View extends BaseQkView {
        void onGetCommentList(List<CourseKPointCommentItem> commentItems);
        void commentState(boolean isSuccess, CourseKPointComment commentInfo);
    }

    public interface Presenter {
         void getCommentListData(boolean isShowLoading, String courseId);
         void commentKPoint(boolean isShowLoading, String courseId, String kPointId, int score
                 , String content, String parentId, String word);
    }
}
