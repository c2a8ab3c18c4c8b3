/*
 * Sealed base for the layout states that BaseViewModel.statusLayView carries.
 */
package com.garrora.qingke.sdkbas.bse.entity

sealed class LayoutViewStatus
