package com.sytaren.chronic.manager.download

import io.reactivex.Observer

/**
 * Receives a download's progress steps on the main thread, then its completion or error.
 */
abstract class DownLoadObserver : Observer<DownloadTask>
