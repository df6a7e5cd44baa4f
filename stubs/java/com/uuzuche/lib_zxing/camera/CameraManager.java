/*
 * Stand-in for zxing-library (yipianfengye, package com.uuzuche.lib_zxing), which no registry serves.
 * Stands for its camera.CameraManager, of which the app only sets FRAME_MARGINTOP, the scan
 * frame's distance from the top. The camera is not rebuilt (see activity.CaptureFragment).
 */
package com.uuzuche.lib_zxing.camera;

public final class CameraManager {

    public static int FRAME_MARGINTOP = -1;
}
