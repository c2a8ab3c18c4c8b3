/*
 * Parses a semicolon-separated spec string into a count n and a list p. The constructor stores
 * origin and latexs, then runs modifyData unless origin is null or empty. modifyData passes each
 * "n=" segment to dealNData and each "p=" segment to dealPData. For example, "n=3;p=a,b" gives n=3
 * and p=[a, b].
 */
package com.cyvitec.tiku.lib.entity.question.newq;

import android.text.TextUtils;

import com.garrora.qingke.sdklib.som.util.Logger;

import java.util.ArrayList;
import java.util.List;

public class BlankData {
    public String origin;
    public int n;
    public List<String> p = new ArrayList<>();
    public List<LatexEntity> latexs;

    public BlankData(String origin, List<LatexEntity> latexs) {
        this.origin = origin;
        this.latexs = latexs;
        if (!TextUtils.isEmpty(this.origin)) {
            modifyData();
        }
    }

    private void modifyData() {
        // Segments that start with neither "n=" nor "p=" are skipped; an empty origin never
        // reaches here, so n stays 0 and p stays empty.
        String[] array = origin.split(";");
        for (int i = 0; i < array.length; i++) {
            Logger.d("BlankData", array[i]);
            if (array[i].startsWith("n=")) {
                dealNData(array[i]);
            } else if (array[i].startsWith("p=")) {
                dealPData(array[i]);
            }
        }
    }

    private void dealNData(String content) {
        String number = content.replaceAll("n=", "");
        Logger.d("BlankData", number);
        // A value that is not an integer, such as "n=x", makes Integer.valueOf throw a
        // NumberFormatException out of the constructor.
        n = Integer.valueOf(number);
    }

    private void dealPData(String content) {
        String pContent = content.replaceAll("p=", "");
        Logger.d("BlankData", pContent);
        String[] pArry = pContent.split(",");
        // Cleared first, so when several "p=" segments appear only the last one's items remain.
        p.clear();
        for (int i = 0; i < pArry.length; i++) {
            p.add(pArry[i]);
        }
    }

}
