/*
 * Plain holder with two public string fields, tunji and yaozi, and no behaviour.
 */
package com.cyvitec.tiku.lib.entity;

public class ForgetPwd {
    public String tunji;
    public String yaozi;
}
