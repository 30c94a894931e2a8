/*
 * Reads a JSON value as a BigDecimal for fastjson. Integer literals are read as a long and
 * widened, and float literals are read directly by the lexer. Any other token is parsed
 * generically and converted through TypeUtils, and a parsed null comes back as null.
 */
package unnamed;

import com.alibaba.fastjson.parser.DefaultJSONParser;
import com.alibaba.fastjson.parser.JSONLexer;
import com.alibaba.fastjson.parser.JSONToken;
import com.alibaba.fastjson.parser.deserializer.ObjectDeserializer;
import com.alibaba.fastjson.util.TypeUtils;

import java.lang.reflect.Type;
import java.math.BigDecimal;

public class BigDecimalDeserializer implements ObjectDeserializer {

    public final static BigDecimalDeserializer instance = new BigDecimalDeserializer();

    @Override
    @SuppressWarnings("unchecked")
    public <T> T deserialze(DefaultJSONParser parser, Type clazz, Object fieldName) {
        return (T) deserialze(parser);
    }

    @SuppressWarnings("unchecked")
    public static <T> T deserialze(DefaultJSONParser parser) {
        JSONLexer lexer = parser.getLexer();

        BigDecimal decimalValue;
        if (lexer.token() == JSONToken.LITERAL_INT) {
            long longValue = lexer.longValue();
            // The long is taken before nextToken moves the lexer past the literal, because
            // advancing first would lose the number.
            lexer.nextToken(JSONToken.COMMA);
            decimalValue = new BigDecimal(longValue);
        } else if (lexer.token() == JSONToken.LITERAL_FLOAT) {
            decimalValue = lexer.decimalValue();
            lexer.nextToken(JSONToken.COMMA);
        } else {
            Object value = parser.parse();
            if (value == null) {
                return null;
            }
            decimalValue = TypeUtils.castToBigDecimal(value);
        }

        return (T)decimalValue;
    }

    @Override
    public int getFastMatchToken() {
        // Names integer literals as the token fastjson can match quickly for this type.
        return JSONToken.LITERAL_INT;
    }
}
