/*
 * Base login failure, open for subclasses, with a message that defaults to null.
 */
package com.sytaren.chronic.manager.exception

open class LoginException(message: String? = null) : Exception(message)
