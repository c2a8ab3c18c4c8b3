/*
 * Sealed base for the states that BaseViewModel.ryViewStatus carries.
 */
package com.garrora.qingke.sdkbas.bse.entity

sealed class RyViewStatus
