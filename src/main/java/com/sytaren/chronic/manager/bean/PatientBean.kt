/*
 * Serializable patient record whose caseHistory, pictures and indicators lists may be null, and
 * caseHistory entries may also be null.
 */
package com.sytaren.chronic.manager.bean

import java.io.Serializable

data class PatientBean(
    val id: Int,
    val name: String,
    val phone: String,
    val idCard: String,
    val sex: Int,
    val caseHistory: List<CaseHistory?>?,
    val pictures: List<PatientImgBean>?,
    val indicators: List<MedicalIndexBean>?
) : Serializable
