/*
 * Holds public static final path strings for synchronized-training screens. Those under /math/
 * cover the question, challenge, wrong-question book, course, unit, animation and result screens.
 * The three named TV use a separate /tv/ prefix for the English-labelled animation, question and
 * result screens. As static final String literals they are compile-time constants, so other
 * classes inline them and must be recompiled when a value changes.
 */
package com.cyvitec.tiku.core.util.router.constant;

public class MathArouterURI {
    /**
     * 同步训练练习界面
     */
    public static final String ACTIVITY_MATH_SYN_TRAINING_QUESTION = "/math/trainingQuestion";

    /**
     * 同步训练挑战动画界面
     */
    public static final String ACTIVITY_MATH_SYN_TRAINING_CHALLENGE =
            "/math/trainingChallenge";

    /**
     * 进入数学错题本页面
     */
    public static final String ACTIVITY_MATH_WRONG_BOOK = "/math/wrongbook";

    /**
     * 同步训练选课
     */
    public static final String ACTIVITY_MATH_SYNC_COMMENT = "/math/syncComment";

    /**
     * 同步训练选择单元
     */
    public static final String ACTIVITY_MATH_SYNC_TRAINING_UNIT =
            "/math/trainingUnit";


    /**
     * 小学：数学同步训练动画结束后结算页面
     */
    public static final String ACTIVITY_MATH_SYNC_TRAINING_RESULT =
            "/math/trainingResult";

    /**
     * 小学：数学同步训练动画界面
     */
    public static final String ACTIVITY_MATH_SYNC_TRAINING_ANIM =
            "/math/trainingAnim";

    /**
     * 小学：英语同步训练动画界面
     */
    public static final String ACTIVITY_TV_SYNC_TRAINING_ANIM =
            "/tv/trainingAnim";
    /**
     * 同步训练练习界面
     */
    public static final String ACTIVITY_TV_SYN_TRAINING_QUESTION =
            "/tv/trainingQuestion";

    /**
     * 小学：英语同步训练动画结束后结算页面
     */
    public static final String ACTIVITY_TV_SYNC_TRAINING_RESULT =
            "/tv/trainingResult";

}
