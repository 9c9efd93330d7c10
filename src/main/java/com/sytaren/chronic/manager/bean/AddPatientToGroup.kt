/*
 * Wraps a list of integer ids in a single value object with data-class equality.
 */
package com.sytaren.chronic.manager.bean

data class AddPatientToGroup(
    val ids: List<Int>
)
