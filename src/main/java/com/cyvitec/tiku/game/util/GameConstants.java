/*
 * Gathers fixed values for the game scene: view and tile sizes; widths, heights and offsets for
 * houses, spirits, animations and fixed objects; int codes for animation kinds, states, edit
 * modes, item types, operations and click targets; and tables of scene coordinates. Holds no
 * behavior, and every member is public and static, so all code shares the same values and the same
 * array instances. Several groups of codes reuse the same small ints, so a value alone says
 * nothing about which group it came from.
 */
package com.cyvitec.tiku.game.util;

import android.graphics.Point;

import com.cyvitec.tiku.game.customview.game.animpath.PathPoint;

public class GameConstants {

    /**
     * Every point in the coordinate tables below falls inside this width and VIEW_HEIGHT; for
     * example, the largest x in points is 6253 and the largest y in pathPoints is 3722.
     */
    public static final float VIEW_WIDTH = 7115f;
    public static final float VIEW_HEIGHT = 4000f;

    /**
     * Kept as a float like the view size, so arithmetic with it stays in float without a cast.
     */
    public static final float DEGSIN_DENSITY = 3f;

    public static final int GAME_SPRIT_WIDTH = 120;
    public static final int GAME_SPRIT_HEIGHT = 120;

    public static final int GAME_BASE_WIDTH = 240;
    public static final int GAME_BASE_HEIGHT = 125;

    public static final int GAME_ELF_PAD_WIDTH = 92; //精灵垫子的宽度 用于计算精灵在垫子的位置
    public static final int GAME_ELF_PAD_HEIGHT = 66;

    /**
     * Animation kinds run from 0 to 7 with no gaps, so a new kind needs a fresh value such as 8 to
     * keep every existing value's meaning.
     */
    public static final int ANIM_TYPE_LOCAL_FIXED = 0;
    public static final int ANIM_TYPE_LOCAL_INTERACTION = 1;
    public static final int ANIM_TYPE_NET_INTERACTION = 2;
    public static final int ANIM_TYPE_NET_FIXED = 3;
    public static final int ANIM_TYPE_LOTTIE_BALLON = 4;
    public static final int ANIM_TYPE_LOTTIE_SUN = 5;
    public static final int ANIM_TYPE_LOTTIE_DUCK = 6;
    public static final int ANIM_TYPE_LOTTIE_DOG = 7;

    /**
     * Only two states, 0 and 1, are defined; any other int matches neither.
     */
    public static final int OBJECT_STATE_PACK = 0;
    public static final int OBJECT_STATE_USED = 1;

    /**
     * TYPE_OBJECT and TYPE_SPRIT share the values 1 and 2 with EDIT_MODE_OBJECT and
     * EDIT_MODE_SPRIT, with TYPE_HOUSE and TYPE_YARD, and with the scenery sides, so an int alone
     * can't tell these groups apart.
     */
    public static final int TYPE_OBJECT = 1;
    public static final int TYPE_SPRIT = 2;

    /**
     * Zero marks no edit mode, which leaves 1 and 2 for the two editable kinds.
     */
    public static final int EDIT_MODE_NONE = 0;
    public static final int EDIT_MODE_OBJECT = 1;
    public static final int EDIT_MODE_SPRIT = 2;

    public static final int ONE_SCRREN_LAND = 12;

    /**
     * These offsets share x 100 with CENTER_HOME_OFFSET_CENTER_X but differ in y, 110 against 470.
     */
    public static final int CENTER_FOUR_OFFSET_CENTER_X = 100;
    public static final int CENTER_FOUR_OFFSET_CENTER_Y = 110;

    /**
     * The click codes 101 and 111 to 122 are all distinct but aren't declared in numeric order;
     * 116 and 119 sit apart from their neighbors, so check the full list before picking a new
     * value.
     */
    public static final int CENTER_BUILD_TITLE = 101;
    public static final int CENTER_CLICK_MY_HOME = 111;
    public static final int CENTER_CLICK_STORE = 112;
    public static final int CENTER_CLICK_ACHIEVE = 113;
    public static final int CENTER_CLICK_MEDAL = 114;
    public static final int CENTER_CLICK_HOPE_SCHOOL = 115;
    public static final int CENTER_DRESS_UP_BUILDING = 119;

    public static final int CENTER_DRESS_UP_BASE_TOP = 117;
    public static final int CENTER_DRESS_UP_BASE_BOTTOM = 118;

    public static final int CENTER_DRESS_UP_LANDSCAPE_LEFT = 120;
    public static final int CENTER_DRESS_UP_LANDSCAPE_RIGHT = 121;
    public static final int CENTER_DRESS_UP_LANDSCAPE_TOP = 122;

    public static final int CENTER_DRESS_UP_FLOATING = 116;

    public static final int CENTER_HOME_OFFSET_CENTER_X = 100;
    public static final int CENTER_HOME_OFFSET_CENTER_Y = 470;

    /**
     * Scenery sides reuse 1 to 3, and TYPE_SCENERY_TOP, TYPE_LAND and TYPE_SCENERY are all 3, so
     * one switch can't give them separate case labels.
     */
    public static final int TYPE_SCENERY_LEFT = 1;
    public static final int TYPE_SCENERY_RIGHT = 2;
    public static final int TYPE_SCENERY_TOP = 3;

    public static final int TYPE_LAND = 3;

    public static final int MSG_SHOW_BUBBLE = 1;
    public static final int MSG_HIDE_BUBBLE = 2;

    public static final int MY_HOME_BASE_OFFSET_Y = 50;

    public static final int MY_HOME_WIDTH_OLD = 600;
    public static final int MY_HOME_HEIGHT_OLD = 600;

    public static final int MY_HOME_WIDTH = 370;
    public static final int MY_HOME_HEIGHT = 380;

    /**
     * The base is 630 wide, the same as ANIM_EXP_LAND_WIDTH, and 370 high.
     */
    public static final int MY_HOME_BASE_WIDTH = 630;
    public static final int MY_HOME_BASE_HEIGHT = 370;

    public static final int MY_HOME_BUILDING_OFFSET_Y = 195;

    /**
     * The left and right doc entries give only one size each, a width for the left and a height
     * for the right, while the center and floating entries give both.
     */
    public static final int MY_HOME_DOC_LEFT_OFFSET_X = 210;
    public static final int MY_HOME_DOC_LEFT_OFFSET_Y = 90;
    public static final int MY_HOME_DOC_LEFT_WIDTH = 160;

    public static final int MY_HOME_DOC_CENTER_OFFSET_X = 10;
    public static final int MY_HOME_DOC_CENTER_OFFSET_Y = 30;
    public static final int MY_HOME_DOC_CENTER_WIDTH = 125;
    public static final int MY_HOME_DOC_CENTER_HEIGHT = 125;

    public static final int MY_HOME_DOC_RIGHT_OFFSET_X = 150;
    public static final int MY_HOME_DOC_RIGHT_OFFSET_Y = 70;
    public static final int MY_HOME_DOC_RIGHT_HEIGHT = 160;

    public static final int MY_HOME_DOC_FLOATING_OFFSET_X = 100;
    public static final int MY_HOME_DOC_FLOATING_OFFSET_Y = 400;
    public static final int MY_HOME_DOC_FLOAT_WIDTH = 190;
    public static final int MY_HOME_DOC_FLOAT_HEIGHT = 190;

    /**
     * Each fixed object below keeps its x and y inside VIEW_WIDTH by VIEW_HEIGHT; for example, the
     * balloon's y of 3135 plus its height of 570 gives 3705, still under 4000.
     */
    public static final int LIGHTHOUSE_X = 3156;
    public static final int LIGHTHOUSE_Y = 3139;
    public static final int LIGHTHOUSE_WIDTH = 564;
    public static final int LIGHTHOUSE_HEIGHT = 464;

    public static final int DUCK_X = 3227;
    public static final int DUCK_Y = 1550;
    public static final int DUCK_WIDTH = 500;
    public static final int DUCK_HEIGHT = 400;

    public static final int BALLOON_X = 1069;
    public static final int BALLOON_Y = 3135;
    public static final int BALLOON_WIDTH = 384;
    public static final int BALLOON_HEIGHT = 570;

    public static final int DOG_RIGHT_X = 2800;
    public static final int DOG_RIGHT_Y = 2000;
    public static final int DOG_RIGHT_WIDTH = 100;
    public static final int DOG_RIGHT_HEIGHT = 100;

    public static final int SUN_CONTENT_ONE = 648; //在标准图片里面  太阳花花的位置
    public static final int SUN_WIDTH = 354;
    public static final int SUN_HEIGHT = 260;

    /**
     * The build animation is larger than the spirit one, 660 square against 250 square, and its
     * offsets are larger too.
     */
    public static final float ANIM_SPIRIT_OFFSET_X = 103;
    public static final float ANIM_SPIRIT_OFFSET_Y = 70;
    public static final float ANIM_BUILD_OFFSET_X = 212;
    public static final float ANIM_BUILD_OFFSET_Y = 342;

    public static final float ANIM_SPIRIT_WIDTH = 250f;
    public static final float ANIM_SPIRIT_HEIGHT = 250f;
    public static final float ANIM_BUILD_WIDTH = 660f;
    public static final float ANIM_BUILD_HEIGHT = 660f;

    public static final float ANIM_EXP_LAND_WIDTH = 630f;
    public static final float ANIM_EXP_LAND_HEIGHT = 630f;
    public static final float ANIM_EXP_LAND_OFFSET_Y = 330f;

    public static final float ANIM_REMOVE_BUILD_WIDTH = 280f;
    public static final float ANIM_REMOVE_BUILD_HEIGHT = 280f;
    public static final float ANIM_REMOVE_BUILD_OFFSET_X = 30f;
    public static final float ANIM_REMOVE_BUILD_OFFSET_Y = 140f;

    public static final float ANIM_REMOVE_SPIRIT_OFFSET_X = 90f;

    /**
     * The selected box, 497 by 266, is just under twice the unselected 250 by 130 (twice would be
     * 500 by 260), and the unselected width matches OBJECT_WIDTH.
     */
    public static final int OBJECT_SELECTED_WIDTH = 497;
    public static final int OBJECT_SELECTED_HEIGHT = 266;
    public static final int OBJECT_UNSELECTED_WIDTH = 250;
    public static final int OBJECT_UNSELECTED_HEIGHT = 130;

    public static final int OBJECT_OFFSET_CENTER_Y = 170;

    public static final int OBJECT_WIDTH = 250;
    public static final int OBJECT_HEIGHT = 312;

    /**
     * States start at 1, so an int field left at its default of 0 matches none of them.
     */
    public static final int STATE_BLANK = 1;
    public static final int STATE_AL_LAND = 2;
    public static final int STATE_AL_OBJECT = 3;
    public static final int STATE_AL_SPRIT = 4;
    public static final int STATE_AL_SPIRIT_PAD = 5;

    /**
     * TAG_BUBBLE sits just below the click codes, which start at 101.
     */
    public static final int TAG_BUBBLE = 100;
    public static final int BUBBLE_WIDTH = 500;
    public static final int BUBBLE_HEIGHT = 300;

    /**
     * Together with TYPE_SCENERY, these cover 1 to 4 without a gap.
     */
    public static final int TYPE_HOUSE = 1;
    public static final int TYPE_TITLE = 4;
    public static final int TYPE_YARD = 2;

    public static final int TYPE_SCENERY = 3;

    /**
     * The edit and normal spirit offsets share x 165 and differ only in y, 70 against 65.
     */
    public static final int SPRIT_EDIT_OFFSET_OBJECT_X = 165;
    public static final int SPRIT_EDIT_OFFSET_OBJECT_Y = 70;

    public static final int SPRIT_OFFSET_OBJECT_X = 165;
    public static final int SPRIT_OFFSET_OBJECT_Y = 65;
    /**
     * The pad offset sits 30 right of and 35 below the plain spirit offset: 195 minus 165, and 100
     * minus 65.
     */
    public static final int SPRIT_PAD_OFFSET_OBJECT_X = 195;
    public static final int SPRIT_PAD_OFFSET_OBJECT_Y = 100;

    public static final int SPRIT_OFFSET_Y = 20;

    /**
     * The selected and unselected spirit sizes are both 122 by 62, so switching between them
     * changes no size.
     */
    public static final int SPRIT_SELECTED_WIDTH = 122;
    public static final int SPRIT_SELECTED_HEIGHT = 62;
    public static final int SPRIT_UNSELECTED_WIDTH = 122;
    public static final int SPRIT_UNSELECTED_HEIGHT = 62;

    public static final int OBJECT_LOTTIE_HEIGHT = 420;
    public static final int OBJECT_LOTTIE_WIDTH = 420;

    public static final int OBJECT_LOTTIE_OFFSET_X = 95;
    public static final int OBJECT_LOTTIE_OFFSET_Y = 195;

    /**
     * Operation codes run from 0 to 4, with 0 for none; the listener's opration parameters are
     * plain ints, so nothing holds them to this range.
     */
    public static final int OPRATION_NONE = 0;
    public static final int OPRATION_REMOVE = 1;
    public static final int OPRATION_ADD = 2;
    public static final int OPRATION_REPLACE = 3;
    public static final int OPRATION_EXPAND_LAND = 4;

    public static final int REMOVE_SPRIT_OFFSET_X = 155;
    public static final int REMOVE_SPRIT_OFFSET_Y = 70 ;

    public static final int REMOVE_OBJECT_OFFSET_X = 60;
    public static final int REMOVE_OBJECT_OFFSET_Y = 200;

    /**
     * Three tiles across come to 7116, one more than VIEW_WIDTH, and three tiles down come to
     * 3996, four less than VIEW_HEIGHT.
     */
    public static final int TILE_ITEM_WIDTH = 2372;
    public static final int TILE_ITEM_HEIGHT = 1332;

    /**
     * Equals four tile heights: 4 times 1332 is 5328.
     */
    public static final int VIEW_HEIGHT_EXTRA_ADD = 5328;

    /**
     * Nine points; entries are found only by index, so inserting one shifts every later index.
     * Each static array here is one shared instance, so a change to an element is seen by every
     * reader.
     */
    public static Point[] sunFlowerPoints = {new Point(825, 3247),
            new Point(1665, 337),
            new Point(3019, 407),
            new Point(3799, 2514),
            new Point(4196, 2020),
            new Point(5383, 527),
            new Point(4904, 2783),
            new Point(5791, 3309), new Point(2749, 1716)};

    /**
     * Seven entries, each passing six ints in the order PathPoint's constructor takes them.
     */
    public static PathPoint[] pathPoints = {
            new PathPoint(20, 150, 1880, 77, 1888, 285),
            new PathPoint(1882, 519, 209, 584, 213, 849),
            new PathPoint(204, 1330, 1882, 1038, 1900, 1410),
            new PathPoint(1907, 1782, 305, 1721, 211, 1994),
            new PathPoint(30, 2508, 1888, 2244, 1889, 2518),
            new PathPoint(1889, 2770, 225, 3085, 198, 3394),
            new PathPoint(184, 3580, 1775, 3722, 2220, 3697),
    };

    /**
     * Eighty points, with x from 366 to 6253 and y from 512 to 3543; as with the other tables,
     * only the index identifies an entry.
     */
    public static Point[] points = {new Point(3283, 2591),
            new Point(2917, 2545),
            new Point(2582, 2286),
            new Point(2582, 1629),
            new Point(2926, 1407),
            new Point(3646, 1407),
            new Point(4009, 1407),
            new Point(4290, 1629),
            new Point(4290, 2286),
            new Point(4114, 2605),
            new Point(3891, 2868),
            new Point(3469, 2862),
            new Point(3022, 2862),
            new Point(2490, 2651),
            new Point(2235, 2472),
            new Point(2235, 2119),
            new Point(2235, 1786),
            new Point(2105, 1518),
            new Point(2490, 1272),
            new Point(2748, 1138),
            new Point(3107, 1138),
            new Point(3474, 1142),
            new Point(3834, 1138),
            new Point(4284, 1199),
            new Point(4649, 1459),
            new Point(4649, 1786),
            new Point(4649, 2119),
            new Point(4649, 2483),
            new Point(5069, 2710),
            new Point(5388, 2532),
            new Point(5407, 2849),
            new Point(5802, 2868),
            new Point(6185, 3087),
            new Point(5802, 3190),
            new Point(5429, 3226),
            new Point(5069, 3037),
            new Point(4700, 3071),
            new Point(4767, 3322),
            new Point(5091, 3393),
            new Point(5429, 3543),
            new Point(2166, 3080),
            new Point(1987, 3441),
            new Point(1760, 3190),
            new Point(1387, 3543),
            new Point(1387, 3226),
            new Point(1048, 3393),
            new Point(655, 3062),
            new Point(1035, 3037),
            new Point(1361, 2849),
            new Point(1760, 2868),
            new Point(366, 2838),
            new Point(1035, 2710),
            new Point(1361, 2522),
            new Point(1205, 1399),
            new Point(712, 1170),
            new Point(1102, 1032),
            new Point(1524, 1051),
            new Point(1844, 861),
            new Point(2263, 817),
            new Point(2869, 755),
            new Point(453, 920),
            new Point(773, 767),
            new Point(1141, 602),
            new Point(1524, 674),
            new Point(1929, 512),
            new Point(2449, 518),
            new Point(4151, 755),
            new Point(4507, 515),
            new Point(5035, 515),
            new Point(5440, 674),
            new Point(5818, 602),
            new Point(4700, 814),
            new Point(5119, 860),
            new Point(5440, 1051),
            new Point(5949, 955),
            new Point(5068, 1187),
            new Point(5373, 1399),
            new Point(5762, 1400),
            new Point(6253, 1170),
            new Point(5561, 1842)
    };

    /**
     * The last four points are the corners of an 825 by 438 rectangle, since 3965 minus 3140 is
     * 825 and 2210 minus 1772 is 438. Its midpoint is (3552.5, 1991), so the first point lies 4.5
     * to the right of it and 59 below it.
     */
    public static Point[] centerFivePoints = {new Point(3557, 2050),
            new Point(3140, 1772),
            new Point(3140, 2210),
            new Point(3965, 1772),
            new Point(3965, 2210)};

}
