/*
 * Serializable set of three strings, title, intro and scores, listed by HomePowerRes.
 */
package com.cyvitec.tiku.lib.newentity;

import java.io.Serializable;

public class HomeOperator implements Serializable {
    public String title;
    public String intro;
    public String scores;
}
