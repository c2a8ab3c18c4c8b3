/*
 * One answer submission, filled through its only constructor.
 */
package com.cyvitec.tiku.lib.entity.game;

public class GameCommit {
    public String id;
    public String choice;
    public String scores;
    public String times;

    /**
     * The parameter order is id, choice, times, scores, so times comes before scores; new
     * GameCommit("q1", "A", "30", "5") sets times to "30" and scores to "5".
     */
    public GameCommit(String id, String choice, String times, String scores) {
        this.id = id;
        this.choice = choice;
        this.times = times;
        this.scores = scores;
    }
}
