/*
 * A User with two extra string fields, rank and cnums.
 */
package com.cyvitec.tiku.lib.entity.game;

import com.cyvitec.tiku.lib.entity.User;

public class GameCardRank extends User {
    public String rank;
    public String cnums;
}
