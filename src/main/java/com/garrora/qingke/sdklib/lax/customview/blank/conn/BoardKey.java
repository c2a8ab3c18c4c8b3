/*
 * Defines integer codes for input keys and turns each code into the text it stands for. getKeys
 * and getFunc fill shared static lists on first use and then return those same list objects.
 * getKeyValue and getFuncValue map a code from those lists to a string. Symbol keys mostly resolve
 * to LaTeX fragments from LatexKV, while digits, letters and parentheses resolve to plain
 * characters.
 */
package com.garrora.qingke.sdklib.lax.customview.blank.conn;

import java.util.ArrayList;
import java.util.List;

public class BoardKey {
    //数字键盘  0-9
    public static final int NUM_0 = 0;
    /**
     * Digit codes equal the digit they stand for, so NUM_7 is 7 and getKeyValue turns it into "7".
     */
    public static final int NUM_1 = 1;
    public static final int NUM_2 = 2;
    public static final int NUM_3 = 3;
    public static final int NUM_4 = 4;
    public static final int NUM_5 = 5;
    public static final int NUM_6 = 6;
    public static final int NUM_7 = 7;
    public static final int NUM_8 = 8;
    public static final int NUM_9 = 9;
    /**
     * 符号建
     */
    public static final int SYMBOL_0 = 100;
    /**
     * Symbol codes run from 100 to 125. Each group starts at its own hundred, so no code repeats
     * across groups, which the switch statements below depend on because duplicate case labels do
     * not compile.
     */
    public static final int SYMBOL_1 = 101;
    public static final int SYMBOL_2 = 102;
    public static final int SYMBOL_3 = 103;
    public static final int SYMBOL_4 = 104;
    public static final int SYMBOL_5 = 105;
    public static final int SYMBOL_6 = 106;
    public static final int SYMBOL_7 = 107;
    public static final int SYMBOL_8 = 108;
    public static final int SYMBOL_9 = 109;
    public static final int SYMBOL_10 = 110;
    public static final int SYMBOL_11 = 111;
    public static final int SYMBOL_12 = 112;
    public static final int SYMBOL_13 = 113;
    public static final int SYMBOL_14 = 114;
    public static final int SYMBOL_15 = 115;
    public static final int SYMBOL_16 = 116;
    public static final int SYMBOL_17 = 117;
    public static final int SYMBOL_18 = 118;
    public static final int SYMBOL_19 = 119;
    public static final int SYMBOL_20 = 120;
    public static final int SYMBOL_21 = 121;
    public static final int SYMBOL_22 = 122;
    public static final int SYMBOL_23 = 123;
    public static final int SYMBOL_24 = 124;
    public static final int SYMBOL_25 = 125;

    /**
     * 大写字母建
     */
    public static final int LETTER_U_1 = 200;
    /**
     * Uppercase codes 200 to 225 follow alphabet order: LETTER_U_n is 199 + n and maps to the n-th
     * capital letter, so LETTER_U_3 (202) gives "C".
     */
    public static final int LETTER_U_2 = 201;
    public static final int LETTER_U_3 = 202;
    public static final int LETTER_U_4 = 203;
    public static final int LETTER_U_5 = 204;
    public static final int LETTER_U_6 = 205;
    public static final int LETTER_U_7 = 206;
    public static final int LETTER_U_8 = 207;
    public static final int LETTER_U_9 = 208;
    public static final int LETTER_U_10 = 209;
    public static final int LETTER_U_11 = 210;
    public static final int LETTER_U_12 = 211;
    public static final int LETTER_U_13 = 212;
    public static final int LETTER_U_14 = 213;
    public static final int LETTER_U_15 = 214;
    public static final int LETTER_U_16 = 215;
    public static final int LETTER_U_17 = 216;
    public static final int LETTER_U_18 = 217;
    public static final int LETTER_U_19 = 218;
    public static final int LETTER_U_20 = 219;
    public static final int LETTER_U_21 = 220;
    public static final int LETTER_U_22 = 221;
    public static final int LETTER_U_23 = 222;
    public static final int LETTER_U_24 = 223;
    public static final int LETTER_U_25 = 224;
    public static final int LETTER_U_26 = 225;


    /**
     * 小写字母建
     */
    public static final int LETTER_L_1 = 300;
    /**
     * Lowercase codes mirror the uppercase block exactly 100 higher, so LETTER_L_3 is 302 and maps
     * to "c".
     */
    public static final int LETTER_L_2 = 301;
    public static final int LETTER_L_3 = 302;
    public static final int LETTER_L_4 = 303;
    public static final int LETTER_L_5 = 304;
    public static final int LETTER_L_6 = 305;
    public static final int LETTER_L_7 = 306;
    public static final int LETTER_L_8 = 307;
    public static final int LETTER_L_9 = 308;
    public static final int LETTER_L_10 = 309;
    public static final int LETTER_L_11 = 310;
    public static final int LETTER_L_12 = 311;
    public static final int LETTER_L_13 = 312;
    public static final int LETTER_L_14 = 313;
    public static final int LETTER_L_15 = 314;
    public static final int LETTER_L_16 = 315;
    public static final int LETTER_L_17 = 316;
    public static final int LETTER_L_18 = 317;
    public static final int LETTER_L_19 = 318;
    public static final int LETTER_L_20 = 319;
    public static final int LETTER_L_21 = 320;
    public static final int LETTER_L_22 = 321;
    public static final int LETTER_L_23 = 322;
    public static final int LETTER_L_24 = 323;
    public static final int LETTER_L_25 = 324;
    public static final int LETTER_L_26 = 325;


    /**
     * 功能建
     */
    public static final int FUNC_NUM = 501;//123
    /**
     * Function codes start at 501 and are never added to keys. getFuncValue gives their labels,
     * while getKeyValue has no case for them and returns an empty string.
     */
    public static final int FUNC_SYMBOL = 502;//标点符号
    public static final int FUNC_ABC = 503;//大写
    public static final int FUNC_abc = 504;//小写

    /**
     * Shared list handed out by getKeys itself rather than copied, so a change made by any caller
     * is seen by every later caller.
     */
    private static List<Integer> keys = new ArrayList<>();
    /**
     * Shared list of the four function codes, handed out by getFunc in the same way as keys.
     */
    private static List<Integer> func = new ArrayList<>();

    /**
     * Returns the live static list, building it on the first call or whenever it has been emptied.
     */
    public static List<Integer> getKeys() {
        // An empty list is the only sign that the list is not built yet, so if a caller clears it,
        // the next call refills it with all 84 codes.
        if (keys.size() <= 0) {
            initKeys();
        }
        return keys;
    }

    /**
     * Fills keys in a fixed order: indices 0 to 31 hold digits and symbols, 32 to 57 uppercase A
     * to Z, and 58 to 83 lowercase a to z, for 84 entries in all.
     */
    private static void initKeys() {
        // Clearing first means a repeated call replaces the contents instead of appending a second
        // copy of every code.
        keys.clear();
        keys.add(NUM_1);
        keys.add(NUM_2);
        keys.add(NUM_3);
        keys.add(NUM_4);
        keys.add(NUM_5);
        keys.add(NUM_6);
        keys.add(NUM_7);
        keys.add(NUM_8);
        keys.add(NUM_9);
        // NUM_1 to NUM_9 take indices 0 to 8, so SYMBOL_0 lands at index 9 and NUM_0 at index 10.
        // That puts 0 after the dot rather than before 1.
        keys.add(SYMBOL_0);

        keys.add(NUM_0);
        keys.add(SYMBOL_1);
        keys.add(SYMBOL_2);
        keys.add(SYMBOL_3);
        keys.add(SYMBOL_4);
        keys.add(SYMBOL_6);
        keys.add(SYMBOL_7);

        // SYMBOL_8 through SYMBOL_22 fill indices 17 to 31, the last of the non-letter keys.
        keys.add(SYMBOL_8);
        keys.add(SYMBOL_9);
        keys.add(SYMBOL_10);
        keys.add(SYMBOL_11);
        keys.add(SYMBOL_12);
        keys.add(SYMBOL_13);
        keys.add(SYMBOL_14);
        keys.add(SYMBOL_15);
        keys.add(SYMBOL_16);
        keys.add(SYMBOL_17);
        keys.add(SYMBOL_18);
        keys.add(SYMBOL_19);
        keys.add(SYMBOL_20);
        keys.add(SYMBOL_21);
        keys.add(SYMBOL_22);

        /**
         * 大写
         */
        keys.add(LETTER_U_1);
        // Uppercase letters start at index 32 with LETTER_U_1 and run in alphabet order to
        // LETTER_U_26 at index 57.
        keys.add(LETTER_U_2);
        keys.add(LETTER_U_3);
        keys.add(LETTER_U_4);
        keys.add(LETTER_U_5);
        keys.add(LETTER_U_6);
        keys.add(LETTER_U_7);
        keys.add(LETTER_U_8);
        keys.add(LETTER_U_9);
        keys.add(LETTER_U_10);
        keys.add(LETTER_U_11);
        keys.add(LETTER_U_12);
        keys.add(LETTER_U_13);
        keys.add(LETTER_U_14);
        keys.add(LETTER_U_15);
        keys.add(LETTER_U_16);
        keys.add(LETTER_U_17);
        keys.add(LETTER_U_18);
        keys.add(LETTER_U_19);
        keys.add(LETTER_U_20);
        keys.add(LETTER_U_21);
        keys.add(LETTER_U_22);
        keys.add(LETTER_U_23);
        keys.add(LETTER_U_24);
        keys.add(LETTER_U_25);
        keys.add(LETTER_U_26);

        /**
         * 小写
         */
        keys.add(LETTER_L_1);
        // Lowercase letters take the last 26 slots, indices 58 to 83, so a full build leaves the
        // list at size 84.
        keys.add(LETTER_L_2);
        keys.add(LETTER_L_3);
        keys.add(LETTER_L_4);
        keys.add(LETTER_L_5);
        keys.add(LETTER_L_6);
        keys.add(LETTER_L_7);
        keys.add(LETTER_L_8);
        keys.add(LETTER_L_9);
        keys.add(LETTER_L_10);
        keys.add(LETTER_L_11);
        keys.add(LETTER_L_12);
        keys.add(LETTER_L_13);
        keys.add(LETTER_L_14);
        keys.add(LETTER_L_15);
        keys.add(LETTER_L_16);
        keys.add(LETTER_L_17);
        keys.add(LETTER_L_18);
        keys.add(LETTER_L_19);
        keys.add(LETTER_L_20);
        keys.add(LETTER_L_21);
        keys.add(LETTER_L_22);
        keys.add(LETTER_L_23);
        keys.add(LETTER_L_24);
        keys.add(LETTER_L_25);
        keys.add(LETTER_L_26);
    }

    /**
     * Same lazy pattern as getKeys: fills on the first call or after the list was emptied, then
     * returns the shared list itself.
     */
    public static List<Integer> getFunc() {
        if (func.size() <= 0) {
            initFunc();
        }
        return func;
    }

    private static void initFunc() {
        // Clearing first keeps a rebuild from doubling the four entries.
        func.clear();
        // Order 501, 502, 503, 504 puts FUNC_NUM at index 0 and FUNC_abc at index 3.
        func.add(FUNC_NUM);
        func.add(FUNC_SYMBOL);
        func.add(FUNC_ABC);
        func.add(FUNC_abc);
    }

    /**
     * Maps a function code to its label. For example, getFuncValue(503) returns "ABC", while any
     * value outside 501 to 504, such as 500, returns the empty string.
     */
    public static String getFuncValue(int inputType) {
        // Empty string is the result whenever no case matches, since the switch has no default.
        String result = "";
        switch (inputType) {
            case FUNC_NUM:
                result = "123";
                break;
            case FUNC_SYMBOL:
                result = "符号";
                break;
            case FUNC_ABC:
                result = "ABC";
                break;
            case FUNC_abc:
                result = "abc";
                break;
        }
        return result;
    }

    /**
     * Turns a key code into its text by a single switch. Codes with no case, including the
     * function codes and SYMBOL_23 to SYMBOL_25, fall through and return the empty string.
     */
    public static String getKeyValue(int key) {
        // Stays empty for any unmatched code, so an empty result means this method has no mapping
        // for that code.
        String result = "";
        switch (key) {
            case NUM_0:
                result = "0";
                break;
            case NUM_1:
                result = "1";
                break;
            case NUM_2:
                result = "2";
                break;
            case NUM_3:
                result = "3";
                break;
            case NUM_4:
                result = "4";
                break;
            case NUM_5:
                result = "5";
                break;
            case NUM_6:
                result = "6";
                break;
            case NUM_7:
                result = "7";
                break;
            case NUM_8:
                result = "8";
                break;
            case NUM_9:
                result = "9";
                break;
            case SYMBOL_0:
                // Symbol results keep the ${...}$ wrapper from LatexKV, so the dot key yields
                // "${.}$" rather than a bare ".".
                result = LatexKV.dian;
                break;
            case SYMBOL_1:
                result = LatexKV.pai;
                break;
            case SYMBOL_2:
                result = LatexKV.fenshu;
                break;
            case SYMBOL_3:
                result = LatexKV.baifenhao;
                break;
            case SYMBOL_4:
                result = LatexKV.genhao;
                break;
            case SYMBOL_5:
                result = "NO";
                break;
            case SYMBOL_6:
                result = LatexKV.jiahao;
                break;
            case SYMBOL_7:
                result = LatexKV.jianhao;
                break;
            case SYMBOL_8:
                result = LatexKV.cheng;
                break;
            case SYMBOL_9:
                result = LatexKV.chu;
                break;
            case SYMBOL_10:
                result = LatexKV.dengyu;
                break;
            case SYMBOL_11:
                result = LatexKV.zhengfu;
                break;
            case SYMBOL_12:
                // Unlike most symbols, the parentheses come back as plain characters without the
                // ${...}$ wrapper.
                result = "(";
                break;
            case SYMBOL_13:
                result = ")";
                break;
            case SYMBOL_14:
                result = LatexKV.dayu;
                break;
            case SYMBOL_15:
                result = LatexKV.xiaoyu;
                break;
            case SYMBOL_16:
                result = LatexKV.dadengyu;
                break;
            case SYMBOL_17:
                result = LatexKV.xiaodengyu;
                break;
            case SYMBOL_18:
                result = LatexKV.yuedengyu;
                break;
            case SYMBOL_19:
                result = LatexKV.budengyu;
                break;
            case SYMBOL_20:
                result = LatexKV.sanjiaobiao;
                break;
            case SYMBOL_21:
                result = LatexKV.du;
                break;
            case SYMBOL_22:
                result = LatexKV.sheshidu;
                break;

            /**
             * 大写字母
             */
            case LETTER_U_1:
                // Letter cases follow alphabet order, so code 224 (LETTER_U_25) gives "Y".
                result = "A";
                break;
            case LETTER_U_2:
                result = "B";
                break;
            case LETTER_U_3:
                result = "C";
                break;
            case LETTER_U_4:
                result = "D";
                break;
            case LETTER_U_5:
                result = "E";
                break;
            case LETTER_U_6:
                result = "F";
                break;
            case LETTER_U_7:
                result = "G";
                break;
            case LETTER_U_8:
                result = "H";
                break;
            case LETTER_U_9:
                result = "I";
                break;
            case LETTER_U_10:
                result = "J";
                break;
            case LETTER_U_11:
                result = "K";
                break;
            case LETTER_U_12:
                result = "L";
                break;
            case LETTER_U_13:
                result = "M";
                break;
            case LETTER_U_14:
                result = "N";
                break;
            case LETTER_U_15:
                result = "O";
                break;
            case LETTER_U_16:
                result = "P";
                break;
            case LETTER_U_17:
                result = "Q";
                break;
            case LETTER_U_18:
                result = "R";
                break;
            case LETTER_U_19:
                result = "S";
                break;
            case LETTER_U_20:
                result = "T";
                break;
            case LETTER_U_21:
                result = "U";
                break;
            case LETTER_U_22:
                result = "V";
                break;
            case LETTER_U_23:
                result = "W";
                break;
            case LETTER_U_24:
                result = "X";
                break;
            case LETTER_U_25:
                result = "Y";
                break;
            case LETTER_U_26:
                result = "Z";
                break;

            /**
             * 小写字母
             */
            case LETTER_L_1:
                // Lowercase results mirror the uppercase ones at codes 100 higher: 302 gives "c"
                // where 202 gives "C".
                result = "a";
                break;
            case LETTER_L_2:
                result = "b";
                break;
            case LETTER_L_3:
                result = "c";
                break;
            case LETTER_L_4:
                result = "d";
                break;
            case LETTER_L_5:
                result = "e";
                break;
            case LETTER_L_6:
                result = "f";
                break;
            case LETTER_L_7:
                result = "g";
                break;
            case LETTER_L_8:
                result = "h";
                break;
            case LETTER_L_9:
                result = "i";
                break;
            case LETTER_L_10:
                result = "j";
                break;
            case LETTER_L_11:
                result = "k";
                break;
            case LETTER_L_12:
                result = "l";
                break;
            case LETTER_L_13:
                result = "m";
                break;
            case LETTER_L_14:
                result = "n";
                break;
            case LETTER_L_15:
                result = "o";
                break;
            case LETTER_L_16:
                result = "p";
                break;
            case LETTER_L_17:
                result = "q";
                break;
            case LETTER_L_18:
                result = "r";
                break;
            case LETTER_L_19:
                result = "s";
                break;
            case LETTER_L_20:
                result = "t";
                break;
            case LETTER_L_21:
                result = "u";
                break;
            case LETTER_L_22:
                result = "v";
                break;
            case LETTER_L_23:
                result = "w";
                break;
            case LETTER_L_24:
                result = "x";
                break;
            case LETTER_L_25:
                result = "y";
                break;
            case LETTER_L_26:
                result = "z";
                break;
        }
        // Holds either the matched text or the initial empty string when no case matched.
        return result;
    }
}
