/*
 * Fills a NativeAdContent from an ad object by reading its declared fields through reflection,
 * looking each one up by its literal name. fillAdInfo resolves each Field once, caches it in a
 * public static slot and reuses it on later calls, so objects passed in after the first are
 * assumed to share the first one's class layout. Nested values take two hops: a field of the ad
 * object yields a child object, and that child's own field is then looked up the same way.
 * findDeclaredField does each lookup, searching the class and then its superclasses.
 */
package unnamed;

import android.text.TextUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;

/**
 * 广告属性值获取（反射）
 */
public class AdFieldReader {
    /**
     * Cached Field handles shared by every call; each stays null until its first successful
     * lookup, so a failed lookup is tried again on the next fillAdInfo call.
     */
    public static Field titleField;
    public static Field nameField;
    public static Field imageUrlField;
    public static Field descriptionField;
    public static Field templateField;
    public static Field templateAField;
    public static Field templateBField;
    public static Field templateCField;
    public static Field listField;
    public static Field listItemAField;
    public static Field extraObjectField;
    public static Field extraUrlField;
    public static Field cardObjectField;
    public static Field endcardField;
    public static Field videoUrlField;

    /**
     * Copies values out of the object's declared fields into adInfo in a fixed order. Any
     * exception, including a null Field from a failed lookup, ends the fill silently and leaves
     * only the earlier values set.
     */
    public static void fillAdInfo(Object object, NativeAdContent adInfo) {
        try {
            if (titleField == null) {
                titleField = AdFieldReader.findDeclaredField(object, "f");
                titleField.setAccessible(true);
            }
            // The cast throws ClassCastException if the field holds something other than a String,
            // and the outer catch turns that into an early stop.
            adInfo.setTitle((String) titleField.get(object));

            if (nameField == null) {
                nameField = AdFieldReader.findDeclaredField(object, "n");
                nameField.setAccessible(true);
            }
            adInfo.setName((String) nameField.get(object));

            if (imageUrlField == null) {
                imageUrlField = AdFieldReader.findDeclaredField(object, "p");
                imageUrlField.setAccessible(true);
            }

            adInfo.setImageUrl((String) imageUrlField.get(object));

            if (descriptionField == null) {
                descriptionField = AdFieldReader.findDeclaredField(object, "o");
                descriptionField.setAccessible(true);
            }
            // o 可能是字符类型，也可能是数字类型
            Object descriptionValue = descriptionField.get(object);
            // String.valueOf accepts any type, so a number 42 becomes "42", while a null value
            // stays null instead of becoming the text "null".
            adInfo.setDescription(descriptionValue == null ? null : String.valueOf(descriptionValue));

            if (extraObjectField == null) {
                extraObjectField = AdFieldReader.findDeclaredField(object, "e");
                extraObjectField.setAccessible(true);
            }
            // If this child object is null, findDeclaredField below returns null and setAccessible
            // throws, so the template, list and card values are all left unset.
            Object extraObject = extraObjectField.get(object);
            if (extraUrlField == null) {
                extraUrlField = AdFieldReader.findDeclaredField(extraObject, "a");
                extraUrlField.setAccessible(true);
            }
            String extraUrl = (String) extraUrlField.get(extraObject);
            adInfo.setExtraUrl(extraUrl);

            if (templateField == null) {
                templateField = AdFieldReader.findDeclaredField(object, "t");
                templateField.setAccessible(true);
            }

            Object templateObject = templateField.get(object);
            // A null template object only skips the three template values; reading continues with
            // the list.
            if (templateObject != null) {
                if (templateAField == null) {
                    templateAField = AdFieldReader.findDeclaredField(templateObject, "a");
                    templateAField.setAccessible(true);
                }
                adInfo.setTemplateA((String) templateAField.get(templateObject));

                if (templateBField == null) {
                    templateBField = AdFieldReader.findDeclaredField(templateObject, "b");
                    templateBField.setAccessible(true);
                }

                // A value already in adInfo is kept; the reflected one only fills an empty slot.
                if (TextUtils.isEmpty(adInfo.getTemplateB())) {
                    adInfo.setTemplateB((String) templateBField.get(templateObject));
                }

                if (templateCField == null) {
                    templateCField = AdFieldReader.findDeclaredField(templateObject, "c");
                    templateCField.setAccessible(true);
                }
                adInfo.setTemplateC((String) templateCField.get(templateObject));
            }

            if (listField == null) {
                listField = AdFieldReader.findDeclaredField(object, "j");
                listField.setAccessible(true);
            }

            // Only the first element is read; a null or empty list sets nothing and moves on to
            // the card object.
            ArrayList arrayList = (ArrayList) listField.get(object);
            if (arrayList != null && arrayList.size() > 0) {
                Object listItemObject = arrayList.get(0);
                if (listItemAField == null) {
                    // The item field is resolved against the first element's class and cached, so
                    // later lists are assumed to hold the same type.
                    listItemAField = AdFieldReader.findDeclaredField(listItemObject, "a");
                    listItemAField.setAccessible(true);
                }
                adInfo.setListItemA((String) listItemAField.get(listItemObject));
            }

            if (cardObjectField == null) {
                cardObjectField = AdFieldReader.findDeclaredField(object, "F");
                cardObjectField.setAccessible(true);
            }

            Object cardObject = cardObjectField.get(object);
            // Both endcard and video URL come from this one child, so when it is null neither is
            // set.
            if (cardObject != null) {
                if (endcardField == null) {
                    endcardField = AdFieldReader.findDeclaredField(cardObject, "endcard");
                    endcardField.setAccessible(true);
                }
                adInfo.setEndcard((String) endcardField.get(cardObject));

                if (videoUrlField == null) {
                    videoUrlField = AdFieldReader.findDeclaredField(cardObject, "video_url");
                    videoUrlField.setAccessible(true);
                }
                adInfo.setVideoUrl((String) videoUrlField.get(cardObject));
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Walks from the object's runtime class up through its superclasses, stopping before Object,
     * and returns the first declared field with that exact name, private or not. Returns null when
     * no class declares it, or when object is null, because getClass throws and the outer catch
     * swallows it.
     */
    public static Field findDeclaredField(Object object, String fieldName) {
        try {
            Class<?> clazz = object.getClass();
            while (clazz != Object.class) {
                try {
                    return clazz.getDeclaredField(fieldName);
                } catch (NoSuchFieldException ignored) {
                }

                // getDeclaredField sees only a class's own fields, so inherited ones are found by
                // stepping to the parent here.
                clazz = clazz.getSuperclass();
            }
        } catch (Exception ignored) {
        }

        return null;
    }
}
