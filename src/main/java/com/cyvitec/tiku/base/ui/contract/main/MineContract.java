package com.cyvitec.tiku.base.ui.contract.main;

import com.cyvitec.tiku.core.base.contract.BaseQkRyView;
import com.cyvitec.tiku.lib.entity.User;
import com.cyvitec.tiku.lib.entity.classes.PlanEntity;
import com.cyvitec.tiku.lib.entity.mine.MineRes;
import com.cyvitec.tiku.lib.newentity.shopping.ShoppingCartNumEntity;

import java.util.List;

/**
 * Declares the mine page. The presenter fetches page info by refresh flag and grade id, plus the
 * grade list and cart count. The view shows grades as PlanEntity items, the MineRes result or an
 * error, user info, a cart count and a coupon-point hide call.
 */
public interface MineContract {
    interface Presenter {
        void getMineInfo(boolean isRefresh, String gradeId);
        void getGradeList();
        /**
         * 商城购物车数量
         */
        void getShopCartNum();
    }


    interface View extends BaseQkRyView {
        void getUserData(boolean isRefresh);
        void showGrades(List<PlanEntity> data);
        /**
         * Takes a grade id together with the MineRes, just as getMineInfo takes a grade id with
         * its refresh flag.
         */
        void onMineInfo(String gradeId, MineRes res);
        void onMineInfoError();
        void onUserMsg(User value);
        void hidenCouponPoint();
        //当商城购物车数量改变时调用
        void onShopCartNum(ShoppingCartNumEntity shoppingCartNumEntity);
    }
}
