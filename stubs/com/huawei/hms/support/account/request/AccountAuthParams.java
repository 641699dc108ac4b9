// Stand-in for Huawei HMS's com.huawei.hms.support.account.request.AccountAuthParams: what a sign-in
// asks for; the default request is the only one used.
package com.huawei.hms.support.account.request;

public class AccountAuthParams {
    public static final AccountAuthParams DEFAULT_AUTH_REQUEST_PARAM = new AccountAuthParams();
}
