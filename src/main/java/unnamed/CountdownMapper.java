package unnamed;

final class CountdownMapper implements Mapper {
  private static final CountdownMapper INSTANCE = new CountdownMapper();

  private CountdownMapper() {
  }

  public static Mapper getInstance() {
    return INSTANCE;
  }

  @Override
  public Object call(Object throwable) {
    return Integer.valueOf(60 - (int) ((Long) throwable).longValue());
  }
}
