/*
 * Signals a cancelled login; any catch of LoginException also catches it.
 */
package com.sytaren.chronic.manager.exception

class LoginCancelled : LoginException()
