/*
 * Static JSON helpers over org.json. They read one key from an object string, wrap a string list
 * under "photos" and read it back as text, and classify a string as object, array or error by its
 * first character.
 */
package com.belnorex.live.json;

import android.annotation.TargetApi;
import android.text.TextUtils;

import com.belnorex.live.utils.L;
import com.belnorex.live.yenum.JsonType;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils
{

    public static String getString(String json,
                                   String key)
    {
        // This is returned unchanged when parsing fails or the key is missing, since both cases
        // throw JSONException here.
        String value = "value";
        try
        {
            JSONObject jsons = new JSONObject(json);
            value = jsons.getString(key);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        return value;
    }


    @TargetApi(19)
    public static String getString(List<String> Array)
    {
        // This is returned when any exception escapes the put or the read-back. The read value is
        // logged before it is returned.
        String value = "value";
        try
        {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("photos",Array);
            L.i(jsonObject.getString("photos"));
            value = jsonObject.getString("photos");
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * 判断JSON的类型
     */
    public static JsonType getJSONType(String str)
    {
        // return error type when str is empty
        if (TextUtils.isEmpty(str))
        {
            return JsonType.JSON_TYPE_ERROR;
        }
        // Only the first character is checked, with no trimming. "{}" gives object, "[1]" gives
        // array, and " [1]" with a leading space gives error.
        final char[] strChar = str.substring(0, 1).toCharArray();
        final char firstChar = strChar[0];
        L.i("getJSONType"," firstChar = " + firstChar);
        return (firstChar == '{') ? JsonType.JSON_TYPE_OBJECT : ((firstChar == '[') ? JsonType.JSON_TYPE_ARRAY : JsonType.JSON_TYPE_ERROR);
    }
}
