// Stand-in for Huawei HMS's com.huawei.hms.support.account.service.AccountAuthService (sign-in SDK,
// not rebuilt): the silent sign-in gives the account signed in on the device, or fails with an
// ApiException when there is none; getSignInIntent gives the Intent of the interactive sign-in
// screen, whose result Intent carries the account (see AccountAuthManager.parseAuthResultFromIntent).
package com.huawei.hms.support.account.service;

import android.content.Intent;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.support.account.result.AuthAccount;

public class AccountAuthService {
    public static final String ACTION_SIGN_IN = "com.huawei.hms.account.SIGN_IN";

    /** The Huawei account signed in on this device, if any. */
    public static AuthAccount signedIn;

    public Task<AuthAccount> silentSignIn() {
        if (signedIn == null) {
            return new Task<>(null, new ApiException(2001, "no Huawei account signed in"), false);
        }
        return new Task<>(signedIn, null, false);
    }

    public Intent getSignInIntent() {
        return new Intent(ACTION_SIGN_IN);
    }
}
