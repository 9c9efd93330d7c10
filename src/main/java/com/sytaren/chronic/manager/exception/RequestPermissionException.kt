/*
 * Exception with no message; callers tell this case apart only by its type.
 */
package com.sytaren.chronic.manager.exception

class RequestPermissionException : Exception()
