// Stand-in for the QQ SDK's com.tencent.tauth.DefaultUiListener: an IUiListener that ignores all.
package com.tencent.tauth;

public class DefaultUiListener implements IUiListener {
    @Override
    public void onComplete(Object response) {
    }

    @Override
    public void onError(UiError error) {
    }

    @Override
    public void onCancel() {
    }
}
