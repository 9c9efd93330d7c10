/*
 * Data-binding adapter: the bindOnClick layout attribute passes a view's click listener through
 * DoubleClickHelper.
 */
package com.sytaren.chronic.manager.interf

import android.view.View

import androidx.databinding.BindingAdapter

import com.sytaren.chronic.manager.utils.DoubleClickHelper

@BindingAdapter("bindOnClick")
fun bindOnClick(view: View, listener: View.OnClickListener?) {
    DoubleClickHelper.click(view,listener)
}
