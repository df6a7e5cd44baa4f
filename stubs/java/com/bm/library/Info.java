/*
 * Stand-in for the bm PhotoView library (package com.bm.library, which no registry serves):
 * Info, where a PhotoView was on the screen (left, top, width, height), taken by getInfo and used
 * as the start or end of its zoom animations.
 */
package com.bm.library;

public class Info {

    /**
     * Four ints only; the library's Info also keeps scale and rotation.
     */
    final int left;
    final int top;
    final int width;
    final int height;

    Info(int left, int top, int width, int height) {
        this.left = left;
        this.top = top;
        this.width = width;
        this.height = height;
    }
}
