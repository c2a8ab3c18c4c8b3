/*
 * Defines three consecutive item-type ids for a practice list whose items extend MultipleItem and
 * carry a type id and a title object.
 */
package com.cyvitec.tiku.base.ui.viewdata;

import com.cyvitec.tiku.lib.newentity.MultipleItem;

public class VDPractise extends MultipleItem {

    /**
     * Each constant takes the current value of the inherited typeIncrease counter and advances it
     * by one, so the three ids differ from one another.
     */
    public final static int PRACTISE_QUESTION = typeIncrease++;
    public final static int PRACTISE_OPTION = typeIncrease++;
    public final static int PRACTISE_ANSWER = typeIncrease++;

    public VDPractise(int itemType, Object title) {
        super(itemType, title);
    }

}
