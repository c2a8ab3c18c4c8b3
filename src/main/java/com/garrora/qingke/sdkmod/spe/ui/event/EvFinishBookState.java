/*
 * Empty marker event; EngBookReadStatePresenter finishes its activity on receipt.
 */
package com.garrora.qingke.sdkmod.spe.ui.event;

public class EvFinishBookState {

}
