/*
 * Holds one red packet's position, bitmap size, flowNum, bitmap and state, and is moved down one
 * step per frame by the drawing loop.
 */
package com.garrora.qingke.sdkmod.rn.ui.aianimation.customview.redpacket

import android.graphics.Bitmap

class AiRedPacketEntity(var x: Int, var y: Int, var redPacketwidth: Int, var redPacketwHeight: Int, var flowNum: Int, var bitmap: Bitmap) {
    companion object {
        const val STATUS_FALLING = 0
        const val StATUS_OPENING = 1
        const val STATUS_CLOSED = 2
    }

    var curStatus = STATUS_FALLING

    /**
     * Adds speed pixels to y, so positive speeds move it down.
     */
    fun updatePositionY(speed: Int) {
        this.y += speed;
    }

}
