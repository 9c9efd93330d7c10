/*
 * Exception with no message whose type alone marks a failed share.
 */
package com.sytaren.chronic.manager.exception

class ShareFailed : Exception()
