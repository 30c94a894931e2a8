package unnamed;

import com.alibaba.fastjson.parser.DefaultJSONParser;
import com.alibaba.fastjson.parser.deserializer.FieldDeserializer;
import com.alibaba.fastjson.util.FieldInfo;
import com.alibaba.fastjson.parser.JSONLexer;
import com.alibaba.fastjson.parser.ParserConfig;
import com.alibaba.fastjson.util.TypeUtils;

import java.lang.reflect.Type;
import java.util.Map;

public class BooleanDeserializer extends FieldDeserializer {
    public BooleanDeserializer(ParserConfig config, Class<?> clazz, FieldInfo fieldInfo){
        super(clazz, fieldInfo);
    }
    
    @Override
    public void parseField(DefaultJSONParser parser, Object object, Type fieldType, Map<String, Object> fieldValues) {
        final JSONLexer lexer = parser.getLexer();
        if (lexer.token() == 6) {
            lexer.nextToken(16);
            if (object == null) {
                fieldValues.put(fieldInfo.getName(), Boolean.TRUE);
            } else {
                setValue(object, true);
            }
        }else if (lexer.token() == 2) {
            final int val = lexer.intValue();
            lexer.nextToken(16);
            final boolean flag = val == 1;
            if (object == null) {
                fieldValues.put(fieldInfo.getName(), flag);
            } else {
                setValue(object, flag);
            }
        } else if (lexer.token() == 8) {
            lexer.nextToken(16);
            if (getFieldClass() != Boolean.TYPE && object != null) {
                setValue(object, null);
            }
        } else if (lexer.token() == 7) {
            lexer.nextToken(16);
            if (object == null) {
                fieldValues.put(fieldInfo.getName(), Boolean.FALSE);
            } else {
                setValue(object, false);
            }
        } else {
            final Boolean booleanValue = TypeUtils.castToBoolean(parser.parse());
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
        return 6;
    }
}
