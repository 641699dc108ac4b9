// Stand-in for Huawei HMS's com.huawei.hms.support.account.AccountAuthManager (sign-in SDK, not
// rebuilt). The sign-in screen's result Intent holds the account as the extras "unionId",
// "displayName" and "avatarUri"; "canceled" set true means the user backed out. The account signed
// in stays signed in on the device (HMS Core keeps it), for the next silent sign-in.
package com.huawei.hms.support.account;

import android.app.Activity;
import android.content.Intent;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.support.account.request.AccountAuthParams;
import com.huawei.hms.support.account.result.AuthAccount;
import com.huawei.hms.support.account.service.AccountAuthService;

public final class AccountAuthManager {
    private AccountAuthManager() {
    }

    /**
     * activity and params are ignored here; HMS builds the service for that activity and request.
     */
    public static AccountAuthService getService(Activity activity, AccountAuthParams params) {
        return new AccountAuthService();
    }

    public static Task<AuthAccount> parseAuthResultFromIntent(Intent data) {
        if (data.getBooleanExtra("canceled", false)) {
            return new Task<>(null, null, true);
        }
        String unionId = data.getStringExtra("unionId");
        if (unionId == null) {
            return new Task<>(null, new ApiException(2002, "no account in the sign-in result"), false);
        }
        AccountAuthService.signedIn = new AuthAccount(unionId, data.getStringExtra("displayName"), data.getStringExtra("avatarUri"));
        return new Task<>(AccountAuthService.signedIn, null, false);
    }
}
