/*
 * A question message body: the user, room id, an AiQuestion, question index, isLast flag, an int
 * flower, and pack and course ids as strings.
 */
package com.garrora.qingke.sdkmod.rn.http.entity.ailive.im;

import com.garrora.qingke.sdkmod.rn.http.entity.rn.AiQuestion;

public class AIMsgQuestionEntity implements AIMsgBodyEntity{
    public AIMsgUserEntity user;
    public String roomid;
    public AiQuestion question;
    public int isLast;
    public int qIndex;
    public int flower;
    public String packId;
    public String courseId;
}
