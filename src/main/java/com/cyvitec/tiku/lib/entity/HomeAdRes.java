/*
 * Groups a list of Splash entries, one pop Splash and a HomeAdOther.
 */
package com.cyvitec.tiku.lib.entity;

import java.util.List;

public class HomeAdRes {
    public List<Splash> index;
    public Splash pop;
    public HomeAdOther other;
}
