/*
 * Declares the Presenter and View pair for loading a nested area tree.
 */
package com.cyvitec.tiku.base.ui.contract.person;

import com.cyvitec.tiku.core.base.contract.BaseQkView;
import com.cyvitec.tiku.lib.entity.Area;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 选择省市区
 */

public interface SelectSheShiQuContract {

    interface Presenter {

      void getShengShiQu();
    }

    interface View extends BaseQkView {

        void networkError();

        /**
         * Each outer Area maps to LinkedHashMaps, kept in insertion order, from a second-level
         * Area to its child Areas.
         */
        void getShengShiQuList(Map<Area, ArrayList<LinkedHashMap<Area, ArrayList<Area>>>> hashMap);
    }
}
