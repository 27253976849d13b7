/*
 * Captures a full generic type at runtime and exposes it together with its raw class. A direct
 * anonymous subclass such as new TypeToken<List<String>>() {} reads List<String> from its generic
 * superclass, while fromClass and fromType wrap a given Type. The type is canonicalized first,
 * equality compares canonical types through GsonTypes, and the hash is computed once.
 */
package typetoken;

import com.google.gson.internal.GsonTypes;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Objects;

public class TypeToken<T> {
    private final Class<? super T> rawType;
    private final Type type;
    private final int hash;

    protected TypeToken() {
        this.type = this.resolveSuperclassType();
        // For List<String> this yields List.class.
        this.rawType = (Class<? super T>) GsonTypes.getRawType(this.type);
        this.hash = this.type.hashCode();
    }

    /**
     * Only one level of subclassing is accepted. A subclass of a subclass sees the intermediate
     * class as its superclass and is rejected, and a raw new TypeToken() {} gets the type-argument
     * message.
     */
    private Type resolveSuperclassType() {
        Type superclass = this.getClass().getGenericSuperclass();
        if (superclass instanceof ParameterizedType) {
            ParameterizedType parameterized = (ParameterizedType) superclass;
            if (parameterized.getRawType() != TypeToken.class) {
                throw new IllegalStateException("Must only create direct subclasses of TypeToken");
            }
            return GsonTypes.canonicalize(parameterized.getActualTypeArguments()[0]);
        }
        if (superclass == TypeToken.class) {
            throw new IllegalStateException("TypeToken must be created with a type argument: new TypeToken<...>() {}; When using code shrinkers (ProGuard, R8, ...) make sure that generic signatures are preserved.");
        }
        throw new IllegalStateException("Must only create direct subclasses of TypeToken");
    }

    @Override
    public final boolean equals(Object o) {
        return o instanceof TypeToken && GsonTypes.equals(this.type, ((TypeToken) o).type);
    }

    private TypeToken(Type type) {
        // requireNonNull makes fromType(null) throw NullPointerException before canonicalization.
        this.type = GsonTypes.canonicalize((Type) Objects.requireNonNull(type));
        this.rawType = (Class<? super T>) GsonTypes.getRawType(this.type);
        this.hash = this.type.hashCode();
    }

    public static <T> TypeToken<T> fromClass(Class<T> cl) {
        return new TypeToken<>(cl);
    }

    public static TypeToken<?> fromType(Type type) {
        return new TypeToken<>(type);
    }

    public final Class<? super T> getRawType() {
        return this.rawType;
    }

    public final Type getType() {
        return this.type;
    }

    @Override
    public final int hashCode() {
        return this.hash;
    }

    @Override
    public final String toString() {
        return GsonTypes.typeToString(this.type);
    }
}
