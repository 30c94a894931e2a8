package unnamed;

import com.alibaba.fastjson.parser.DefaultJSONParser;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.parser.deserializer.ObjectDeserializer;
import com.alibaba.fastjson.parser.JSONToken;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.TreeSet;

public class CollectionTypeDeserializer implements ObjectDeserializer {

    public final static CollectionTypeDeserializer INSTANCE = new CollectionTypeDeserializer();

    @Override
    public <T> T deserialze(DefaultJSONParser parser, Type type, Object fieldName) {
        Collection list;
        if (parser.getLexer().token() == JSONToken.NULL) {
            parser.getLexer().nextToken(JSONToken.COMMA);
            return (T) null;
        } else {

            Class rawClass = (Class) this.getRawClass(type);
            // Order matters: the first type the declared class accepts wins. Collection or Set
            // gets a HashSet, SortedSet a TreeSet, List an ArrayList.
            if (rawClass == AbstractCollection.class) {
                list = new ArrayList();
            } else if (rawClass.isAssignableFrom(HashSet.class)) {
                list = new HashSet();
            } else if (rawClass.isAssignableFrom(LinkedHashSet.class)) {
                list = new LinkedHashSet();
            } else if (rawClass.isAssignableFrom(TreeSet.class)) {
                list = new TreeSet();
            } else if (rawClass.isAssignableFrom(ArrayList.class)) {
                list = new ArrayList();
            } else {
                try {
                    // Any other type needs an accessible no-arg constructor; any failure becomes a
                    // JSONException.
                    list = (Collection) rawClass.newInstance();
                } catch (Exception e) {
                    throw new JSONException("create instane error, class " + rawClass.getName());
                }
            }

            // Raw types read items as Object; only the first type argument is used.
            Type itemType = type instanceof ParameterizedType ? ((ParameterizedType) type).getActualTypeArguments()[0] : Object.class;
            parser.parseArray((Type) itemType, (Collection) list, fieldName);
        }

        return (T) list;
    }

    public Class<?> getRawClass(Type type) {
        if (type instanceof Class) {
            return (Class) type;
        } else if (type instanceof ParameterizedType) {
            return this.getRawClass(((ParameterizedType) type).getRawType());
        } else {
            // Wildcards, type variables and generic array types are rejected here.
            throw new JSONException("TODO");
        }
    }

    @Override
    public int getFastMatchToken() {
        return JSONToken.LBRACKET;
    }
}
