package unnamed;

import java.lang.reflect.Type;
import java.util.Map;

public class BooleanDeserializer extends BaseTypeDeserializer {
    public BooleanDeserializer(ParserConfig config, Class<?> clazz, GenericInfo genericInfo){
        super(clazz, genericInfo);
    }
    
    @Override
    public void deserialize(JsonParser parser, Object object, Type fieldType, Map<String, Object> fieldValues) {
        final JsonLexer lexer = parser.getLexer();
        if (lexer.token() == 6) {
            lexer.nextToken(16);
            if (object == null) {
                fieldValues.put(genericInfo.getName(), Boolean.TRUE);
            } else {
                setValue(object, true);
            }
        }else if (lexer.token() == 2) {
            final int val = lexer.intValue();
            lexer.nextToken(16);
            final boolean flag = val == 1;
            if (object == null) {
                fieldValues.put(genericInfo.getName(), flag);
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
                fieldValues.put(genericInfo.getName(), Boolean.FALSE);
            } else {
                setValue(object, false);
            }
        } else {
            final Boolean booleanValue = TypeUtils.castToBoolean(parser.parse());
            if (booleanValue != null || getFieldClass() != Boolean.TYPE) {
                if (object == null) {
                    fieldValues.put(genericInfo.getName(), booleanValue);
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
