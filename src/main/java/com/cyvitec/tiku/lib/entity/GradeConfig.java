/*
 * Holds one grade option as an id string and a name string.
 */
package com.cyvitec.tiku.lib.entity;

public class GradeConfig {
    public String id;
    public String name;
}
