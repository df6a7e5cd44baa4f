/*
 * Waits on a background thread, then posts the row's deletion to the UI thread.
 */
package com.elreto.ui.member.news;

import android.os.SystemClock;

class DeleteThread extends Thread {
    final int position;
    final MenuItemClickListener listener;

    DeleteThread(MenuItemClickListener listener, int position) {
        this.listener = listener;
        this.position = position;
    }
    
    @Override
    public void run() {
        // post runnable to ui thread
        SystemClock.sleep(400);
        listener.activity.runOnUiThread(new DeleteRunnable(this));
    }
}
