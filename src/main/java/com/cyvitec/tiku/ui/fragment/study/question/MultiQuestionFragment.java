package com.cyvitec.tiku.ui.fragment.study.question;

/**
 * Questions on one shared material (a reading passage ...), the material above each question.
 */
public class MultiQuestionFragment extends SingleQuestionFragment {

    public static MultiQuestionFragment newInstance(int index) {
        return withIndex(new MultiQuestionFragment(), index);
    }

    @Override
    protected String material() {
        return text(data().getData_content());
    }
}
