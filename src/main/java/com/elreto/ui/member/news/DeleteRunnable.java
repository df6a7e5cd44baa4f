/*
 * Runs on the UI thread to delete the row at the position its DeleteThread carries.
 */
package com.elreto.ui.member.news;

class DeleteRunnable implements Runnable {
    final DeleteThread thread;

    DeleteRunnable(DeleteThread thread) {
        this.thread = thread;
    }
    
    @Override
    public void run() {
        thread.listener.activity.deleteItem(thread.position);
    }
}
