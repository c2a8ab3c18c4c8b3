/*
 * Describes List<elementClass> as a reflection type with no owner, so a library such as Gson can
 * read a list whose element class is known only at run time.
 */
package com.garrora.qingke.sdklib.som.util.gson;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.List;

/**
 * 运行时构造List&lt;元素类型&gt;的泛型类型，供Gson解析列表
 */
public class ParameterizedTypeImpl implements ParameterizedType {

    private final Class<?> elementClass;

    public ParameterizedTypeImpl(Class<?> elementClass) {
        this.elementClass = elementClass;
    }

    @Override
    public Type[] getActualTypeArguments() {
        return new Type[]{elementClass};
    }

    @Override
    public Type getRawType() {
        return List.class;
    }

    @Override
    public Type getOwnerType() {
        return null;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ParameterizedType)) {
            return false;
        }
        ParameterizedType that = (ParameterizedType) o;
        // Equality accepts any ParameterizedType with no owner, a List raw type and the same
        // arguments, whatever its class, so it can match a List type built elsewhere. hashCode
        // mixes the same parts.
        return that.getOwnerType() == null && List.class.equals(that.getRawType())
                && Arrays.equals(getActualTypeArguments(), that.getActualTypeArguments());
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(getActualTypeArguments()) ^ List.class.hashCode();
    }
}
