/*
 * Builds the course-info endpoint by appending a path to a base server address.
 */
package com.garrora.qingke.sdklib.sor.cosntant;

public class Config {

    private static final String SERVER_URL = "https://api.service.example/";

    public static final String XUEXI_COURSE_INFO = SERVER_URL + "xuexi/course/info";

}
