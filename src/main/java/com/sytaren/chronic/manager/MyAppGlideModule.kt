package com.sytaren.chronic.manager

import com.bumptech.glide.module.AppGlideModule

/**
 * 文件名：MyAppGlideModule
 */
class MyAppGlideModule : AppGlideModule()
