/*
 * Server-reported failure with a code; the CmResponse constructor maps a null response to code 0.
 */
package com.sytaren.chronic.manager.remote

class CmException(val code: Int, message: String? = null) : Exception(message) {
    constructor(response: CmResponse<*>?) : this(response?.code ?: 0, response?.message)
}
