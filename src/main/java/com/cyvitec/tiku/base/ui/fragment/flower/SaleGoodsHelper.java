/*
 * Keeps a list of selected goods as Integer values, each picked by index from goodsList.
 */
package com.cyvitec.tiku.base.ui.fragment.flower;

import java.util.ArrayList;
import java.util.List;

public class SaleGoodsHelper {
    List<Integer> goodsList = new ArrayList<>();
    List<Integer> selectedList = new ArrayList<>();

    public void removeGoods(int selectGoods){
        if(selectedList != null){
            int i = selectedList.indexOf(selectGoods);
            // Removes at the index found, so the int is matched as a value and not taken as a
            // position.
            if (i >= 0) selectedList.remove(i);
        }
    }

    public boolean selectGoods(int selectInt){
        // selectInt is an index into goodsList, and an out-of-range index throws; the method
        // always returns false.
        selectedList.add(goodsList.get(selectInt));

        return false;
    }

    public boolean hasSelected(int selectGoods) {
        if(selectedList != null){
            return selectedList.contains(selectGoods);
        }
        return false;
    }

    public int getSelectedSize() {
        if(selectedList != null){
            return selectedList.size();
        }
        return 0;
    }

    public List<Integer> getSelectedList() {
        return selectedList;
    }
}
