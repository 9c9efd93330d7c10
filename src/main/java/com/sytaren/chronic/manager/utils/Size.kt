/*
 * An immutable pair of integer width and height.
 */
package com.sytaren.chronic.manager.utils

data class Size(
    val width: Int,
    val height: Int,
)
