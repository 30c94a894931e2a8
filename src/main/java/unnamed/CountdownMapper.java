/*
 * Maps each interval tick to the seconds left out of 60, so ticks 0, 1, …, 60 become 60, 59, …, 0.
 */
package unnamed;

import rx.functions.Func1;

final class CountdownMapper implements Func1 {
  private static final CountdownMapper INSTANCE = new CountdownMapper();

  private CountdownMapper() {
  }

  public static Func1 getInstance() {
    return INSTANCE;
  }

  @Override
  public Object call(Object tick) {
    return Integer.valueOf(60 - (int) ((Long) tick).longValue());
  }
}
