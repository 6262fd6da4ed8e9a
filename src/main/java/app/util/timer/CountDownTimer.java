/*
 * Counts down to a finish time using a Handler message chain, calling onTick at each interval and
 * onFinish once when time runs out. start sets finishTime from millisInFuture and posts the first
 * message. Each message compares finishTime with SystemClock.elapsedRealtime and then finishes,
 * waits out a last partial interval, or ticks and posts the next message. The paused and stopped
 * flags, checked under the timer's monitor, break that chain. resume starts it again from
 * durationMillis.
 */
package app.util.timer;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

public abstract class CountDownTimer {

    public final long countDownInterval;
    public final long millisInFuture;
    /**
     * resume reads this as the time still left; nothing in this class assigns it, so callers store
     * the remaining time here before resuming.
     */
    public long durationMillis;

    public long finishTime;
    public boolean paused = false;
    public boolean stopped = false;

    public Handler tickHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            synchronized (CountDownTimer.this) {
                if (stopped) {
                    return;
                }
                final long msRemaining = finishTime - SystemClock.elapsedRealtime();
                if (msRemaining <= 0) {
                    // A paused timer that passes its finish time does not call onFinish.
                    if (!paused) {
                        onFinish();
                    }
                } else if (msRemaining < countDownInterval) {
                    // Less than one interval is left, so the timer waits out the remainder without
                    // a tick, and the next message reaches the finish branch.
                    sendMessageDelayed(obtainMessage(1), msRemaining);
                } else {
                    // Example: interval 1000 with onTick taking 2300 ms gives a delay of -1300,
                    // which the loop raises to 700, keeping ticks on the interval grid.
                    final long lastTickStart = SystemClock.elapsedRealtime();
                    onTick(msRemaining);
                    // Skip the intervals already used up by onTick.
                    long delay = lastTickStart + countDownInterval - SystemClock.elapsedRealtime();
                    while(delay < 0) delay += countDownInterval;
                    // While paused, no message is posted, so ticking stops until resume posts a
                    // new one.
                    if (!paused) {
                        sendMessageDelayed(obtainMessage(1), delay);
                    }
                }
            }
        }
    };

    public CountDownTimer(long millisInFuture, long countDownInterval) {
        this.millisInFuture = millisInFuture;
        this.countDownInterval = countDownInterval;
    }

    public abstract void onFinish();

    public abstract void onTick(long millisUntilFinished);

    /**
     * Counts durationMillis from now and clears stopped and paused.
     */
    public long resume() {
        finishTime = durationMillis + SystemClock.elapsedRealtime();
        stopped = false;
        paused = false;
        tickHandler.sendMessage(tickHandler.obtainMessage(1));
        return durationMillis;
    }

    public final synchronized CountDownTimer start() {
        // A zero or negative duration calls onFinish at once and posts no message.
        if (millisInFuture <= 0) {
            onFinish();
            return this;
        }
        finishTime = millisInFuture + SystemClock.elapsedRealtime();
        tickHandler.sendMessage(tickHandler.obtainMessage(1));
        paused = false;
        stopped = false;
        return this;
    }
}
