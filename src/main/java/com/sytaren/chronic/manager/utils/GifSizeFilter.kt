/*
 * For a GIF item, reads only the image bounds from its content URI and checks them and the item's
 * byte size against the limits; a returned cause refuses the item, and null lets it through.
 */
package com.sytaren.chronic.manager.utils

import android.content.Context
import android.graphics.BitmapFactory
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.filter.Filter
import com.zhihu.matisse.internal.entity.IncapableCause
import com.zhihu.matisse.internal.entity.Item

/**
 * Refuses a GIF narrower than minWidth, lower than minHeight or larger than maxSize bytes. Other
 * types pass.
 */
class GifSizeFilter(private val minWidth: Int, private val minHeight: Int, private val maxSize: Int) : Filter() {

    override fun constraintTypes(): Set<MimeType> = setOf(MimeType.GIF)

    override fun filter(context: Context, item: Item): IncapableCause? {
        // The mime type is compared as a string, so any item whose type isn't GIF is let through
        // untouched.
        if (constraintTypes().none { it.toString() == item.mimeType }) return null
        // inJustDecodeBounds fills outWidth and outHeight without decoding any pixels.
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        // If the stream can't be opened, the bounds stay unfilled and any positive minimum refuses
        // the item.
        context.contentResolver.openInputStream(item.uri)?.use { BitmapFactory.decodeStream(it, null, options) }
        if (options.outWidth < minWidth || options.outHeight < minHeight || item.size > maxSize) {
            return IncapableCause("GIF图片需至少${minWidth}x${minHeight}像素，且不超过${maxSize / K / K}M")
        }
        return null
    }
}
