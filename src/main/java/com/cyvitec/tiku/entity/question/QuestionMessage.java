package com.cyvitec.tiku.entity.question;

/**
 * An answer given on a question page, sent to the question screen's handler.
 */
public class QuestionMessage {
    private final int index;
    private final String answer;
    private final String picture;

    public QuestionMessage(int index, String answer, String picture) {
        this.index = index;
        this.answer = answer;
        this.picture = picture;
    }

    public int getIndex() {
        return index;
    }

    public String getAnswer() {
        return answer;
    }

    public String getPicture() {
        return picture;
    }
}
