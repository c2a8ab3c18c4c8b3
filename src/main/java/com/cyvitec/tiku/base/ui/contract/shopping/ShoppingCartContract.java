/*
 * Declares the Presenter and View pair for a shopping cart, covering listing, price computation
 * and deletion.
 */
package com.cyvitec.tiku.base.ui.contract.shopping;

import com.cyvitec.tiku.core.base.contract.BaseQkRyView;
import com.cyvitec.tiku.lib.newentity.shopping.ShoppingCartComputeInfo;
import com.cyvitec.tiku.lib.newentity.shopping.ShoppingListEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public interface ShoppingCartContract {

    interface Presenter {
        void getShoppingList();

        /**
         * Both price callbacks take a goods map of the same type as this one, so a result or error
         * can be paired with the selection it was computed for.
         */
        void computeCoursesPrice(String countdownId, String counPonId, Map<String, List<ShoppingListEntity.ListBean.GoodsBean>> map);

        /**
         * cartId is a list of goods entries, the same type that onDeleteCourses receives.
         */
        void deleteCourses(ArrayList<ShoppingListEntity.ListBean.GoodsBean> cartId);
    }

    interface View extends BaseQkRyView {
        void showLoadingDialogTransparent();

        void hideLoadingDialogTransparent();

        void onGetShoppingList(ShoppingListEntity result);

        void onComputeCoursesPrice(ShoppingCartComputeInfo result, Map<String, List<ShoppingListEntity.ListBean.GoodsBean>> map);

        void onComputeCoursesPriceError(Map<String, List<ShoppingListEntity.ListBean.GoodsBean>> map);

        void onDeleteCourses(ArrayList<ShoppingListEntity.ListBean.GoodsBean> cartId);
    }
}
