/*
 * Boolean callback that stores its argument in the mail being edited under the have_taken field.
 */
package app.actions

import mini.lemon.MailEditActivity

class MailTakenCallback(private val activity: MailEditActivity) : (Boolean) -> Unit {

    override fun invoke(isTaken: Boolean) {
        activity.updateMailField("have_taken", isTaken)
    }

}
