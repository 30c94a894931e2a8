package unnamed;

import java.lang.reflect.Type;
import java.text.DateFormat;
import java.text.ParseException;
import java.util.Date;

/**
 * Converts a JSON value to a Date. Null and "" give null, numbers are epoch milliseconds. Strings
 * try ISO, then the parser's format, then milliseconds.
 */
public class DateTypeAdapter extends BaseTypeAdapter
                             implements ObjectDeserializer {
    public final static DateTypeAdapter INSTANCE = new DateTypeAdapter();

    @SuppressWarnings("unchecked")
    @Override
    protected <T> T parse(JsonParser parser, Type type, Object fieldName,
                          Object value) {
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
                JsonScanner scanner = new JsonScanner(intString);
                try {
                    // An ISO match returns at once, and the finally block still closes the
                    // scanner.
                    if (scanner.matchIsoDate(false)) {
                        date = scanner.getCalendar().getTime();
                        return (T) date;
                    }
                } finally {
                    scanner.close();
                }

                DateFormat dateFormat = parser.getDateFormat();
                try {
                    date = dateFormat.parse(intString);
                } catch (ParseException e) {
                    long longVal = Long.parseLong(intString);
                    date = new Date(longVal);
                }
            }
        } else {
            throw new JsonException("parse error");
        }

        return (T) date;
    }

    @Override
    public int getTypeCode() {
        return 2;
    }

}
