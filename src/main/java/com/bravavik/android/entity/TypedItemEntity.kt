/*
 * Multi-type list item: the adapter uses itemType to choose the layout, and drawableRes stays null
 * unless an image is set.
 */
package com.bravavik.android.entity

import androidx.annotation.DrawableRes
import com.chad.library.adapter.base.entity.MultiItemEntity

class TypedItemEntity(override val itemType: Int) : MultiItemEntity {
    @DrawableRes
    var drawableRes: Int? = null
    var text: String = ""
}
