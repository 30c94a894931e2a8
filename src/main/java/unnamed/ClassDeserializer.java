package unnamed;

import java.lang.reflect.Type;

/**
 * Resolves a class name to its {@link Class}; a null value yields null.
 */
public class ClassDeserializer implements cm {
    public static final ClassDeserializer INSTANCE = new ClassDeserializer();

    @Override
    public <T> T a(as parser, Type type, Object fieldName) {
        au lexer = parser.n();
        Class clazz = null;

        // Code 8 is consumed and gives null; any code other than 4 throws ag.
        if (lexer.d() == 8) {
            lexer.a();
        } else {
            if (lexer.d() != 4) {
                throw new ag("expect className");
            }

            String className = lexer.z();
            // The lexer moves on before fy.a runs on the name.
            lexer.a(16);
            clazz = fy.a(className);
        }

        return (T) clazz;
    }

    @Override
    public int a() {
        return 4;
    }
}
