/*
 * Turns a JSON value into a Calendar: DateTypeAdapter parses it as a Date, and that instant is set
 * on a new Calendar with the default time zone and locale, and INSTANCE gives one shared
 * deserializer.
 */
package unnamed;

import com.alibaba.fastjson.parser.DefaultJSONParser;
import com.alibaba.fastjson.parser.deserializer.ObjectDeserializer;
import com.alibaba.fastjson.parser.JSONToken;

import java.lang.reflect.Type;
import java.util.Calendar;
import java.util.Date;

public class CalendarDeserializer implements ObjectDeserializer {
    public static final CalendarDeserializer INSTANCE = new CalendarDeserializer();

    @Override
    @SuppressWarnings("unchecked")
    public <T> T deserialze(final DefaultJSONParser parser, final Type type, final Object fieldName) {
        Date date = (Date) DateTypeAdapter.INSTANCE.parse(parser, type, fieldName);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return (T) calendar;
    }

    @Override
    public int getFastMatchToken() {
        // LITERAL_INT is the token fastjson may test first, so a numeric timestamp is the expected
        // quick path.
        return JSONToken.LITERAL_INT;
    }
}
