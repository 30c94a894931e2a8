package unnamed;

/**
 * The call that the call screen shows: the peer's account and, once connected, the
 * SystemClock.elapsedRealtime at which it started.
 */
public interface CallInfo {
    String getAccount();

    long getStartTime();
}
