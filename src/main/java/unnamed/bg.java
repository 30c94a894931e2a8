package unnamed;

import java.lang.reflect.Type;
import java.math.BigDecimal;

/**
 * Deserializer that yields a BigDecimal, or null when the parsed value is null.
 */
public class bg implements cm {

    public final static bg a = new bg();

    @Override
    @SuppressWarnings("unchecked")
    public <T> T a(as parser, Type clazz, Object fieldName) {
        return (T) bg.a(parser);
    }

    @SuppressWarnings("unchecked")
    public static <T> T a(as parser) {
        au lexer = parser.n();

        BigDecimal decimalValue;
        // token 2 carries a long value, token 3 a decimal value
        if (lexer.d() == 2) {
            // A long is widened exactly, for example 42 becomes BigDecimal 42 with scale 0.
            long longValue = lexer.F();
            lexer.a(16);
            decimalValue = new BigDecimal(longValue);
        } else if (lexer.d() == 3) {
            decimalValue = lexer.G();
            lexer.a(16);
        } else {
            Object value = parser.l();
            // A null value returns null rather than a BigDecimal.
            if (value == null) {
                return null;
            }
            decimalValue = fy.e(value);
        }

        return (T)decimalValue;
    }

    @Override
    public int a() {
        return 2;
    }
}
