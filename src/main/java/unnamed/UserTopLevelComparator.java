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
    // 0 when both or neither have a top level above 0, so they keep their order; otherwise -1 when
    // the first has one.
    if ((userInfo1.getTopLvle() > 0) == (userInfo2.getTopLvle() > 0)) {
      return 0;
    }
    if (userInfo1.getTopLvle() > 0) {
      return -1;
    }
    return 1;
  }
}
