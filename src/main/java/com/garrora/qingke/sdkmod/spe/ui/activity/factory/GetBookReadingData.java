/*
 * Callback that a read product runs to ask its host to load the book data.
 */
package com.garrora.qingke.sdkmod.spe.ui.activity.factory;

public interface GetBookReadingData {

    void loadData();
}
