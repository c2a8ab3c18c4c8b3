/*
 * Lists card recommendations as images, each drawn at screen width with a height scaled from the
 * loaded image so its aspect ratio is kept. convert starts a Glide load into a SimpleTarget stored
 * as a tag on the row view. It first clears any earlier target found in that tag, so a recycled
 * row cancels the previous request.
 */
package com.cyvitec.tiku.base.ui.adapter.main

import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.garrora.user.fusion.util.ScreenUtils
import com.cyvitec.tiku.base.R
import com.cyvitec.tiku.core.customview.recycleviewadapter.BaseMultiItemQuickAdapter
import com.cyvitec.tiku.core.customview.recycleviewadapter.BaseViewHolder
import com.cyvitec.tiku.lib.entity.card.CardHomeListRes

class CardHomeFragAdapter :
    BaseMultiItemQuickAdapter<CardHomeListRes.HotRecommend, BaseViewHolder>(
        ArrayList<CardHomeListRes.HotRecommend>()
    ) {
    /**
     * Read once when the adapter is created and used as the display width for every image.
     */
    var sCreenWidth = ScreenUtils.getScreenWidth()

    init {
        // Only type 1 is registered, and convert draws only rows of that type.
        addItemType(1, R.layout.home_item_better_recommend2)
    }

    override fun convert(helper: BaseViewHolder, item: CardHomeListRes.HotRecommend, position: Int) {
        val itemViewType = helper.itemViewType
        if (itemViewType == 1) {
            val itemView = helper.itemView
            (itemView.getTag(R.id.iv_pic) as? SimpleTarget<*>)?.let { Glide.with(mContext).clear(it) }
            val simpleTarget = object : SimpleTarget<Drawable>() {
                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                    val width = resource.intrinsicWidth
                    val height = resource.intrinsicHeight

                    // For a 540x300 drawable on a 1080-wide screen, scale is 0.5 and the view
                    // height becomes 600.
                    val scale: Double = width * 1.0 / (sCreenWidth * 1.0)
                    val sImageHeight = (height * 1.0 / scale).toInt()
                    val imageView = itemView.findViewById<AppCompatImageView>(R.id.iv_pic)
                    val layoutParams = imageView.layoutParams
                    layoutParams.height = sImageHeight
                    imageView.layoutParams = layoutParams
                    itemView.findViewById<AppCompatImageView>(R.id.iv_pic).setImageDrawable(resource)
                }
            }

            itemView.setTag(R.id.iv_pic, simpleTarget)
            Glide.with(mContext).load(item.url).into(simpleTarget)
        }
    }


    fun drawableToBitmap(drawable: Drawable): Bitmap {
        // Opaque drawables use RGB_565, which has no alpha; any other opacity uses ARGB_8888 to
        // keep transparency.
        val bitmap = Bitmap.createBitmap(
            drawable.intrinsicWidth, drawable.intrinsicHeight,
            if (drawable.opacity != PixelFormat.OPAQUE) Bitmap.Config.ARGB_8888 else Bitmap.Config.RGB_565
        )

        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        drawable.draw(canvas)
        return bitmap
    }

    /**
     * True when the screen size class is large or above.
     */
    private val isTablet: Boolean
        get() = (mContext.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE

}
