/*
 * Wraps a list of image strings in one value object.
 */
package com.sytaren.chronic.manager.bean

data class UploadPictureBean(
    val images: List<String>
)
