/*
 * File-upload row with a title, a file-name text and a button, and it holds no file data itself.
 * Tapping the button hands this view to the registered UpdateFileListener, which can then fill in
 * the name through setUpdateFileName. The row does not implement BaseRigisterView, so it takes no
 * part in getStringForUrl validation.
 */
package com.ralnoto.ui.member.view.rigisterview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralnoto.ui.member.R;

public class UpdateFileView extends FrameLayout {

    private LinearLayout updateFileButton;
    private TextView updateFileName;
    private TextView updateFileTitle;

    /**
     * Callbacks receive the calling view, so one listener can serve several rows and update the
     * right one. Only updateData is triggered here, by the button.
     */
    public interface UpdateFileListener {
        void updateData(UpdateFileView updateFileView);

        void viewDate(UpdateFileView updateFileView);
    }

    public UpdateFileView(Context context) {
        super(context);
        initView();
    }

    public UpdateFileView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public UpdateFileView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        setBackgroundColor(Color.WHITE);
        View view = View.inflate(getContext(), R.layout.view_update_file, this);
        this.updateFileButton = (LinearLayout) view.findViewById(R.id.update_file_button);
        this.updateFileName = (TextView) view.findViewById(R.id.update_file_name);
        this.updateFileTitle = (TextView) view.findViewById(R.id.update_file_title);
        updateFileButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps made before setUpdateFileListener is called are ignored.
                if (listener != null) {
                    listener.updateData(UpdateFileView.this);
                }
            }
        });
    }

    public void setUpdateFileName(String updateFileName) {
        this.updateFileName.setText(updateFileName);
    }

    /**
     * Sets the hint, which shows only while no file name text is set.
     */
    public void hintUpdateFileName(String updateFileName) {
        this.updateFileName.setHint(updateFileName);
    }

    /**
     * Writes the title text view, and getUpdateFileButton reads the same text back.
     */
    public void setUpdateFileButton(String updateFileButton) {
        this.updateFileTitle.setText(updateFileButton);
    }

    public String getUpdateFileButton() {
        return updateFileTitle.getText().toString();
    }

    public void setUpdateFileListener(UpdateFileListener listener) {
        this.listener = listener;
    }

    /**
     * Null until setUpdateFileListener is called. It can be replaced at any time, and clicks use
     * whichever listener is current.
     */
    private UpdateFileListener listener;
}
