/*
 * Acts as a fastjson ObjectDeserializer. deserialze lets the parser read the next value, and a
 * non-null result is converted with TypeUtils.castToChar, so a field using this deserializer ends
 * up holding a Character. getFastMatchToken reports LITERAL_STRING as the expected token.
 */
package unnamed;

import com.alibaba.fastjson.parser.DefaultJSONParser;
import com.alibaba.fastjson.parser.deserializer.ObjectDeserializer;
import com.alibaba.fastjson.util.TypeUtils;
import com.alibaba.fastjson.parser.JSONToken;

import java.lang.reflect.Type;

public class ObjectValueDeserializer implements ObjectDeserializer {
    public static final ObjectValueDeserializer INSTANCE = new ObjectValueDeserializer();

    @Override
    public <T> T deserialze(DefaultJSONParser parser, Type type, Object fieldName) {
        final Object value;
        value = parser.parse();

        // A null parsed value stays null instead of being passed to TypeUtils.castToChar.
        return (T) (value == null ? null : TypeUtils.castToChar(value));
    }

    @Override
    public int getFastMatchToken() {
        return JSONToken.LITERAL_STRING;
    }
}
