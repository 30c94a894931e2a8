/*
 * Converts the current JSON value into a char array for fastjson. A string gives its own
 * characters, an integer gives its decimal digits, and any other value is parsed in full and
 * turned back into JSON text, with null kept as null. The interface method ignores the target type
 * and field name and just calls the static one.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.DefaultJSONParser;
import com.alibaba.fastjson.parser.JSONLexer;
import com.alibaba.fastjson.parser.JSONToken;
import com.alibaba.fastjson.parser.deserializer.ObjectDeserializer;

import java.lang.reflect.Type;

public class CharArrayDeserializer implements ObjectDeserializer {

  public final static CharArrayDeserializer instance = new CharArrayDeserializer();

  public CharArrayDeserializer() {

  }

  @Override
  @SuppressWarnings("unchecked")
  public <T> T deserialze(DefaultJSONParser parser, Type type, Object fieldName) {

    return (T) deserialze(parser);
  }

  @SuppressWarnings("unchecked")
  public static <T> T deserialze(DefaultJSONParser parser) {
    final JSONLexer lexer = parser.getLexer();

    char[] chars;
    if (lexer.token() == JSONToken.LITERAL_STRING) {
      String strVal = lexer.stringVal();
      // Reading a literal does not move the lexer, so it is advanced by hand, with a comma as the
      // expected next token, before the caller goes on.
      lexer.nextToken(JSONToken.COMMA);
      chars = strVal.toCharArray();
    } else if (lexer.token() == JSONToken.LITERAL_INT) {
      Number intVal = lexer.integerValue();
      lexer.nextToken(JSONToken.COMMA);
      // For example, the integer 42 becomes the two characters '4' and '2'.
      chars = intVal.toString().toCharArray();
    } else {
      Object objVal = parser.parse();

      // parse() has already consumed every token of the value, so no nextToken call is needed;
      // objects and arrays come back as their JSON text.
      chars = objVal == null ? null : JSON.toJSONString(objVal).toCharArray();
    }

    return (T) chars;
  }

  @Override
  public int getFastMatchToken() {
    // Tells the parser that a string literal is the token this deserializer expects first.
    return JSONToken.LITERAL_STRING;
  }
}
