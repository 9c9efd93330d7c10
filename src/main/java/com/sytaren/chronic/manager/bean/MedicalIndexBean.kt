/*
 * Serializable name paired with its list of MedicalIndexValueBean readings.
 */
package com.sytaren.chronic.manager.bean

import java.io.Serializable

data class MedicalIndexBean(
    val name: String,
    val indicators: List<MedicalIndexValueBean>
) : Serializable
