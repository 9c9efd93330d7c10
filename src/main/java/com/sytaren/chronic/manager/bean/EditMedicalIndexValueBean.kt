/*
 * Pairs a numeric value with a time string and carries no id field.
 */
package com.sytaren.chronic.manager.bean

data class EditMedicalIndexValueBean(
    val value: Double,
    val time: String
)
