/*
 * Deserializes a fastjson value into a java.nio.charset.Charset through one shared instance with
 * no fields. The parser reads the value and Charset.forName resolves it.
 */
package unnamed;

import com.alibaba.fastjson.parser.DefaultJSONParser;
import com.alibaba.fastjson.parser.deserializer.ObjectDeserializer;
import com.alibaba.fastjson.parser.JSONToken;

import java.lang.reflect.Type;
import java.nio.charset.Charset;

/**
 * Turns a charset name into a {@link Charset}.
 */
public class CharsetDeserializer implements ObjectDeserializer {
    public static final CharsetDeserializer INSTANCE = new CharsetDeserializer();

    @Override
    public <T> T deserialze(DefaultJSONParser parser, Type type, Object fieldName) {
        Object value = parser.parse();
        // A JSON null gives null. A non-string value fails the String cast, and an unknown charset
        // name makes Charset.forName throw.
        return value == null ? null : (T) Charset.forName((String) value);
    }

    @Override
    public int getFastMatchToken() {
        return JSONToken.LITERAL_STRING;
    }
}
