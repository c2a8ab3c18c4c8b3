/*
 * Turns an int into a Chinese numeral by cutting it into four-digit sections from the low end.
 * sectionToCn reads each section, and the section gets its unit (none, 万, 亿). A 零 is added where
 * the digits between two sections have a gap of zeros. At the end a leading 一 is dropped from 一十.
 */
package com.cyvitec.tiku.classes.util;

/**
 * 阿拉伯数字转中文数字，如 1 → 一，10 → 十，21 → 二十一，105 → 一百零五
 */
public class NumToCn {

    private static final String[] DIGITS = {"零", "一", "二", "三", "四", "五", "六", "七", "八", "九"};
    private static final String[] UNITS = {"", "十", "百", "千"};
    private static final String[] SECTIONS = {"", "万", "亿"};

    /**
     * Converts a whole number. Negative numbers get a leading 负.
     */
    public String cvt(int number) {
        if (number < 0) {
            // The cast to long comes before the negation, so Integer.MIN_VALUE becomes 2147483648
            // instead of overflowing; that number still needs only sections 0 to 2, which SECTIONS
            // covers.
            return "负" + cvt(-(long) number);
        }
        return cvt((long) number);
    }

    private String cvt(long num) {
        if (num == 0) {
            return DIGITS[0];
        }
        StringBuilder result = new StringBuilder();
        int section = 0;
        // A zero is needed before a lower section that has fewer than four digits,
        // e.g. 10005 → 一万零五.
        boolean needZero = false;
        while (num > 0) {
            // The lowest four digits come first; for 10005 the parts are 5 (section 0) and then 1
            // (section 1).
            int part = (int) (num % 10000);
            if (part != 0) {
                String text = sectionToCn(part) + SECTIONS[section];
                if (needZero) {
                    text = text + DIGITS[0];
                }
                result.insert(0, text);
                // A section below 1000 starts with missing digits, so the next higher section must
                // end in 零: 10005 gives 五, then 一万零, which makes 一万零五.
                needZero = part < 1000;
            } else if (result.length() > 0 && !needZero) {
                needZero = true;
            }
            num /= 10000;
            section++;
        }
        String text = result.toString();
        if (text.startsWith(DIGITS[0])) {
            text = text.substring(1);
        }
        // 10 to 19 read without the leading 一, e.g. 十二.
        if (text.startsWith("一十")) {
            text = text.substring(1);
        }
        return text;
    }

    /**
     * Converts 1 to 9999, e.g. 1005 → 一千零五.
     */
    private String sectionToCn(int part) {
        StringBuilder builder = new StringBuilder();
        boolean zero = false;
        // Reads the digits from thousands down. A zero that follows a written digit only sets a
        // flag, and the flag writes one 零 before the next nonzero digit. Trailing zeros write
        // nothing, e.g. 1200 gives 一千二百.
        for (int unit = 3; unit >= 0; unit--) {
            int divisor = (int) Math.pow(10, unit);
            int digit = part / divisor % 10;
            if (digit == 0) {
                if (builder.length() > 0) {
                    zero = true;
                }
            } else {
                if (zero) {
                    builder.append(DIGITS[0]);
                    zero = false;
                }
                builder.append(DIGITS[digit]).append(UNITS[unit]);
            }
        }
        return builder.toString();
    }
}
