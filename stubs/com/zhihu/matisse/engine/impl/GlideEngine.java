// Stand-in for Matisse's GlideEngine (com.zhihu.matisse.engine.impl): the system picker shows its own thumbnails, so it has nothing to do.
package com.zhihu.matisse.engine.impl;

public class GlideEngine {
}
