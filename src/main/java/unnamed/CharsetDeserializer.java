package unnamed;

import java.lang.reflect.Type;
import java.nio.charset.Charset;

/**
 * Turns a charset name into a {@link Charset}.
 */
public class CharsetDeserializer implements cm {
    public static final CharsetDeserializer INSTANCE = new CharsetDeserializer();

    @Override
    public <T> T a(as parser, Type type, Object fieldName) {
        Object value = parser.l();
        // Null stays null; a non-String fails the cast, and an unknown name makes Charset.forName
        // throw.
        return value == null ? null : (T) Charset.forName((String) value);
    }

    @Override
    public int a() {
        return 4;
    }
}
