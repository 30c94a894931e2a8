package unnamed;

import java.lang.reflect.Type;

public class ObjectValueDeserializer implements cm {
    public static final ObjectValueDeserializer INSTANCE = new ObjectValueDeserializer();

    @Override
    public <T> T a(as parser, Type type, Object fieldName) {
        final Object value;
        value = parser.l();

        // A null parsed value stays null instead of being passed to fy.c.
        return (T) (value == null ? null : fy.c(value));
    }

    @Override
    public int a() {
        return 4;
    }
}
