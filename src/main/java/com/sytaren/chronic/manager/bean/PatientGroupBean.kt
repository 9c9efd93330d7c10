/*
 * Serializable group entry with an id, name and description, all non-null.
 */
package com.sytaren.chronic.manager.bean

import java.io.Serializable

data class PatientGroupBean(
    val id: Int,
    val name: String,
    val description: String
) : Serializable
