/*
 * Fills a collection-typed field from a JSON array during fastjson parsing. parseField assigns
 * null for a JSON null. Otherwise it builds an ArrayList through parseItems and stores it on the
 * target object, or in the field map when there is no object yet. parseItems resolves the element
 * type and fetches an element deserializer lazily, caching it along with its fast-match token. It
 * then reads elements until the closing bracket.
 */
package unnamed;

import com.alibaba.fastjson.parser.DefaultJSONParser;
import com.alibaba.fastjson.parser.Feature;
import com.alibaba.fastjson.parser.deserializer.FieldDeserializer;
import com.alibaba.fastjson.util.FieldInfo;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.parser.JSONLexer;
import com.alibaba.fastjson.parser.JSONToken;
import com.alibaba.fastjson.parser.deserializer.ObjectDeserializer;
import com.alibaba.fastjson.parser.ParseContext;
import com.alibaba.fastjson.parser.ParserConfig;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

public class CollectionDeserializer extends FieldDeserializer {
    private final Type itemType;
    /**
     * Set on the first parseItems call that needs it and reused afterwards; itemToken is the token
     * the lexer is told to expect before each element.
     */
    private ObjectDeserializer itemDeserializer;
    private int itemToken;

    public CollectionDeserializer(ParserConfig config, Class<?> clazz, FieldInfo fieldInfo) {
        super(clazz,fieldInfo);
        // The element type comes from the field's first generic argument, e.g. String for
        // List<String>; a raw field falls back to Object.
        if (getFieldType() instanceof ParameterizedType) {
            itemType = ((ParameterizedType) getFieldType()).getActualTypeArguments()[0];
        }  else {
            itemType = Object.class;
        }
    }

    @Override
    public int getFastMatchToken() {
        // Tells the parser that this field's value starts with '['.
        return JSONToken.LBRACKET;
    }

    @Override
    public void parseField(DefaultJSONParser parser, Object object, Type type, Map<String, Object> map) {
        // A JSON null sets the field to null rather than to an empty list.
        if (parser.getLexer().token() == JSONToken.NULL){
            setValue(object,null);
        }else {
            Collection collection = new ArrayList();

            // The context is switched to the owner object and field name while the elements are
            // parsed, so references inside them resolve against this field; the previous context
            // is restored afterwards.
            ParseContext context = parser.getContext();
            parser.setContext(context, object, fieldInfo.getName());
            parseItems(parser, type, collection);
            parser.setContext(context);
            // With no target object, the list goes into the map under the field name.
            if (object == null) {
                map.put(fieldInfo.getName(), collection);
            } else {
                setValue(object, collection);
            }
        }
    }

    public final void parseItems(DefaultJSONParser parser, Type collectionType, Collection collection) {
        Type itemType = this.itemType;
        ObjectDeserializer itemDeserializer = this.itemDeserializer;
        // Resolve a type variable item type against the actual collection type
        if (itemType instanceof TypeVariable
                && collectionType instanceof ParameterizedType) {
            TypeVariable typeVar = (TypeVariable) itemType;
            ParameterizedType paramType = (ParameterizedType) collectionType;

            Class<?> clazz = null;
            if (paramType.getRawType() instanceof Class) {
                clazz = (Class<?>) paramType.getRawType();
            }

            // Example: for a declared item type T and a collectionType of Box<String>, the loop
            // finds T at index 0 of Box's type parameters, and itemType becomes String.
            int paramIndex = -1;
            if (clazz != null) {
                for (int i = 0, size = clazz.getTypeParameters().length; i < size; ++i) {
                    TypeVariable<?> fromTypeVariable
                            = clazz.getTypeParameters()[i];

                    if (fromTypeVariable.getName().equals(typeVar.getName())) {
                        paramIndex = i;
                        break;
                    }
                }
            }

            if (paramIndex != -1) {
                itemType = paramType.getActualTypeArguments()[paramIndex];
                // The resolved deserializer stays local to this call, so the one cached for the
                // declared type is not replaced.
                if (!itemType.equals(this.itemType)) {
                    itemDeserializer = parser.getConfig().getDeserializer(itemType);
                }
            }
        }

        JSONLexer lexer = parser.getLexer();

        // The lexer must already be on '['; any other token throws, naming the token and the
        // requested type.
        if (lexer.token() != JSONToken.LBRACKET) {
            String errorMsg = "exepct '[', but " + JSONToken.name(lexer.token());
            if (collectionType != null) {
                errorMsg += ", type : " + collectionType;
            }
            throw new JSONException(errorMsg);
        }

        // The first use caches the element deserializer and its fast-match token on the instance,
        // so later calls skip the config lookup.
        if (itemDeserializer == null) {
            itemDeserializer = parser.getConfig().getDeserializer(itemType);
            this.itemDeserializer = itemDeserializer;
            itemToken = this.itemDeserializer.getFastMatchToken();
        }

        lexer.nextToken(itemToken);

        for (int i = 0; ; ++i) {
            // With AllowArbitraryCommas enabled, stray commas such as those in [1,,2] are skipped
            // before each element.
            if (lexer.isEnabled(Feature.AllowArbitraryCommas)) {
                while (lexer.token() == JSONToken.COMMA) {
                    lexer.nextToken();
                    continue;
                }
            }

            if (lexer.token() == JSONToken.RBRACKET) {
                break;
            }

            // The index i is passed as the field name, so each element gets its own position in
            // the parse context.
            Object object = itemDeserializer.deserialze(parser, itemType, i);

            collection.add(object);
            // Lets the parser patch pending reference entries that point into this collection.
            parser.checkListResolve(collection);

            // After a comma the lexer advances using the element's fast-match token; otherwise the
            // element deserializer has already left the lexer on the next token.
            if (lexer.token() == JSONToken.COMMA) {
                lexer.nextToken(itemToken);
                continue;
            }
        }
                // After the closing ']' the lexer moves on, expecting a comma before the next
                // field.
                lexer.nextToken(JSONToken.COMMA);
    }
}
