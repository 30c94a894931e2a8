/*
 * A single shared, stateless Action1 that logs each error at debug level with the isInBlackList
 * message, tagged with the MessageSendPresenter class.
 */
package unnamed;

import rx.functions.Action1;

final class BlacklistErrorLogger implements Action1 {
  private static final BlacklistErrorLogger INSTANCE = new BlacklistErrorLogger();

  private BlacklistErrorLogger() {
  }

  public static Action1 getInstance() {
    return INSTANCE;
  }

  @Override
  public void call(Object error) {
    Logger.d(MessageSendPresenter.class, "isInBlackList:{}", (Throwable) error);
  }
}
