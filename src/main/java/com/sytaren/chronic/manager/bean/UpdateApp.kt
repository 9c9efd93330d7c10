/*
 * Holds two strings, version and apk, with data-class equality.
 */
package com.sytaren.chronic.manager.bean

data class UpdateApp(
    val version: String,
    val apk: String
)
