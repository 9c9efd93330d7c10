/*
 * Serializable case record with text fields and an optional list of HealingCaseBean entries.
 */
package com.sytaren.chronic.manager.bean

import java.io.Serializable

data class CaseHistory(
    val id: Int,
    val diagnosis: String,
    val pathology: String,
    val stages: String,
    val healing: List<HealingCaseBean>?
) : Serializable
