/*
 * A Serializable holder of five public String fields, with no methods, so instances can be written
 * to streams or put in bundles.
 */
package com.garrora.qingke.sdkmod.com.ui.entity.sensor;

import java.io.Serializable;

public class SensorsAPIInfo implements Serializable {
    public String packid;

    public String grade;
    public String gid;
    public String gtitle;
    public String e_name;
}
