/*
 * Empty state for ryViewStatus with no fields; instances differ by identity.
 */
package com.garrora.qingke.sdkbas.bse.entity

class RyViewStatus_Empty :RyViewStatus(){
}
