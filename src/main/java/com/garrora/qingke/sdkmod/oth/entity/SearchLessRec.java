/*
 * Entry in a sectioned list. It is built either as a header row with a title or as a content row
 * wrapping a GsonEntity. supportBook is an extra public field set separately.
 */
package com.garrora.qingke.sdkmod.oth.entity;

import com.garrora.qingke.sdkbas.bse.base.db.entity.GsonEntity;
import com.garrora.qingke.sdkbase.wdt.customview.recycleviewadapter.entity.SectionEntity;

public class SearchLessRec extends SectionEntity<GsonEntity> {


    public SearchLessRec(GsonEntity t) {
        super(t);
    }

    public SearchLessRec(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public SupportBook supportBook;

}
