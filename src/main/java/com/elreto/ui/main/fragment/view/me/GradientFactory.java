/*
 * Returns a linear gradient shader from the start colour to the end colour, and the orientation
 * code picks its direction: 0 top to bottom, 1 bottom to top, 2 left to right, 3 right to left.
 */
package com.elreto.ui.main.fragment.view.me;

import android.graphics.LinearGradient;
import android.graphics.Shader;

class GradientFactory {


    static Shader createGradient(int mStartColor , int  mEndColor,int mGradientOrientation,int width,int height){
        switch (mGradientOrientation){
            case 0:
                // CLAMP repeats each end colour beyond the gradient's end points.
                return new LinearGradient(0, 0, 0, height,
                        mStartColor, mEndColor, Shader.TileMode.CLAMP);
            case 1:
                return new LinearGradient(0, height, 0, 0,
                        mStartColor, mEndColor, Shader.TileMode.CLAMP);
            case 2:
                return new LinearGradient(0, 0, width, 0,
                        mStartColor, mEndColor, Shader.TileMode.CLAMP);
            case 3:
                return new LinearGradient(width, 0, 0, 0,
                        mStartColor, mEndColor, Shader.TileMode.CLAMP);
            default:
                return new LinearGradient(0, 0, height, 0,
                        mStartColor, mEndColor, Shader.TileMode.CLAMP);

        }
    }




}
