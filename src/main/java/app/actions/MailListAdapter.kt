package app.actions

import mini.lemon.MailActivity
import mini.lemon.adapter.ItemTypeAdapter
import mini.lemon.entity.MiniMail

/** MailActivity's list of the mails in the acm folder at acmPath; a row's click is the mail screen's. */
open class MailListAdapter(
    list: List<MiniMail>,
    private val activity: MailActivity,
    private val acmPath: String
) : ItemTypeAdapter(list, 9) {

    /**
     * position indexes data directly. Each entry must be a MiniMail, or the cast throws.
     */
    override fun onPositionClick(position: Int) {
        activity.openMail(data[position] as MiniMail, position)
    }
}
