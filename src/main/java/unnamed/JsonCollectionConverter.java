/*
 * Converts collections in both directions. convert(Object) walks any Iterable and maps each
 * element through JsonValueConverter.toJsonValue into a new ArrayList. convert(Object, Type)
 * accepts only an instance of exactly class a, creates a collection for the target raw type and
 * fills it via ObjectConverter using the declared element type. canHandle claims every Collection
 * subtype.
 */
package unnamed;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.TreeSet;

import org.json.alipay.a;

/**
 * List转换器
 */
public final class JsonCollectionConverter implements TypeConverter, TypedConverter {

    /**
     * Tests the standard implementations in a fixed order and takes the first one the requested
     * type can hold. For example, Set, Collection and Iterable all get a HashSet, List gets an
     * ArrayList, and SortedSet falls through to TreeSet.
     */
    private static Collection<Object> createCollection(Class<?> type, Type genericType) {

        Collection<Object> items;

        // 抽象类型，创建 ArrayList
        if (type == AbstractCollection.class) {

            items = new ArrayList<>();

        // 集合，直接创建即可
        } else if (type.isAssignableFrom(HashSet.class)) {

            items = new HashSet<>();

        } else if (type.isAssignableFrom(LinkedHashSet.class)) {

            items = new LinkedHashSet<>();

        } else if (type.isAssignableFrom(TreeSet.class)) {

            items = new TreeSet<>();

        // 列表类型 ArrayList
        } else if (type.isAssignableFrom(ArrayList.class)) {

            items = new ArrayList<>();

        // EnumSet
        } else if (type.isAssignableFrom(EnumSet.class)) {

            Type itemType;

            // 带泛型的类型
            if (genericType instanceof ParameterizedType) {
                // The element class comes from the first type argument, and EnumSet.noneOf needs
                // it to be an enum class.
                itemType = ((ParameterizedType) genericType).getActualTypeArguments()[0];
            } else {
                itemType = Object.class;
            }

            items = (Collection<Object>) EnumSet.noneOf((Class) itemType);

        } else {

            try {
                // Any other type needs an accessible no-arg constructor; any failure is rethrown
                // as IllegalArgumentException naming the class.
                items = (Collection<Object>) type.newInstance();
            } catch (Exception e) {
                throw new IllegalArgumentException("create instane error, class " + type.getName());
            }
        }

        return items;
    }

    @Override
    public final Object convert(Object o) {

        // 直接转换
        List<Object> jaArray = new ArrayList<>();
        // The input is cast to Iterable, so non-iterable input throws ClassCastException.
        for (Object item : (Iterable<?>) o) {
            jaArray.add(JsonValueConverter.toJsonValue(item));
        }

        return jaArray;
    }

    @Override
    public final Object convert(Object jv, Type genericType) {

        // 类型不匹配
        if (!jv.getClass().equals(a.class)) {
            return null;
        }

        // 获取对应的类型
        Class<?> type = TypeUtils.getRawType(genericType);

        // cast
        a jaArray = (a) jv;

        // 转换
        final Collection<Object> items = createCollection(type, genericType);

        //  获取元素的类型
        if (genericType instanceof ParameterizedType) {

            // 元素的类型
            Type genericItemType = ((ParameterizedType) genericType).getActualTypeArguments()[0];

            // 递归解析
            for (int i = 0, size = jaArray.a(); i < size; i++) {
                final Object item = jaArray.a(i);
                items.add(ObjectConverter.convertObject(item, genericItemType));
            }

        } else {
            throw new IllegalArgumentException("Does not support the implement for generics.");
        }

        return items;
    }

    @Override
    public final boolean canHandle(Class<?> type) {
        return Collection.class.isAssignableFrom(type);
    }
}
