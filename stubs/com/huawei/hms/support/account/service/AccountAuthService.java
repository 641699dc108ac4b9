// Stand-in for Huawei HMS's com.huawei.hms.support.account.service.AccountAuthService (sign-in SDK,
// not rebuilt): gives the Intent of the interactive sign-in screen, whose result Intent carries the
// account (see AccountAuthManager.parseAuthResultFromIntent).
package com.huawei.hms.support.account.service;

import android.content.Intent;

public class AccountAuthService {
    public static final String ACTION_SIGN_IN = "com.huawei.hms.account.SIGN_IN";

    public Intent getSignInIntent() {
        return new Intent(ACTION_SIGN_IN);
    }
}
