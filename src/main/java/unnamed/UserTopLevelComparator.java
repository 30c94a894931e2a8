package unnamed;

import com.velronia.chat.bean.UserInfo;

import java.util.Comparator;

final class UserTopLevelComparator implements Comparator {
  private static final UserTopLevelComparator INSTANCE = new UserTopLevelComparator();

  private UserTopLevelComparator() {
  }

  public static Comparator getInstance() {
    return INSTANCE;
  }

  // Users with a top level come first.
  @Override
  public int compare(Object first, Object second) {
    UserInfo userInfo1 = (UserInfo) first;
    UserInfo userInfo2 = (UserInfo) second;
    // Never returns 0: the result rests only on the first argument, -1 when its top level exceeds
    // 0.
    if (userInfo1.getTopLvle() > 0) {
      return -1;
    }
    return 1;
  }
}
