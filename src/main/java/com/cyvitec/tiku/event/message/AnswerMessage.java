package com.cyvitec.tiku.event.message;

/**
 * The option a player tapped and when (milliseconds), sent by OptionsController to the question
 * screen's handler.
 */
public class AnswerMessage {
    private final String choice;
    private final long time;

    public AnswerMessage(String choice, long time) {
        this.choice = choice;
        this.time = time;
    }

    public String getChoice() {
        return choice;
    }

    public long getTime() {
        return time;
    }
}
