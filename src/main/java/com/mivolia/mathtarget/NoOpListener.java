package com.mivolia.mathtarget;

import b.d.b.b.a.x.b_2;
import b.d.b.b.a.x.c_2;

/**
 * Shared stateless listener whose callback does nothing with the status.
 */
public final class NoOpListener implements c_2 {
  public static final NoOpListener INSTANCE = new NoOpListener();
  @Override
  public final void a(b_2 status) {
    // no-op
  }
}
