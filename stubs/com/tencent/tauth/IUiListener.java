// Stand-in for the QQ SDK's com.tencent.tauth.IUiListener (sign-in SDK, not rebuilt): the answer of
// a QQ call, on the main thread.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
