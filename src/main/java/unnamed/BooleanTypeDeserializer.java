package unnamed;

import java.lang.reflect.Type;
import java.util.concurrent.atomic.AtomicBoolean;

public class BooleanTypeDeserializer implements cm {
  public static final BooleanTypeDeserializer INSTANCE = new BooleanTypeDeserializer();

  // Reads a true or false token, an integer (1 means true) or any other parsed value as a boolean.
  @Override
  public <T> T a(as parser, Type type, Object fieldName) {
    final au lexer = parser.n();
    Object value;
    if (lexer.d() == 6) {
      value = Boolean.TRUE;
      lexer.a(16);
    } else if (lexer.d() == 7) {
      value = Boolean.FALSE;
      lexer.a(16);
    } else if (lexer.d() == 2) {
      int intValue = lexer.r();
      lexer.a(16);
      // Only exactly 1 gives true; 0, 2 or -1 all give false.
      if (intValue == 1) {
        value = Boolean.TRUE;
      } else {
        value = Boolean.FALSE;
      }
    } else {
      Object obj = parser.l();
      // A null value returns null, even when an AtomicBoolean is requested.
      if (obj == null) {
        return null;
      }
      value = fy.o(obj);
    }

    // Any other target type gets the Boolean itself.
    if (type == AtomicBoolean.class) {
      return (T) new AtomicBoolean(((Boolean) value).booleanValue());
    }

    return (T) value;
  }

  @Override
  public int a() {
    return 6;
  }
}
