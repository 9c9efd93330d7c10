/*
 * Holds app-wide constants, including the server base URL that the interceptors compare request
 * hosts against.
 */
package com.sytaren.chronic.manager.constant

import com.sytaren.chronic.manager.utils.PreferencesUtil

object ValueConstant{
    private const val SERVER_STATS_HOST_TEST="http://203.0.113.1/"
    private const val SERVER_STATS_HOST_PRD="http://203.0.113.1/"
    /**
     * Set once, on first use of the object: a server.host system property wins over the testing
     * flag.
     */
    val SERVER_STATS_HOST=System.getProperty("server.host") ?: if(!PreferencesUtil.testing){
        SERVER_STATS_HOST_PRD
    }else{
        SERVER_STATS_HOST_TEST
    }

    const val PERSON_ID_CARD_MAX_LENGTH=18
    const val MAX_TIME=90
}
