// Stand-in for AndroidEventBus's ThreadMode (org.simple:androideventbus, not on Maven Central).
package org.simple.eventbus;

/** Where a subscriber method runs: the main thread, the posting thread, or a background thread. */
public enum ThreadMode {
    MAIN, POST, ASYNC
}
