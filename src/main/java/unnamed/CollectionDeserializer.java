package unnamed;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

public class CollectionDeserializer extends bu {
    private final Type itemType;
    private cm itemDeserializer;
    private int itemToken;

    public CollectionDeserializer(bb config, Class<?> clazz, ft fieldInfo) {
        super(clazz,fieldInfo);
        if (e() instanceof ParameterizedType) {
            itemType = ((ParameterizedType) e()).getActualTypeArguments()[0];
        }  else {
            itemType = Object.class;
        }
    }

    @Override
    public int a() {
        // token of '['
        return 14;
    }

    @Override
    public void a(as parser, Object object, Type type, Map<String, Object> map) {
        // token 8 stands for a null value
        if (parser.n().d() == 8){
            a(object,null);
        }else {
            Collection collection = new ArrayList();

            ba context = parser.h();
            parser.a(context, object, a.d());
            parseItems(parser, type, collection);
            parser.a(context);
            if (object == null) {
                map.put(a.d(), collection);
            } else {
                a(object, collection);
            }
        }
    }

    public final void parseItems(as parser, Type collectionType, Collection collection) {
        Type itemType = this.itemType;
        cm itemDeserializer = this.itemDeserializer;
        // Resolve a type variable item type against the actual collection type
        if (itemType instanceof TypeVariable
                && collectionType instanceof ParameterizedType) {
            TypeVariable typeVar = (TypeVariable) itemType;
            ParameterizedType paramType = (ParameterizedType) collectionType;

            Class<?> clazz = null;
            if (paramType.getRawType() instanceof Class) {
                clazz = (Class<?>) paramType.getRawType();
            }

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
                if (!itemType.equals(this.itemType)) {
                    itemDeserializer = parser.e().a(itemType);
                }
            }
        }

        au lexer = parser.n();

        if (lexer.d() != 14) {
            String errorMsg = "exepct '[', but " + ax.a(lexer.d());
            if (collectionType != null) {
                errorMsg += ", type : " + collectionType;
            }
            throw new ag(errorMsg);
        }

        if (itemDeserializer == null) {
            itemDeserializer = parser.e().a(itemType);
            this.itemDeserializer = itemDeserializer;
            itemToken = this.itemDeserializer.a();
        }

        lexer.a(itemToken);

        // 16 is the ',' token, 15 the ']' token
        for (int i = 0; ; ++i) {
            if (lexer.a(at.AllowArbitraryCommas)) {
                while (lexer.d() == 16) {
                    lexer.a();
                    continue;
                }
            }

            if (lexer.d() == 15) {
                break;
            }

            Object object = itemDeserializer.a(parser, itemType, i);

            collection.add(object);
            parser.a(collection);

            if (lexer.d() == 16) {
                lexer.a(itemToken);
                continue;
            }
        }
                lexer.a(16);
    }
}
