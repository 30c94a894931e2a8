/*
 * Reads a BigInteger from fastjson's token stream. An integer literal is built directly from its
 * digit text. Any other value is parsed generically and converted by TypeUtils, and JSON null
 * gives null.
 */
package unnamed;

import com.alibaba.fastjson.parser.DefaultJSONParser;
import com.alibaba.fastjson.parser.JSONLexer;
import com.alibaba.fastjson.parser.deserializer.ObjectDeserializer;
import com.alibaba.fastjson.util.TypeUtils;
import com.alibaba.fastjson.parser.JSONToken;

import java.lang.reflect.Type;
import java.math.BigInteger;

public class BigIntegerAdapter implements ObjectDeserializer {
    public static final BigIntegerAdapter INSTANCE = new BigIntegerAdapter();

    @Override
    @SuppressWarnings("unchecked")
    public <T> T deserialze(DefaultJSONParser parser, Type type, Object fieldName) {
        return (T) parseBigInteger(parser);
    }

    @SuppressWarnings("unchecked")
    public static <T> T parseBigInteger(DefaultJSONParser parser) {
        T integerValue = null;
        JSONLexer lexer = parser.getLexer();
        if (lexer.token() == JSONToken.LITERAL_INT) {
            // The text must be read before nextToken, which moves the lexer on. Building from the
            // digits keeps values beyond long range exact, e.g. 123456789012345678901.
            String val = lexer.stringVal();
            lexer.nextToken(JSONToken.COMMA);
            integerValue = (T) new BigInteger(val);
        } else {
            Object value = parser.parse();
            if (value != null) {
                integerValue = (T) TypeUtils.castToBigInteger(value);
            }
        }
        return integerValue;
    }

    @Override
    public int getFastMatchToken() {
        return JSONToken.LITERAL_INT;
    }
}
