package com.sytaren.chronic.manager.bean

import java.io.Serializable

/**
 * time is sent as yyyy-MM-dd'T'HH:mm:ss.SSS'Z'; timeDate is the server's yyyy-MM-dd form of it.
 */
data class HealingCaseBean(
    val id: Int,
    var name: String,
    var time: String,
    var plan: String,
    var curativeEffect: String,
    var description: String,
    val timeDate: String? = null
) : Serializable
