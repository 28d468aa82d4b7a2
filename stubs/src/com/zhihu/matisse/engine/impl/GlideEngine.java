// Stand-in for Matisse 0.5.x (com.zhihu.matisse.engine.impl.GlideEngine): the Glide-backed ImageEngine the app hands
// to SelectionCreator.imageEngine.
package com.zhihu.matisse.engine.impl;

import com.zhihu.matisse.engine.ImageEngine;

public class GlideEngine implements ImageEngine {
}
