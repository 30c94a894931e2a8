package unnamed;

import com.alibaba.fastjson.parser.DefaultJSONParser;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.parser.JSONLexer;
import com.alibaba.fastjson.parser.deserializer.ObjectDeserializer;
import com.alibaba.fastjson.util.TypeUtils;
import com.alibaba.fastjson.parser.JSONToken;

import java.lang.reflect.Type;

/**
 * Resolves a class name to its {@link Class}; a null value yields null.
 */
public class ClassDeserializer implements ObjectDeserializer {
    public static final ClassDeserializer INSTANCE = new ClassDeserializer();

    @Override
    public <T> T deserialze(DefaultJSONParser parser, Type type, Object fieldName) {
        JSONLexer lexer = parser.getLexer();
        Class clazz = null;

        // A null token is consumed and gives null; any token but a string throws JSONException.
        if (lexer.token() == JSONToken.NULL) {
            lexer.nextToken();
        } else {
            if (lexer.token() != JSONToken.LITERAL_STRING) {
                throw new JSONException("expect className");
            }

            String className = lexer.stringVal();
            // The lexer moves on before TypeUtils.loadClass runs on the name.
            lexer.nextToken(JSONToken.COMMA);
            clazz = TypeUtils.loadClass(className);
        }

        return (T) clazz;
    }

    @Override
    public int getFastMatchToken() {
        return JSONToken.LITERAL_STRING;
    }
}
