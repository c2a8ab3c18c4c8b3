/*
 * Holds a single count, shopping_cart_num, which is 0 in the sample.
 */
package com.cyvitec.tiku.lib.newentity.shopping;

public class ShoppingCartNumEntity {

  /**
   * shopping_cart_num : 0
   */

  public int shopping_cart_num;
}
