/*
 * Parses the body into the type argument of a concrete subclass, which is read by reflection from
 * the generic superclass.
 */
package com.belnorex.live.utils.http.callback;

import java.lang.reflect.ParameterizedType;

import okhttp3.Response;

/**
 * Turns the body into T (the type argument of the subclass) with the given serializator.
 */
public abstract class GenericsCallback<T> extends Callback<T> {
    private final IGenericsSerializator mGenericsSerializator;

    public GenericsCallback(IGenericsSerializator serializator) {
        mGenericsSerializator = serializator;
    }

    @SuppressWarnings("unchecked")
    @Override
    public T parseNetworkResponse(Response response, int id) throws Exception {
        String string = response.body().string();
        // Works only when the direct subclass fixes T, as in new GenericsCallback<User>(s){}; if
        // that subclass is raw or generic itself, the cast to ParameterizedType or to Class fails.
        Class<T> entityClass = (Class<T>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        // String targets skip the serializator and get the raw text.
        if (entityClass == String.class)
            return (T) string;
        return mGenericsSerializator.transform(string, entityClass);
    }
}
