// Stand-in for the Tencent live SDK's ITXLivePlayListener: player events (see TXLivePlayer) and net status.
package com.tencent.rtmp;

import android.os.Bundle;

public interface ITXLivePlayListener {
    void onPlayEvent(int event, Bundle param);

    void onNetStatus(Bundle status);
}
