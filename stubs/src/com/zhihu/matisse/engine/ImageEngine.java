// Stand-in for Matisse 0.5.x (com.zhihu.matisse.engine.ImageEngine): the picture loader of Matisse's own picker
// screen. The stand-in picker is the system one, which draws its own thumbnails, so nothing is asked of it.
package com.zhihu.matisse.engine;

public interface ImageEngine {
}
