/*
 * Plain wrapper around a list of WrongItem entries.
 */
package com.cyvitec.tiku.lib.entity.wrong;

import java.util.List;

/**
        * 错题列表
        */
public class WrongList {

    public List<WrongItem> list;
}
