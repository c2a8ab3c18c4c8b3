/*
 * A node entity from GeneralNodeEntity that also carries an exam summary in examinfo.
 */
package com.garrora.qingke.sdkmod.com.ui.entity.target;

import com.garrora.qingke.sdkmod.com.entity.GeneralNodeEntity;

public class StudyExamBean extends GeneralNodeEntity {

    public ExamInfoBean examinfo;
}
