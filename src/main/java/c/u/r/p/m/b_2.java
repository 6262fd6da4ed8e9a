/*
 * Creates a main-looper Handler and two executors: c posts every task to that Handler's queue,
 * while a wraps the constructor's executor in h_2.
 */
package c.u.r.p.m;

import android.os.Handler;
import android.os.Looper;

import c.u.r.p.h_2;

import java.util.concurrent.Executor;

public class b_2 implements a {
    public final Handler b;
    public final Executor c;
    public final Executor a;

    public b_2(Executor executor) {
        this.b = new Handler(Looper.getMainLooper());
        // Runs submitted tasks on the main thread.
        this.c = new Executor() {
            @Override
            public void execute(Runnable runnable) {
                // post only queues the task, so execute returns before the task runs, even when
                // called on the main thread.
                b_2.this.b.post(runnable);
            }
        };
        this.a = new h_2(executor);
    }
}
