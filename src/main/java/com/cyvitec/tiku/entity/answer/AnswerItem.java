package com.cyvitec.tiku.entity.answer;

/**
 * One question's line on the answer sheet. The user's answer is read as myAnswer and selected,
 * the correct one as rightAnswer; a question that is not a choice question is of type NOCHOICE.
 */
public class AnswerItem {
    private String id;
    private String correctAnswer;
    private String userAnswer;
    private String isChoice;
    private String time;
    private boolean favorite;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRightAnswer() {
        return correctAnswer;
    }

    public void setCorrectAnswer(String correctAnswer) {
        this.correctAnswer = correctAnswer;
    }

    public String getMyAnswer() {
        return userAnswer;
    }

    public String getSelected() {
        return userAnswer;
    }

    public void setUserAnswer(String userAnswer) {
        this.userAnswer = userAnswer;
    }

    public void setIsChoice(String isChoice) {
        this.isChoice = isChoice;
    }

    public String getQuestionType() {
        return "1".equals(isChoice) ? "CHOICE" : "NOCHOICE";
    }

    public void setTime(String time) {
        this.time = time;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }
}
