/*
 * Shows a white panel with a file name label and a tappable button area, whose label can be set
 * and read back. Taps on that area go to an optional listener. Each constructor builds the views
 * through initView, so the setters work right after construction.
 */
package com.elreto.ui.member.view.rigisterview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elreto.ui.member.R;

public class UpdateFileView extends FrameLayout {
    private LinearLayout buttonLayout;
    private TextView nameText;
    private TextView buttonText;

    /**
     * Null until setUpdateFileListener is called; taps made before then are ignored.
     */
    private OnUpdateFileClickListener listener;

    public UpdateFileView(Context context) {
        super(context);
        initView();
    }

    public String getUpdateFileButton() {
        return buttonText.getText().toString();
    }

    public void setUpdateFileButton(String title) {
        buttonText.setText(title);
    }

    public void setUpdateFileListener(OnUpdateFileClickListener listener) {
        this.listener = listener;
    }

    public void setUpdateFileName(String name) {
        nameText.setText(name);
    }

    private void initView() {
        setBackgroundColor(0xffffffff);
        View v = View.inflate(getContext(), R.layout.view_update_file, this);
        buttonLayout = (LinearLayout) v.findViewById(R.id.update_file_button);
        nameText = (TextView) v.findViewById(R.id.update_file_name);
        buttonText = (TextView) v.findViewById(R.id.update_file_title);
        buttonLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Passes this view so one listener can tell several instances apart.
                    listener.onFileClick(UpdateFileView.this);
                }
            }
        });
    }

    public UpdateFileView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView();
    }

    public UpdateFileView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView();
    }

    /**
     * Receives the view whose button area was tapped.
     */
    public interface OnUpdateFileClickListener {
        void onFileClick(UpdateFileView view);
    }

}
