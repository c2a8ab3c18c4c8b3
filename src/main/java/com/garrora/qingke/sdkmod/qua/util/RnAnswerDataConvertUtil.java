/*
 * Turns a list of answer records into a JSON array string of RnAnswerData objects. Each record is
 * copied field by field, with qtype and qchoice turned into strings via String.valueOf. The list
 * is then serialized with GsonUtil.
 */
package com.garrora.qingke.sdkmod.qua.util;

import com.garrora.qingke.sdklib.som.util.GsonUtil;
import com.garrora.qingke.sdkmod.qua.ui.entity.courseware.AnswerData;
import com.garrora.qingke.sdkmod.qua.ui.entity.courseware.RnAnswerData;

import java.util.ArrayList;
import java.util.List;

public class RnAnswerDataConvertUtil {

    public static String getRnAnswerUserData(List<AnswerData> answerDataList){
        // A null or empty list returns "" rather than a serialized empty array.
        if (answerDataList != null && !answerDataList.isEmpty()){
            List<RnAnswerData> rnAnswerDataList = new ArrayList<>();
            int n = answerDataList.size();
            for (int i = 0; i < n; i++) {
                // Every element must be non-null, because reading qid from a null entry throws
                // NullPointerException.
                AnswerData answerData = answerDataList.get(i);
                RnAnswerData rnAnswerData = new RnAnswerData();
                rnAnswerData.qid = answerData.qid;
                rnAnswerData.qtype = String.valueOf(answerData.qtype);
                rnAnswerData.qchoice = String.valueOf(answerData.qchoice);
                rnAnswerData.audiores = answerData.audiores;
                rnAnswerData.answer = answerData.answer;
                rnAnswerData.choice = answerData.choice;
                rnAnswerData.times = answerData.times;
                rnAnswerData.scores = answerData.scores;
                rnAnswerData.credits = answerData.credits;
                rnAnswerData.isright = answerData.isright;
                rnAnswerDataList.add(rnAnswerData);
            }
            // The output order follows the input list, since records are appended in index order.
            return GsonUtil.GsonString(rnAnswerDataList);
        }
        return "";
    }
}
