package com.sytaren.chronic.manager.bean

/**
 * One page of a list: entities holds the page, count the total on the server.
 */
data class ExBean<T>(
    val entities: List<T>,
    val count: Int
)
