/*
 * Builds closed android Path outlines with one curved edge for a view of the given width and
 * height, chosen by two flags: position 0 or any other value, and mCurveSide 0 or any other value.
 * Most shapes bend that edge with a quadratic Bézier. Its control point lies beyond the edge, so
 * the middle of the curve reaches halfway between the end points and the control point.
 */
package com.elreto.ui.main.fragment.view.me;

import android.graphics.Path;

class CurvePathFactory {



    /**
     * With position 0, side 0, width 100, height 50 and curveHeight 10, the curve runs from (0,40)
     * through control (50,60) to (100,40) and reaches y 50 at x 50. Because width/2 is integer
     * division, width 101 also puts the control at x 50.
     */
    static Path createTopCurve(int width,int height,int curveHeight,int position,int mCurveSide){
        Path path = new Path();
        if (position==0){
            if (mCurveSide==0){
                path.moveTo(0, height - curveHeight);
                path.quadTo((width / 2), height + curveHeight, width, height - curveHeight);
                path.lineTo(width, 0);
                path.lineTo(width, height);
                path.lineTo(0, height);
                path.close();
            }else {
                path.moveTo(0, 0);
                path.lineTo(width, 0);
                path.lineTo(width, curveHeight);
                // The control y is -curveHeight, so an arc that starts and ends at y curveHeight
                // peaks at y 0 in the middle.
                path.quadTo(width / 2, -curveHeight, 0, curveHeight);
                path.lineTo(0, 0);
                path.close();
            }
        }else {
            if (mCurveSide==0){
                path.moveTo(0, height);
                // The control sits 2*curveHeight above the end points, so the middle of the arc
                // rises to height - curveHeight.
                path.quadTo((width / 2), height - curveHeight*2, width, height);
                path.lineTo(width, height);
                path.close();
            }else {
                //绘制背景
                path.moveTo(0, 0);
                path.lineTo(width, 0);
                path.quadTo(width / 2, curveHeight*2, 0, 0);
                path.lineTo(0, 0);
                path.close();
            }
        }

        return path;
    }

    /**
     * Uses the same flags as createTopCurve; with position 0 and side 0 the top edge stays
     * straight and the bottom edge bends down to y height at the middle.
     */
    static Path createBottomCurve(int width,int height,int curveHeight,int position,int mCurveSide){
        Path path = new Path();

        if (position==0){
            if (mCurveSide==0){
                path.moveTo(0, 0);
                path.lineTo(0, height - curveHeight);
                path.quadTo((width / 2), height + curveHeight, width, height - curveHeight);
                path.lineTo(width, 0);
                path.lineTo(0, 0);
                path.close();
            }else {
                path.moveTo(0, height);
                path.lineTo(0, curveHeight);
                path.quadTo(width / 2, -curveHeight, width, curveHeight);
                path.lineTo(width, height);
                path.close();
            }
        }else {
            if (mCurveSide==0){
                path.moveTo(0, 0);
                path.lineTo(0, height);
                path.quadTo((width / 2), height - curveHeight, width, height);
                path.lineTo(width, 0);
                path.lineTo(0, 0);
                path.close();
            }else {
                // The top edge is a cubic from (0,0) to (width, curveHeight). Its first control
                // point equals the start, and its second shares the end's y, so the curve arrives
                // level.
                path.moveTo(0, height);
                path.lineTo(0, 0);
                //第一个控制点是起始点
                //第二个控制点决定弧度，该点的坐标跟随宽和弧高走
                //第三个控制点是结束 点
                path.cubicTo(0, 0, width / 2, curveHeight, width, curveHeight);
                path.lineTo(width, height);
                path.lineTo(0, height);
                path.close();
            }
        }
        return path;
    }



}
