package app.views;

import step.counter.gps.tracker.walking.pedometer.views.WaterProgressView;

/**
 * 进度条回退的任务
 */
public class WaterProgressDecrementTask implements Runnable {

    public final WaterProgressView view;

    public WaterProgressDecrementTask(WaterProgressView view) {
        this.view = view;
    }

    @Override
    public void run() {
        this.view.setProgress(this.view.progress); // 更新当前进度
        // Returns without reposting once progress is at or below 0, so a late run only redraws.
        if (this.view.progress <= 0) {
            return;
        }//回退的时候速度要快一点
        // Steps are 2 below 10 and 7 otherwise, every 10 ms; e.g. 30 goes 23, 16, 9, 7, 5, 3, 1,
        // then -1.
        if (this.view.progress < 10) {
            this.view.progress = this.view.progress - 2;
        } else {
            this.view.progress = this.view.progress - 7;
        }
        if (this.view.progress > 0) {
            this.view.handler.postDelayed(this, 10);
        } else {
            // Undershoot is clamped to 0; listeners see onCancel before the final onProgress(0).
            this.view.progress = 0;
            if (this.view.listener != null) {
                this.view.listener.onCancel();//取消完成
            }
        }
        if (this.view.listener != null) {
            this.view.listener.onProgress(this.view.progress);
        }
    }
}
