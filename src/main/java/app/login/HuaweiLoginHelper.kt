/*
 * Turns a signed-in Huawei account into the shared login callback. handleAccount passes the
 * account's union ID, display name and avatar URI to onLoginResult, which a subclass must override
 * because the base version throws. reportError posts failures to the UI thread.
 */
package app.login

import com.blankj.utilcode.util.ThreadUtils.runOnUiThread
import com.huawei.hms.support.account.result.AuthAccount
import com.huawei.hms.support.account.service.AccountAuthService
import mini.lemon.MainActivity

open class HuaweiLoginHelper(context: MainActivity) {
    @JvmField
    var activity: MainActivity = context
    @JvmField
    var huaweiService: AccountAuthService? = null

    fun handleAccount(account: AuthAccount) {
        onLoginResult(
            account.getUnionId(),
            account.getDisplayName(),
            account.getAvatarUriString()
        )
    }

    open fun reportError(error: String?) {
        runOnUiThread(MessageRunnable(error, 0))
    }

    // Handled by subclasses
    open fun onLoginResult(unionId: String?, nickname: String?, avatarUrl: String?) {
        throw NullPointerException()
    }
}
