/*
 * A Gson adapter that writes java.sql.Timestamp values as "yyyy-MM-dd HH:mm:ss" strings and reads
 * them back, using the default time zone. Anything below a second is lost when writing. Input that
 * is not a JSON primitive, or text that fails to parse, raises JsonParseException. printNow
 * registers the adapter for Timestamp on a GsonBuilder and prints the current Date with the
 * resulting Gson.
 */
package com.zallato.partner.pub.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TimestampAdapter implements JsonDeserializer, JsonSerializer {
    /**
     * One formatter is reused by every call on this adapter instance.
     */
    private final DateFormat formatter =
        new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    @Override
    public Object deserialize(JsonElement je, Type type,
                JsonDeserializationContext jdc) throws JsonParseException {
        return parseTimestamp(je, type,jdc);
    }

    @Override
    public JsonElement serialize(Object src, Type type,
                JsonSerializationContext jsc) {
        // The cast requires the adapter to be registered only for Timestamp; any other source type
        // throws ClassCastException here.
        Timestamp timestamp = (Timestamp)src;
        return serializeTimestamp(timestamp, type,jsc);
    }

    public JsonElement serializeTimestamp(Timestamp timestamp, Type type,
                JsonSerializationContext jsc) {
        String str = formatter.format(new Date(timestamp.getTime()));
        return new JsonPrimitive(str);
    }

    public Timestamp parseTimestamp(JsonElement je, Type type,
                JsonDeserializationContext jdc) throws JsonParseException {
        // Numbers and booleans pass this check as primitives, but their text then fails to parse
        // and becomes a JsonParseException.
        if (!(je instanceof JsonPrimitive)) {
            throw new JsonParseException("The date should be a string value");
        }
    
        try {
            Date d = formatter.parse(je.getAsString());
            return new Timestamp(d.getTime());
        } catch (ParseException e) {
            throw new JsonParseException(e);
        }
    }


    public static void printNow(String args[]) {


        String ISOFormat = "yyyy-MM-dd HH:mm:ss";
        GsonBuilder gsonb = new GsonBuilder();
        gsonb.registerTypeAdapter(Timestamp.class, new TimestampAdapter());
        gsonb.setDateFormat(ISOFormat);
        Gson gson = gsonb.create();
        // Because the adapter is registered only for Timestamp, serializing a Date uses the
        // pattern from setDateFormat instead.
        String nowTimestampStr = gson.toJson(new Date(System.currentTimeMillis()), Date.class);
        System.out.println(nowTimestampStr);

    }
}
