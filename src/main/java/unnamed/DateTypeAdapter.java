/*
 * Deserializes JSON values into java.util.Date for fastjson: the inherited deserialze reads the
 * raw value and passes it to cast, which converts it by its runtime type. INSTANCE is one shared
 * instance, and parse is a public entry point into the same path.
 */
package unnamed;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.parser.DefaultJSONParser;
import com.alibaba.fastjson.parser.JSONScanner;
import com.alibaba.fastjson.parser.deserializer.AbstractDateDeserializer;
import com.alibaba.fastjson.parser.deserializer.ObjectDeserializer;
import com.alibaba.fastjson.parser.JSONToken;

import java.lang.reflect.Type;
import java.text.DateFormat;
import java.text.ParseException;
import java.util.Date;

public class DateTypeAdapter extends AbstractDateDeserializer
                             implements ObjectDeserializer {
    public final static DateTypeAdapter INSTANCE = new DateTypeAdapter();

    @SuppressWarnings("unchecked")
    @Override
    protected <T> T cast(DefaultJSONParser parser, Type type, Object fieldName,
                          Object value) {
        // Dispatch by type: null and the empty string give null, a Date passes through, a Number
        // is read as epoch milliseconds, and a String is tried as ISO-8601, then with the parser's
        // DateFormat, then as a long of milliseconds; any other type throws JSONException.
        Date date = null;
        if (value == null) {
            date = null;
        } else if (value instanceof Date) {
            date = (Date) value;
        } else if (value instanceof Number) {
            date = new Date(((Number) value).longValue());
        } else if (value instanceof String) {
            String intString = (String) value;
            if (intString.length() == 0) {
                date = null;
            } else {
                JSONScanner scanner = new JSONScanner(intString);
                try {
                    if (scanner.scanISO8601DateIfMatch(false)) {
                        date = scanner.getCalendar().getTime();
                        return (T) date;
                    }
                } finally {
                    // The finally closes the scanner both on the early return and before falling
                    // through to the DateFormat attempt.
                    scanner.close();
                }

                DateFormat dateFormat = parser.getDateFormat();
                try {
                    date = dateFormat.parse(intString);
                } catch (ParseException e) {
                    // Reached only when the DateFormat rejects the text; text that is neither in
                    // that format nor a decimal long makes Long.parseLong throw
                    // NumberFormatException, which leaves cast uncaught.
                    long longVal = Long.parseLong(intString);
                    date = new Date(longVal);
                }
            }
        } else {
            throw new JSONException("parse error");
        }

        return (T) date;
    }

    @Override
    public int getFastMatchToken() {
        return JSONToken.LITERAL_INT;
    }

    /** The date that the parser reads next, as CalendarDeserializer asks for it. */
    public <T> T parse(DefaultJSONParser parser, Type type, Object fieldName) {
        return deserialze(parser, type, fieldName);
    }

}
