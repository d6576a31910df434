/*
 * Maps objects to and from org.json values by reflection. objectToJson walks dataFields and
 * converts each value through toJsonValue, which recurses into collections, arrays and nested
 * objects. fillObject goes the other way: each key present goes through fromJsonValue, which
 * builds nested objects with newInstance and fills them by calling fillObject again. A conversion
 * failure on one field is printed when debugExp is on and that field is skipped; the other fields
 * are still processed.
 */
package com.talsavia.apps.hc.util;

import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reflection-based JSON mapping: every non-static, non-transient field becomes a key of the same
 * name. Strings, numbers, booleans, enums (by name), nested objects and lists/arrays of them are
 * handled; android.* values (contexts, views, bitmaps) are never written.
 */
public class UtilsJson {

    /**
     * Base of the app's data classes: toString() gives the JSON text, fromJson() fills the fields
     * named in the JSON and leaves the others as they are.
     */
    public static class JsonBase {
        /**
         * Goes through objectToJson, so fields from the subclass up to, but not including,
         * JsonBase are written.
         */
        public JSONObject toJson() {
            return objectToJson(this);
        }

        /**
         * Text rejected by UtilsString.guessJson, or text that fails to parse, returns false
         * before any field is touched.
         */
        public boolean fromJson(String json) {
            if (!UtilsString.guessJson(json)) {
                return false;
            }
            try {
                return fromJson(new JSONObject(json));
            } catch (JSONException e) {
                if (UtilsDebug.debugExp) {
                    e.printStackTrace();
                }
                return false;
            }
        }

        /**
         * Returns true even when no key matches a field, because failures on single fields are
         * swallowed inside fillObject.
         */
        public boolean fromJson(JSONObject json) {
            if (json == null) {
                return false;
            }
            fillObject(this, json);
            return true;
        }

        /**
         * Each call rebuilds the JSONObject by reflection, so it costs as much as toJson.
         */
        @Override
        public String toString() {
            return toJson().toString();
        }
    }

    /**
     * A null list gives an empty array; null items become JSON null so item positions are kept.
     */
    public static JSONArray getJsonArrayFromJsonBaseArrayList(List<? extends JsonBase> list) {
        JSONArray array = new JSONArray();
        if (list != null) {
            for (JsonBase item : list) {
                array.put(item == null ? JSONObject.NULL : item.toJson());
            }
        }
        return array;
    }

    /**
     * Entries that are not JSON objects, or whose class cannot be built, are skipped.
     */
    public static <T> ArrayList<T> getArrayListFromJsonArray(Class<T> cls, String json) {
        ArrayList<T> result = new ArrayList<T>();
        if (json != null) {
            try {
                JSONArray array = new JSONArray(json);
                for (int i = 0; i < array.length(); i++) {
                    // cls is passed as both the raw and the generic type, so if cls is itself a
                    // collection class its elements stay as raw JSON values.
                    Object value = fromJsonValue(array.opt(i), cls, cls);
                    // Entries that map to null, such as JSON null, are dropped, so indexes in the
                    // result can differ from those in the array.
                    if (value != null) {
                        result.add(cls.cast(value));
                    }
                }
            } catch (Exception e) {
                if (UtilsDebug.debugExp) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    /**
     * Walks from cls up the superclass chain and stops before JsonBase or Object, so a subclass's
     * fields come before its parent's. Synthetic fields, such as an inner class's reference to its
     * outer instance, are skipped. setAccessible lets private fields be read and set. Nothing is
     * cached, so each call reflects again.
     */
    private static List<Field> dataFields(Class<?> cls) {
        List<Field> fields = new ArrayList<Field>();
        for (Class<?> c = cls; c != null && c != Object.class && c != JsonBase.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                int m = f.getModifiers();
                if (Modifier.isStatic(m) || Modifier.isTransient(m) || f.isSynthetic()) {
                    continue;
                }
                f.setAccessible(true);
                fields.add(f);
            }
        }
        return fields;
    }

    /**
     * The test is on the class name, so a subclass declared outside an android.* package does not
     * match.
     */
    private static boolean isAndroidValue(Class<?> cls) {
        return cls.getName().startsWith("android.");
    }

    /**
     * Null values and skipped android values are left out rather than written as JSON null, so
     * fillObject later leaves those fields untouched.
     */
    static JSONObject objectToJson(Object object) {
        JSONObject json = new JSONObject();
        for (Field f : dataFields(object.getClass())) {
            try {
                Object value = toJsonValue(f.get(object));
                if (value != null) {
                    json.put(f.getName(), value);
                }
            } catch (Exception e) {
                if (UtilsDebug.debugExp) {
                    e.printStackTrace();
                }
            }
        }
        return json;
    }

    /**
     * The checks run in order: JsonBase comes before the plain-object fallback so that a
     * subclass's own toJson is used, and anything unmatched is mapped field by field. A Character
     * becomes one-letter text, which fromJsonValue reads back with charAt(0).
     */
    private static Object toJsonValue(Object value) {
        if (value == null || isAndroidValue(value.getClass())) {
            return null;
        }
        if (value instanceof String || value instanceof Number || value instanceof Boolean) {
            return value;
        }
        if (value instanceof Character) {
            return value.toString();
        }
        if (value instanceof Enum) {
            return ((Enum<?>) value).name();
        }
        if (value instanceof JsonBase) {
            return ((JsonBase) value).toJson();
        }
        if (value instanceof Collection) {
            JSONArray array = new JSONArray();
            for (Object item : (Collection<?>) value) {
                Object v = toJsonValue(item);
                // Items that map to null are kept as JSON null, so array positions survive.
                array.put(v == null ? JSONObject.NULL : v);
            }
            return array;
        }
        // Primitive arrays are read through java.lang.reflect.Array, which boxes each element; for
        // example int[]{1,2} gives [1,2].
        if (value.getClass().isArray()) {
            JSONArray array = new JSONArray();
            for (int i = 0; i < Array.getLength(value); i++) {
                Object v = toJsonValue(Array.get(value, i));
                array.put(v == null ? JSONObject.NULL : v);
            }
            return array;
        }
        return objectToJson(value);
    }

    /**
     * Only keys present in the JSON are touched, and a field whose declared type is an android.*
     * class is never set.
     */
    static void fillObject(Object object, JSONObject json) {
        for (Field f : dataFields(object.getClass())) {
            if (!json.has(f.getName()) || isAndroidValue(f.getType())) {
                continue;
            }
            try {
                Object value = fromJsonValue(json.get(f.getName()), f.getType(), f.getGenericType());
                // A null result is not written into a primitive field, because Field.set would
                // throw; the field keeps its old value. For example, {"count":null} leaves an int
                // count unchanged but sets an Integer count to null.
                if (value != null || !f.getType().isPrimitive()) {
                    f.set(object, value);
                }
            } catch (Exception e) {
                if (UtilsDebug.debugExp) {
                    e.printStackTrace();
                }
            }
        }
    }

    @SuppressWarnings({ "unchecked", "rawtypes" })
    private static Object fromJsonValue(Object json, Class<?> type, Type genericType) throws Exception {
        if (json == null || json == JSONObject.NULL) {
            return null;
        }
        if (type == String.class) {
            return json.toString();
        }
        if (type == int.class || type == Integer.class) {
            // A number field accepts either a JSON number or numeric text: "42" becomes 42 through
            // Integer.valueOf, while 3.9 becomes 3 through intValue.
            return json instanceof Number ? ((Number) json).intValue() : Integer.valueOf(json.toString());
        }
        if (type == long.class || type == Long.class) {
            return json instanceof Number ? ((Number) json).longValue() : Long.valueOf(json.toString());
        }
        if (type == double.class || type == Double.class) {
            return json instanceof Number ? ((Number) json).doubleValue() : Double.valueOf(json.toString());
        }
        if (type == float.class || type == Float.class) {
            return json instanceof Number ? ((Number) json).floatValue() : Float.valueOf(json.toString());
        }
        if (type == short.class || type == Short.class) {
            return json instanceof Number ? ((Number) json).shortValue() : Short.valueOf(json.toString());
        }
        if (type == byte.class || type == Byte.class) {
            // A JSON number out of range wraps: 300 becomes 44 through byteValue. The text "300"
            // instead throws from Byte.valueOf.
            return json instanceof Number ? ((Number) json).byteValue() : Byte.valueOf(json.toString());
        }
        if (type == boolean.class || type == Boolean.class) {
            // Text other than "true" in any letter case gives false.
            return json instanceof Boolean ? json : Boolean.valueOf(json.toString());
        }
        if (type == char.class || type == Character.class) {
            String s = json.toString();
            // Empty text gives null, which fillObject does not write into a char field.
            return s.isEmpty() ? null : s.charAt(0);
        }
        if (type.isEnum()) {
            // Needs the exact constant name, as toJsonValue writes it; an unknown name throws.
            return Enum.valueOf((Class<Enum>) type, json.toString());
        }
        if (json instanceof JSONArray) {
            JSONArray array = (JSONArray) json;
            if (type.isArray()) {
                Class<?> component = type.getComponentType();
                Object result = Array.newInstance(component, array.length());
                for (int i = 0; i < array.length(); i++) {
                    Object v = fromJsonValue(array.opt(i), component, component);
                    // A null element is left at the array's default, which is 0 or false for
                    // primitive components.
                    if (v != null || !component.isPrimitive()) {
                        Array.set(result, i, v);
                    }
                }
                return result;
            }
            if (Collection.class.isAssignableFrom(type)) {
                // Without type arguments, as with a raw field or a list class passed directly,
                // elements stay as raw JSON values.
                Type itemType = Object.class;
                if (genericType instanceof ParameterizedType) {
                    itemType = ((ParameterizedType) genericType).getActualTypeArguments()[0];
                }
                // A wildcard or type-variable element type also falls back to Object, so those
                // elements stay raw.
                Class<?> itemClass = itemType instanceof Class ? (Class<?>) itemType
                        : itemType instanceof ParameterizedType ? (Class<?>) ((ParameterizedType) itemType).getRawType() : Object.class;
                // Interfaces and abstract types such as List get an ArrayList; a concrete
                // collection class is built through its no-argument constructor.
                Collection result = type.isInterface() || Modifier.isAbstract(type.getModifiers())
                        ? new ArrayList() : (Collection) type.newInstance();
                for (int i = 0; i < array.length(); i++) {
                    result.add(itemClass == Object.class ? array.opt(i) : fromJsonValue(array.opt(i), itemClass, itemType));
                }
                return result;
            }
            // An array given for a type that is neither an array nor a collection maps to null.
            return null;
        }
        if (json instanceof JSONObject) {
            // Object and JSONObject targets keep the JSONObject itself.
            if (type == Object.class || type == JSONObject.class) {
                return json;
            }
            // newInstance can return null, and then a reference field is set to null.
            Object object = newInstance(type);
            if (object != null) {
                fillObject(object, (JSONObject) json);
            }
            return object;
        }
        // Any remaining scalar is kept only if it already fits the type; for example, any scalar
        // fits an Object field.
        return type.isInstance(json) ? json : null;
    }

    /**
     * Uses the no-argument constructor when there is one, else the constructor with the fewest
     * parameters, given nulls and zeros (fields are then filled from the JSON).
     */
    private static Object newInstance(Class<?> type) {
        // getDeclaredConstructors includes private constructors, which setAccessible opens. Among
        // constructors with equal parameter counts, the first one in reflection order is kept.
        Constructor<?> best = null;
        for (Constructor<?> c : type.getDeclaredConstructors()) {
            if (best == null || c.getParameterTypes().length < best.getParameterTypes().length) {
                best = c;
            }
        }
        // Interfaces, primitive types and array types declare no constructors, and these give null
        // here.
        if (best == null) {
            return null;
        }
        Class<?>[] params = best.getParameterTypes();
        Object[] args = new Object[params.length];
        // Reference parameters stay null. Each primitive gets its default value, read from a new
        // one-element array of that type: 0 for int, 0.0 for double.
        for (int i = 0; i < params.length; i++) {
            Class<?> p = params[i];
            if (p == boolean.class) {
                args[i] = false;
            } else if (p == char.class) {
                args[i] = (char) 0;
            } else if (p.isPrimitive()) {
                args[i] = Array.get(Array.newInstance(p, 1), 0);
            }
        }
        try {
            best.setAccessible(true);
            // A constructor that rejects these nulls or zeros throws; the exception is printed and
            // null is returned.
            return best.newInstance(args);
        } catch (Exception e) {
            if (UtilsDebug.debugExp) {
                e.printStackTrace();
            }
            return null;
        }
    }
}
