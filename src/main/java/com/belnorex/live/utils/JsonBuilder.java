/*
 * Wraps one JSONObject and fills it through chained append calls, each of which puts a key and
 * returns the same builder; toJSON hands out that wrapped object itself.
 */
package com.belnorex.live.utils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Json构造器
 *
 */

public class JsonBuilder {
    JSONObject jo;

    public JsonBuilder()
    {
        jo = new JSONObject();
    }

    /**
     * When the argument type matches, the compiler picks the String or primitive overloads below
     * ahead of this Object form. Every overload drops the JSONException, so a failed put still
     * returns this and the chain goes on.
     */
    public JsonBuilder append(String key, Object value)
    {
        try {
            jo.put(key, value);
        } catch (JSONException e) {

        }
        return this;
    }

    public JsonBuilder append(String key, String value)
    {
        try {
            jo.put(key, value);
        } catch (JSONException e) {

        }
        return this;
    }

    public JsonBuilder append(String key, int value)
    {
        try {
            jo.put(key, value);
        } catch (JSONException e) {

        }
        return this;
    }

    public JsonBuilder append(String key, long value)
    {
        try {
            jo.put(key, value);
        } catch (JSONException e) {

        }
        return this;
    }

    public JsonBuilder append(String key, double value)
    {
        try {
            jo.put(key, value);
        } catch (JSONException e) {

        }
        return this;
    }

    public JsonBuilder append(String key, boolean value)
    {
        try {
            jo.put(key, value);
        } catch (JSONException e) {

        }
        return this;
    }

    /**
     * Returns the builder's own object rather than a copy, so appends made after this call also
     * appear in the returned JSONObject.
     */
    public JSONObject toJSON()
    {
        return jo;
    }
}
