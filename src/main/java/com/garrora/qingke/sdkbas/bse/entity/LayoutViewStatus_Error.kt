/*
 * Error layout state with no fields; compare with is, not equality.
 */
package com.garrora.qingke.sdkbas.bse.entity

class LayoutViewStatus_Error : LayoutViewStatus(){
}
