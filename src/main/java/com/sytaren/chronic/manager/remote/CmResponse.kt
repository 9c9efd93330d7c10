/*
 * Envelope for every ApiService reply: code, optional message, payload and a nullable more flag.
 */
package com.sytaren.chronic.manager.remote

data class CmResponse<T>(
    val code: Int,
    val message: String? = null,
    val data: T,
    val more: Boolean?
)
