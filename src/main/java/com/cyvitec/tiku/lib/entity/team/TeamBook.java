/*
 * Id and name of a book. The explicit no-argument constructor does nothing beyond the default.
 */
package com.cyvitec.tiku.lib.entity.team;

public class TeamBook {
    public String id;

    public String name;


    public TeamBook() {
    }
}
