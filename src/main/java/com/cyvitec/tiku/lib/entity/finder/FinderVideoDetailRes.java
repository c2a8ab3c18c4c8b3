/*
 * Detail response: the video itself in videoinfo, a list of recommended FinderVideoList items, and
 * FinderShareInfo for sharing.
 */
package com.cyvitec.tiku.lib.entity.finder;

import java.util.List;

public class FinderVideoDetailRes {
    public FinderVideoList videoinfo;
    public List<FinderVideoList> recommend;
    public FinderShareInfo shareinfo;


}
