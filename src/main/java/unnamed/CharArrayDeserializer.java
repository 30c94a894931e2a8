package unnamed;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.DefaultJSONParser;
import com.alibaba.fastjson.parser.JSONLexer;
import com.alibaba.fastjson.parser.deserializer.ObjectDeserializer;

import java.lang.reflect.Type;

public class CharArrayDeserializer implements ObjectDeserializer {

  public final static CharArrayDeserializer a = new CharArrayDeserializer();

  public CharArrayDeserializer() {

  }

  @Override
  @SuppressWarnings("unchecked")
  public <T> T deserialze(DefaultJSONParser parser, Type type, Object fieldName) {

    return (T) a(parser);
  }

  @SuppressWarnings("unchecked")
  public static <T> T a(DefaultJSONParser parser) {
    final JSONLexer lexer = parser.getLexer();

    char[] chars;
    // 4: string literal, 2: integer literal, 16: comma expected next
    if (lexer.token() == 4) {
      String strVal = lexer.stringVal();
      lexer.nextToken(16);
      chars = strVal.toCharArray();
    } else if (lexer.token() == 2) {
      Number intVal = lexer.integerValue();
      lexer.nextToken(16);
      chars = intVal.toString().toCharArray();
    } else {
      Object objVal = parser.parse();

      chars = objVal == null ? null : JSON.toJSONString(objVal).toCharArray();
    }

    return (T) chars;
  }

  @Override
  public int getFastMatchToken() {
    // string literal
    return 4;
  }
}
