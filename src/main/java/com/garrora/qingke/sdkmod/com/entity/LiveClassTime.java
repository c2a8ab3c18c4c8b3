/*
 * Gson maps the JSON keys to these fields, so renaming a field in Java does not change the JSON it
 * reads.
 */
package com.garrora.qingke.sdkmod.com.entity;

import com.google.gson.annotations.SerializedName;

public class LiveClassTime {

    @SerializedName("id")
    public String id;
    /**
     * The JSON title is stored here, and getTimeRange returns it.
     */
    @SerializedName("title")
    public String timeInterval;
    @SerializedName("sdate")
    public String startDate;
    @SerializedName("edate")
    public String endDate;
    @SerializedName("starttime")
    public long startTime;
    @SerializedName("endtime")
    public long endTime;
    @SerializedName("week")
    public String week;


    @Override
    public String toString() {
        // Two lines: the week, then the time interval.
        return week + "\n" + timeInterval;
    }


    public String getDateRange() {
        // Joins the two dates with a hyphen, for example "A" and "B" give "A-B". A null date
        // prints as "null".
        return startDate + "-" + endDate;
    }

    public String getTimeRange() {
        return timeInterval;
    }
}
