/*
 * Reads a boolean field for fastjson from a JSON true, false, null, integer or any other value. It
 * either sets the value on the target object or, when no object exists yet, stores it in
 * fieldValues under the field's name. Every branch moves the lexer past the value before storing
 * anything.
 */
package unnamed;

import com.alibaba.fastjson.parser.DefaultJSONParser;
import com.alibaba.fastjson.parser.deserializer.FieldDeserializer;
import com.alibaba.fastjson.util.FieldInfo;
import com.alibaba.fastjson.parser.JSONLexer;
import com.alibaba.fastjson.parser.ParserConfig;
import com.alibaba.fastjson.util.TypeUtils;
import com.alibaba.fastjson.parser.JSONToken;

import java.lang.reflect.Type;
import java.util.Map;

public class BooleanDeserializer extends FieldDeserializer {
    public BooleanDeserializer(ParserConfig config, Class<?> clazz, FieldInfo fieldInfo){
        super(clazz, fieldInfo);
    }
    
    @Override
    public void parseField(DefaultJSONParser parser, Object object, Type fieldType, Map<String, Object> fieldValues) {
        final JSONLexer lexer = parser.getLexer();
        if (lexer.token() == JSONToken.TRUE) {
            // The COMMA hint readies the lexer for the separator that normally follows a field
            // value.
            lexer.nextToken(JSONToken.COMMA);
            if (object == null) {
                fieldValues.put(fieldInfo.getName(), Boolean.TRUE);
            } else {
                setValue(object, true);
            }
        }else if (lexer.token() == JSONToken.LITERAL_INT) {
            final int val = lexer.intValue();
            lexer.nextToken(JSONToken.COMMA);
            // Only exactly 1 maps to true, so 0, 2 and -1 all give false.
            final boolean flag = val == 1;
            if (object == null) {
                fieldValues.put(fieldInfo.getName(), flag);
            } else {
                setValue(object, flag);
            }
        } else if (lexer.token() == JSONToken.NULL) {
            lexer.nextToken(JSONToken.COMMA);
            // A JSON null leaves a primitive boolean field untouched and puts nothing in
            // fieldValues, while a Boolean wrapper field is set to null.
            if (getFieldClass() != Boolean.TYPE && object != null) {
                setValue(object, null);
            }
        } else if (lexer.token() == JSONToken.FALSE) {
            lexer.nextToken(JSONToken.COMMA);
            if (object == null) {
                fieldValues.put(fieldInfo.getName(), Boolean.FALSE);
            } else {
                setValue(object, false);
            }
        } else {
            // Any other token is parsed as a general value and converted by
            // TypeUtils.castToBoolean.
            final Boolean booleanValue = TypeUtils.castToBoolean(parser.parse());
            // A null conversion result is skipped for a primitive field but stored for a wrapper
            // field.
            if (booleanValue != null || getFieldClass() != Boolean.TYPE) {
                if (object == null) {
                    fieldValues.put(fieldInfo.getName(), booleanValue);
                } else {
                    setValue(object, booleanValue);
                }
            }
        }
    }

    @Override
    public int getFastMatchToken() {
        // Reports TRUE as the expected first token, although parseField also handles the other
        // tokens.
        return JSONToken.TRUE;
    }
}
