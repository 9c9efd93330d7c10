package com.sytaren.chronic.manager.bean

import java.io.Serializable

/**
 * id -1 marks a local file not uploaded yet; fileName is then its path.
 */
data class PatientImgBean(
    val id: Int,
    val userId: Int,
    val consumerId: Int,
    val fileName: String
) : Serializable
