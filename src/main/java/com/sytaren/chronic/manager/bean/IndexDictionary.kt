/*
 * Named entry with an id, a min to max range and an optional unit.
 */
package com.sytaren.chronic.manager.bean

data class IndexDictionary(
    val id: Int,
    val name: String,
    val min: Double,
    val max: Double,
    val unit: String?
)
