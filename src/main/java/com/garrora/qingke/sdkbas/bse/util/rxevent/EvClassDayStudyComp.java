/*
 * Field-less class; only its type distinguishes one instance's meaning.
 */
package com.garrora.qingke.sdkbas.bse.util.rxevent;

public class EvClassDayStudyComp {
}
