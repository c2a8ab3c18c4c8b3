/*
 * Mutable event carrying a done flag and a remaining count, defaulting false and zero.
 */
package com.garrora.qingke.sdkmod.com.rxbus

data class EvMistakenQue (
    var isAllDone:Boolean = false,
    var residualNum:Int = 0){
}
