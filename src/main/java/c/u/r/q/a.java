/*
 * Runnable that, while synchronized on the worker's h, calls the worker's b if its i flag is set,
 * else passes the held future to j.l.
 */
package c.u.r.q;

import androidx.work.impl.workers.ConstraintTrackingWorker;

public class a implements Runnable {

  public final ConstraintTrackingWorker d;
  public final b.d.c.a.a.a c;

  public a(ConstraintTrackingWorker worker, b.d.c.a.a.a future) {
    this.d = worker;
    this.c = future;
  }

  @Override
  public void run() {
    final Object object = d.h;
    synchronized (object) {
      if (d.i) {
        d.b();
      } else {
        d.j.l(c);
      }
      return;
    }
  }
}
