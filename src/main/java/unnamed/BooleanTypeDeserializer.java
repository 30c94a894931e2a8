/*
 * A fastjson deserializer that turns JSON true or false, integers and other parsed values into a
 * Boolean. When the requested type is AtomicBoolean, it returns a new AtomicBoolean instead.
 */
package unnamed;

import com.alibaba.fastjson.parser.DefaultJSONParser;
import com.alibaba.fastjson.parser.JSONLexer;
import com.alibaba.fastjson.parser.deserializer.ObjectDeserializer;
import com.alibaba.fastjson.util.TypeUtils;
import com.alibaba.fastjson.parser.JSONToken;

import java.lang.reflect.Type;
import java.util.concurrent.atomic.AtomicBoolean;

public class BooleanTypeDeserializer implements ObjectDeserializer {
  public static final BooleanTypeDeserializer INSTANCE = new BooleanTypeDeserializer();

  // Reads a true or false token, an integer (1 means true) or any other parsed value as a boolean.
  @Override
  public <T> T deserialze(DefaultJSONParser parser, Type type, Object fieldName) {
    final JSONLexer lexer = parser.getLexer();
    Object value;
    if (lexer.token() == JSONToken.TRUE) {
      value = Boolean.TRUE;
      // Moves the lexer past the value and tells it that a comma is the likely next token.
      lexer.nextToken(JSONToken.COMMA);
    } else if (lexer.token() == JSONToken.FALSE) {
      value = Boolean.FALSE;
      lexer.nextToken(JSONToken.COMMA);
    } else if (lexer.token() == JSONToken.LITERAL_INT) {
      int intValue = lexer.intValue();
      lexer.nextToken(JSONToken.COMMA);
      // Only 1 maps to true; 0, 2 and -1 all give false.
      if (intValue == 1) {
        value = Boolean.TRUE;
      } else {
        value = Boolean.FALSE;
      }
    } else {
      Object obj = parser.parse();
      if (obj == null) {
        // A null value returns null here, even when an AtomicBoolean was requested.
        return null;
      }
      value = TypeUtils.castToBoolean(obj);
    }

    if (type == AtomicBoolean.class) {
      return (T) new AtomicBoolean(((Boolean) value).booleanValue());
    }

    return (T) value;
  }

  @Override
  public int getFastMatchToken() {
    // Reports TRUE as the token this deserializer expects to match quickly.
    return JSONToken.TRUE;
  }
}
