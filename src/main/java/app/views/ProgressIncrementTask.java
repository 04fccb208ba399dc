/*
 * Adds 1 to a LongClickProgressView's progress per run and reposts itself on the view's handler
 * after 1 ms while progress is below maxProgress. At maxProgress it resets the field to 0 and
 * calls onFinish.
 */
package app.views;

import step.counter.gps.tracker.walking.pedometer.views.LongClickProgressView;

/**
 * 进度条增加的任务
 */
public class ProgressIncrementTask implements Runnable {

    public final LongClickProgressView view;

    public ProgressIncrementTask(LongClickProgressView view) {
        this.view = view;
    }

    @Override
    public void run() {
        // The decrement task reads and writes this same field, starting from whatever value it
        // holds.
        this.view.progress = this.view.progress + 1;
        this.view.setProgress(this.view.progress); // 更新当前进度
        if (this.view.listener != null) {
            this.view.listener.onProgress(this.view.progress);
        }
        if (this.view.progress < this.view.maxProgress) {
            this.view.handler.postDelayed(this, 1);
        } else {
            this.view.progress = 0;
            if (this.view.listener != null) {
                this.view.listener.onFinish(); // 结束
            }
        }
    }
}
