/*
 * Empty layout state with no fields; each instance is distinct by identity.
 */
package com.garrora.qingke.sdkbas.bse.entity

class LayoutViewStatus_Empty :LayoutViewStatus() {
}
