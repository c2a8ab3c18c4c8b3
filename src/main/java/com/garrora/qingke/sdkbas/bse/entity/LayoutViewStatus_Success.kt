/*
 * Success layout state with no fields; match it by type, not by value.
 */
package com.garrora.qingke.sdkbas.bse.entity

class LayoutViewStatus_Success :LayoutViewStatus() {
}
