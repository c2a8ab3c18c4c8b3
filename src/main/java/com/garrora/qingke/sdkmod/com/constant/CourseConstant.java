/*
 * Holds integer codes for unit kinds, question types, result origins and answer states, plus
 * string keys, as shared constants.
 */
package com.garrora.qingke.sdkmod.com.constant;

public class CourseConstant  {


    public static final int UNIT_SECRER_AREA = 4;
    public static final int UNIT_SPEED = 5;

    public static final int TYPE_BRAIN = 1;
    public static final int TYPE_CHARM = 2;

    public static final int TYPE_SPEED = 3;

    /**
     * All int codes here are distinct, from 1 to 9, so none collide when compared.
     */
    public static final int RESULT_ORI_MAP = 6;

    public static final int RESULT_ORI_ANSWER = 7;

    public static final int STATE_ANSWEERING = 8;


    public static final int STATE_ANSWER_RESULT = 9;


    //魔法力量自动消消类型
    public static final String STATE_AUTO_THREE = "2";//魔法力量

    /**
     * 数学魔法航海
     */
    public static final String MATH_SYNC_MAP = "math_sync_map";


}
