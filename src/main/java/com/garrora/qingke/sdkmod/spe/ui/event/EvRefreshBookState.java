/*
 * Empty marker event; EngBookReadStatePresenter reloads its last book on receipt.
 */
package com.garrora.qingke.sdkmod.spe.ui.event;

public class EvRefreshBookState {

}
