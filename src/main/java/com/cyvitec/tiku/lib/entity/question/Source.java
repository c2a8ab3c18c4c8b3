/*
 * A content piece made of a type string and a value string.
 */
package com.cyvitec.tiku.lib.entity.question;

public class Source {
    public String type;
    public String value;
}
