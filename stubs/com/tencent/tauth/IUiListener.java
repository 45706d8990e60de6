// Stand-in for the QQ SDK's IUiListener: the answer to sign-in, user-info and share calls.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError e);

    void onCancel();
}
