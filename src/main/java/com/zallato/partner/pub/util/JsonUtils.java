/*
 * Converts between JSON and objects with Gson. Most methods share one Gson built with
 * serializeNulls through a lazily initialised holder class, while toJsonPlain and fromJsonClass
 * each build a default Gson. Some parsers swallow errors and return null, while others let Gson's
 * exceptions reach the caller. Other helpers read one key from a JSON object text with org.json,
 * turn an object's public getters into a map by reflection, and build Gson instances that skip
 * "id" and "groupGuid" fields.
 */
package com.zallato.partner.pub.util;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonReader;

import java.io.Reader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.HashMap;

public class JsonUtils {

    /**
     * 只要将Gson对象定义为静态的，就可以保证Gson对象只有一份。
     */
    private static Gson getGson() {
        // The holder class is loaded on first use, so the shared Gson is created once, without
        // explicit locking.
        return GsonHolder.gson;
    }

    /**
     * Any parse failure, including malformed JSON, is caught and gives null. The declared
     * exceptions never reach the caller.
     */
    public static <T> T fromJson2(String json, Class<T> classOfT) throws JsonIOException, JsonSyntaxException {
        T t = null;
        try {
            t = getGson().fromJson(json, classOfT);
        } catch (Exception e) {
            // 解析失败时返回null
        }
        return t;
    }

    /**
     * 如果要解析的是一个泛型对象，你就需要通过这个方法，通过TypeToken将期望转换的对象类型传进去，
     * 这样才能正确的解析成我们所期望的对象类型。不过，这么写着实是不漂亮，所以，我们可以考虑将这段代码剥出来成为一个函数。
     *
     * @param <T>
     * @param json
     * @param type new TypeToken<T>() {}.getType()
     */
    public static <T> T fromJsonType(String json, Type type) {
        // Gson exceptions propagate. The type is usually built with a TypeToken so that generic
        // arguments survive.
        return getGson().fromJson(json, type);
    }

    public static <T> T fromJsonReader(JsonReader reader, Type typeOfT) throws JsonIOException, JsonSyntaxException {
        return getGson().fromJson(reader, typeOfT);
    }

    public static <T> T fromReader(Reader json, Class<T> classOfT) throws JsonSyntaxException, JsonIOException {
        return getGson().fromJson(json, classOfT);
    }

    public static <T> T fromReaderType(Reader json, Type typeOfT) throws JsonIOException, JsonSyntaxException {
        return getGson().fromJson(json, typeOfT);
    }

    /**
     * Uses the shared Gson, so fields that are null appear in the output as null.
     */
    public static String toJson2(Object src) {
        return getGson().toJson(src);
    }

    public static String toJsonType(Object src, Type typeOfSrc) {
        return getGson().toJson(src, typeOfSrc);
    }

    /**
     * A fresh default Gson is used here, so fields that are null are left out, unlike toJson2.
     */
    public static String toJsonPlain(Object obj) {
        Gson gson = new Gson();
        String json = gson.toJson(obj);
        return json;
    }

    /**
     * The value under key of the JSON object text, as a string; "" when the text is not a JSON
     * object or has no such key.
     */
    public static String getJsonString(String json, String key) {
        // A null text returns "" before org.json is called.
        if (json == null) {
            return "";
        }
        try {
            // optString gives "" for a missing key and converts non-string values to text, so
            // {"a":1} with key "a" gives "1".
            return new org.json.JSONObject(json).optString(key);
        } catch (org.json.JSONException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Uses a fresh default Gson. Parse failures are printed and give null instead of throwing.
     */
    public static Object fromJsonClass(Class<?> clazz, String json) throws Exception {
        Gson gson = new Gson();
        Object obj = null;
        try {
            obj = gson.fromJson(json, clazz);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return obj;
    }

    /**
     * Calls every public no-argument getter, including inherited ones from getMethods, and skips
     * getClass. Keys drop the first "get" and lowercase the next letter, so getUserName gives
     * "userName". Null and "" results are left out. A getter that takes arguments fails in invoke
     * and is skipped through the IllegalArgumentException catch.
     */
    public static HashMap<String, Object> objectToGetterMap(Object obj) {
        if (obj==null) {
            return null;
        }
        HashMap<String, Object> map = new HashMap<>();
        // 调用该对象所有以get开头的公有方法
        Method[] methods = obj.getClass().getMethods();
        for (Method method : methods) {
            if (method != null && method.getName().startsWith("get")
                    && !method.getName().startsWith("getClass")){
                try {
                    Object ret = "";
                    String retType = method.getReturnType().getSimpleName();
                    // Only the primitive int return type takes this branch; Integer does not. If
                    // the getter throws, tmp stays 0, so the key is still stored as "0".
                    if(retType.equalsIgnoreCase("int")){
                        int tmp = 0;
                        try {
                            tmp =(Integer)method.invoke(obj);
                        } catch (InvocationTargetException e) {
                            e.printStackTrace();
                        }
                        ret = String.valueOf(tmp);
                    }else if(retType.equalsIgnoreCase("String")){
                        try {
                            ret = method.invoke(obj);
                        } catch (InvocationTargetException e) {
                            e.printStackTrace();
                        }
                    }else{
                        try {
                            ret = method.invoke(obj);
                        } catch (InvocationTargetException e) {
                            e.printStackTrace();
                        }
                    }

                    // An int getter always yields a string such as "0", so int properties are
                    // never filtered out here.
                    if(ret!=null && !ret.equals("")){
                        // replaceFirst takes the regex "get", which matches only the literal
                        // prefix here because every name reaching this line starts with "get".
                        String key = method.getName().replaceFirst("get","");
                        if(key.length()>0){
                            char firstLetter = key.charAt(0);
                            key = String.valueOf(firstLetter).toLowerCase()
                                    + key.substring(1);
                        }
                        map.put(key, ret);
                    }

                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        }
        return map;
    }



    /**
     * Builds a Gson that skips any field named exactly "id" in every class and skips no whole
     * class.
     */
    private Gson gsonExcludeId() {
        Gson gson = new GsonBuilder().setExclusionStrategies(new ExclusionStrategy() {
            @Override
            public boolean shouldSkipField(FieldAttributes f) {
                return f.getName().equals("id");
            }

            @Override
            public boolean shouldSkipClass(Class<?> clazz) {
                return false;
            }
        }).create();
        return gson;
    }

    /**
     * Skips fields named "id" or "groupGuid". The non-short-circuit | gives the same result as ||
     * here.
     */
    private Gson gsonExcludeIdAndGroupGuid() {
        Gson gson = new GsonBuilder().setExclusionStrategies(new ExclusionStrategy() {
            @Override
            public boolean shouldSkipField(FieldAttributes f) {
                return f.getName().equals("id") | f.getName().equals("groupGuid");
            }

            @Override
            public boolean shouldSkipClass(Class<?> clazz) {
                return false;
            }
        }).create();
        return gson;
    }
    /**
     * 只要将Gson对象定义为静态的，就可以保证Gson对象只有一份。
     */
    private static class GsonHolder {
        /**
         * serializeNulls makes toJson2 and toJsonType write null fields instead of omitting them.
         */
        private static Gson gson = new GsonBuilder().serializeNulls().create();
    }

}
