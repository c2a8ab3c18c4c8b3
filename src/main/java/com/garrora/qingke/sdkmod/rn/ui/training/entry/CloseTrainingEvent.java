/*
 * It has no fields, so only its type can mean anything to whoever receives it.
 */
package com.garrora.qingke.sdkmod.rn.ui.training.entry;

public class CloseTrainingEvent {
}
