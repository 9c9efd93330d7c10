package com.sytaren.chronic.manager.download

/**
 * progress: percent downloaded, 0 to 100.
 */
data class DownloadTask(
    val progress: Int
)
