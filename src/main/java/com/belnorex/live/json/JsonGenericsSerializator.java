/*
 * Turns a JSON response string into an object of the requested class, reusing one Gson instance
 * for every call.
 */
package com.belnorex.live.json;

import com.belnorex.live.utils.http.callback.IGenericsSerializator;
import com.google.gson.Gson;

/**
 * Gson-backed serializator for GenericsCallback.
 */
public class JsonGenericsSerializator implements IGenericsSerializator {
    private final Gson mGson = new Gson();

    @Override
    public <T> T transform(String response, Class<T> classOfT) {
        return mGson.fromJson(response, classOfT);
    }
}
