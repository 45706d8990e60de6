/*
 * Builds a URL query string from key-value pairs: make wraps one pair in a KV, and makeParams
 * joins the pairs in argument order.
 */
package com.belnorex.live.utils;

public class HttpUtils {


    /**
     * Mutable pair whose value is turned into text only when makeParams concatenates it.
     */
    public static class KV{
        public String key;
        public Object value;

        public KV(String key, Object value) {
            this.key = key;
            this.value = value;
        }
    }
    public static KV make(String key, Object value)
    {
        return new KV(key, value);
    }


    /**
     * The first pair gets a "?" prefix and each later pair gets "&", so make("a",1), make("b","x")
     * gives "?a=1&b=x", and no pairs gives "". Values are joined by string concatenation, so a
     * null value becomes "null".
     */
    public static String makeParams(KV ...params)
    {
        String p = "";
        int i=0;
        for(KV kv : params)
        {
            if(i++ == 0)
            {
                p += "?" + kv.key + "=" + kv.value ;
            } else

                p += "&" + kv.key + "=" + kv.value;


        }

        return  p;
    }

}
