/*
 * Groups three lists: FinderCamp entries, FinderVideo entries and FinderAd entries.
 */
package com.cyvitec.tiku.lib.entity.finder;

import java.util.List;

public class FinderRes {
    public List<FinderCamp> campslist;
    public List<FinderVideo> videolist;
    public List<FinderAd> adlist;
}
