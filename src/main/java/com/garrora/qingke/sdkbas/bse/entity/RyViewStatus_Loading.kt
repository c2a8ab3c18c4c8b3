/*
 * Loading state for ryViewStatus with no fields; each instance is distinct.
 */
package com.garrora.qingke.sdkbas.bse.entity

class RyViewStatus_Loading: RyViewStatus(){
}
