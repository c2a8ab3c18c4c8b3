/*
 * Carries an int week that the constructor leaves at zero until it is set directly.
 */
package com.cyvitec.tiku.lib.util.rxbus;

public class EvRefreshPlanList {
    public int week;
    public EvRefreshPlanList(){
    }
}
