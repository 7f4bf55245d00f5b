// Stand-in for Matisse (com.zhihu.matisse), written for this app's JVM/Robolectric build; not the library.
package com.zhihu.matisse.engine.impl;

import com.zhihu.matisse.engine.ImageEngine;

public class GlideEngine implements ImageEngine {
}
