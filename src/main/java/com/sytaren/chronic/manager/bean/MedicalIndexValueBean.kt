/*
 * Serializable reading tied to an indicatorId, where id defaults to 0 and timeDate to null.
 */
package com.sytaren.chronic.manager.bean

import java.io.Serializable

data class MedicalIndexValueBean(
    val indicatorId: Long,
    val value: Double,
    val time: String,
    val id: Long = 0,
    val timeDate: String? = null
) : Serializable
