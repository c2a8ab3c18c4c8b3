package com.cyvitec.tiku.ui.view;

import com.cyvitec.tiku.lib.entity.team.MyComment;
import com.cyvitec.tiku.ui.contract.LoadView;

import java.util.List;

/**
 * One page of the user's comments.
 */
public interface CommentView extends LoadView {
    void showComments(List<MyComment> comments);
}
