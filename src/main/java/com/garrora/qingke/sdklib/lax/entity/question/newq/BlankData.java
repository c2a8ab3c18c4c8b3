/*
 * Parses a blank descriptor string made of semicolon-separated entries into a count n and a list
 * p, keeping the LatexEntity list beside it. The constructor stores both arguments and parses only
 * when the text is non-empty; entries starting with anything other than n= or p= are skipped. For
 * example, "n=2;p=x,y" gives n=2 and p=[x,y].
 */
package com.garrora.qingke.sdklib.lax.entity.question.newq;

import android.text.TextUtils;

import com.garrora.qingke.sdklib.som.util.Logger;

import java.util.ArrayList;
import java.util.List;

public class BlankData {

    public String origin;
    /**
     * Stays 0 when no n= entry appears.
     */
    public int n;
    public List<String> p = new ArrayList<>();

    public List<LatexEntity> latexs;

    public BlankData(String origin, List<LatexEntity> latexs) {
        this.origin = origin;
        this.latexs=latexs;
        if (!TextUtils.isEmpty(this.origin)) {
            modifyData();
        }
    }

    private void modifyData() {
        String[] data = origin.split(";");
        for (int i = 0; i < data.length; i++) {
            Logger.d("BlankData", data[i]);
            if (data[i].startsWith("n=")) {
                dealNData(data[i]);
            } else if (data[i].startsWith("p=")) {
                dealPData(data[i]);
            }
        }
    }

    private void dealNData(String nData) {
        // replaceAll removes every n= in the entry, not just the prefix, and a non-numeric rest
        // makes Integer.valueOf throw out of the constructor.
        String nValue = nData.replaceAll("n=", "");
        Logger.d("BlankData", nValue);
        n = Integer.valueOf(nValue);
    }
    private void dealPData(String pData) {
        String pValue = pData.replaceAll("p=", "");
        Logger.d("BlankData", pValue);
        String[] strPd = pValue.split(",");
        // p is cleared first, so with several p= entries only the last survives: "p=a,b;p=c"
        // leaves [c].
        p.clear();
        for (int i = 0; i < strPd.length; i++) {
            p.add(strPd[i]);
        }
    }
}
