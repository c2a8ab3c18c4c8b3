/*
 * Holds one teaching-book group under each of three fixed subject field names.
 */
package com.cyvitec.tiku.lib.entity.home.home.newhome;

public class HomeTeachingBookRes {
    public HomeTeachingBook ENGLISH;
    public HomeTeachingBook MATHS;
    public HomeTeachingBook CHINESE;
}
