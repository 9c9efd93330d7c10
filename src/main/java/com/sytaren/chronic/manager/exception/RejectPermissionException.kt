/*
 * Exception with no message; catch blocks recognise it by its type alone.
 */
package com.sytaren.chronic.manager.exception

class RejectPermissionException : Exception()
