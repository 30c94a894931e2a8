package unnamed;

/**
 * Holds no state, so one shared instance logs every blacklist-check failure.
 */
final class BlacklistErrorLogger implements ciu {
  private static final BlacklistErrorLogger INSTANCE = new BlacklistErrorLogger();

  private BlacklistErrorLogger() {
  }

  public static ciu getInstance() {
    return INSTANCE;
  }

  @Override
  public void call(Object error) {
    Logger.d(MessageSendPresenter.class, "isInBlackList:{}", (Throwable) error);
  }
}
