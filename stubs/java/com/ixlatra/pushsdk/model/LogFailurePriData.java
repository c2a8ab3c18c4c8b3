package com.ixlatra.pushsdk.model;

import android.text.TextUtils;

/**
 * Stand-in for the push SDK's record of failed log uploads to one address: client, server and
 * local ip, url, count and first/last time. Two records are the same path when url and the three
 * ips match.
 */
public class LogFailurePriData {

    private String cip;
    private String sip;
    private String lip;
    private String url;
    private int cnt;
    private long fts;
    private long lts;

    public void setCip(String cip) {
        this.cip = cip;
    }

    public void setSip(String sip) {
        this.sip = sip;
    }

    public void setLip(String lip) {
        this.lip = lip;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getCnt() {
        return cnt;
    }

    public void setCnt(int cnt) {
        this.cnt = cnt;
    }

    public void setFts(long fts) {
        this.fts = fts;
    }

    public void setLts(long lts) {
        this.lts = lts;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof LogFailurePriData)) {
            return false;
        }
        LogFailurePriData other = (LogFailurePriData) o;
        return TextUtils.equals(url, other.url) && TextUtils.equals(cip, other.cip)
                && TextUtils.equals(sip, other.sip) && TextUtils.equals(lip, other.lip);
    }

    @Override
    public int hashCode() {
        return (String.valueOf(url) + cip + sip + lip).hashCode();
    }
}
