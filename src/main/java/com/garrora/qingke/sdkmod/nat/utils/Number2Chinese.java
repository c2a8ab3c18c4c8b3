/*
 * Converts an int to Chinese numerals using the character tables in Tool. It works through the
 * number in four-digit sections from the lowest up, converting each with sectionTOChinese and
 * prefixing it with that section's unit.
 */
package com.garrora.qingke.sdkmod.nat.utils;

public class Number2Chinese {

    /**
     * Negative input skips the loop and returns an empty string.
     */
    public static String numberToChinese(int num){
        if (num == 0){
            return "零";
        }
        int unitPos = 0;
        String all = new String();
        String chinese = new String();

        Boolean needZero = false;

        while (num > 0){
            int section = num % 10000;
            if(needZero) {
                all = Tool.chnNumChar[0] + all;
            }
            chinese = sectionTOChinese(section,chinese);
            if (section != 0) {

                all = chinese + Tool.chnUnitSection[unitPos] + all;
            } else {

                all = Tool.chnUnitSection[0] + chinese + all;
            }
            chinese = "";
            // A section from 1 to 999 that is not the highest has leading zeros, so the next,
            // higher pass first writes the zero digit in front of what has been built so far.
            needZero = (section < 1000) && (section > 0);
            num = num / 10000;
            unitPos++;
        }

        return all.equals("一十") ? "十" : all;
    }

    public static String sectionTOChinese(int section, String chinese) {

        int unitPos = 0;
        String strIns = new String();
        // true 时跳过零（末尾的零和连续的零只写一次）
        boolean needZero = true;

        while (section > 0) {
            int v = section % 10;
            if (v == 0) {
                if (!needZero){
                    needZero = true;
                    chinese = Tool.chnNumChar[0] + chinese;
                }
            } else {
                needZero = false;
                strIns = Tool.chnNumChar[v];
                strIns += Tool.chnUnitChar[unitPos];
                chinese = strIns + chinese;
            }

            unitPos++;
            section = section / 10;
        }

        return chinese;
    }
}
