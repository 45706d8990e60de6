// Stand-in for the WeChat SDK's PayResp (payment): the answer to a PayReq (type 5); errCode -2 is cancelled.
package com.tencent.mm.sdk.modelpay;

import com.tencent.mm.sdk.modelbase.BaseResp;

public class PayResp extends BaseResp {
    @Override
    public int getType() {
        return 5;
    }
}
