/*
 * Template package descriptor. Its url and sha32 are copied into CourseDown before a download
 * starts.
 */
package com.garrora.qingke.sdkasr.rco.entity;

public class Template {

    public String url;

    public int ver;

    public String token;

    public String sha32;
}
