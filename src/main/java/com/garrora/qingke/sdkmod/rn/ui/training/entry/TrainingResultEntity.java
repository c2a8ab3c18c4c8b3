/*
 * Holds one round's win flag plus the user's and boss's name, question, time and picture, each
 * stored as a string.
 */
package com.garrora.qingke.sdkmod.rn.ui.training.entry;

public class TrainingResultEntity {
    public boolean isWin;

    public String userName;
    public String userQuestion;
    public String userTime;
    public String userPic;

    public String bossName;
    public String bossQuestion;
    public String bossTime;
    public String bossPic;
}
