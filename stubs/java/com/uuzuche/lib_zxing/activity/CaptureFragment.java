/*
 * Stand-in for zxing-library (yipianfengye, package com.uuzuche.lib_zxing), which no registry serves.
 * Stands for its activity.CaptureFragment, the live camera scanner. The camera is not rebuilt:
 * the fragment shows the layout set by CodeUtils.setFragmentArgs (or nothing) and never reads a
 * code, so its callback is never told anything.
 */
package com.uuzuche.lib_zxing.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class CaptureFragment extends Fragment {

    static final String LAYOUT_ID = "layout_id";

    private CodeUtils.AnalyzeCallback analyzeCallback;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        if (args != null && args.getInt(LAYOUT_ID) != 0) {
            return inflater.inflate(args.getInt(LAYOUT_ID), container, false);
        }
        return new View(inflater.getContext());
    }

    /**
     * The callback is only kept, where the library's fragment calls onAnalyzeSuccess or
     * onAnalyzeFailed once the camera reads a code.
     */
    public void setAnalyzeCallback(CodeUtils.AnalyzeCallback analyzeCallback) {
        this.analyzeCallback = analyzeCallback;
    }
}
