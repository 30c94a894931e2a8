/*
 * A Func1 adapter, created through of, that keeps the RegisterPresenter it was given. It casts
 * each incoming item to ResponseBody before the call, so any other type fails with a
 * ClassCastException.
 */
package unnamed;

import okhttp3.ResponseBody;
import rx.functions.Func1;

/**
 * Maps each downloaded ResponseBody to whatever RegisterPresenter.saveAvatarFile returns for it.
 */
final class AvatarSaveFunction implements Func1 {
  private final RegisterPresenter presenter;

  private AvatarSaveFunction(RegisterPresenter presenter) {
    this.presenter = presenter;
  }

  public static Func1 of(RegisterPresenter presenter) {
    return new AvatarSaveFunction(presenter);
  }

  @Override
  public Object call(Object request) {
    return presenter.saveAvatarFile((ResponseBody) request);
  }
}
