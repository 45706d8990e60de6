/*
 * Reuses the GET builder's url, tag, params, headers and id to build a HEAD request, passing null
 * for OtherRequest's first two arguments.
 */
package com.belnorex.live.utils.http.builder;

import com.belnorex.live.utils.http.request.OtherRequest;
import com.belnorex.live.utils.http.request.RequestCall;

public class HeadBuilder extends GetBuilder
{

    @Override
    public RequestCall build()
    {
        return new OtherRequest(null, null, "HEAD", url, tag, params, headers,id).build();
    }
}
