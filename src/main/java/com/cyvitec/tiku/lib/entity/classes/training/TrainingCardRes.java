/*
 * Serializable wrapper around a single CouponEntity named coupon.
 */
package com.cyvitec.tiku.lib.entity.classes.training;

import com.cyvitec.tiku.lib.newentity.CouponEntity;

import java.io.Serializable;

public class TrainingCardRes implements Serializable {
    public CouponEntity coupon;
}
