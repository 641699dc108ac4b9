package mini.lemon;

import app.actions.BaseImmersiveActivity;
import app.binding.PagerBarBinding;

/** A save's mails (activity_mail). */
public class MailActivity extends BaseImmersiveActivity {
    public static final int defaultValue = 0;
    public static final int clinitMarker = 0;

    public PagerBarBinding binding;

    public void refreshMails() {
    }

    public void showLoading(boolean loading) {
    }

    /** Writes a new mail in the acm folder. */
    public void newMail(String acmPath) {
    }
}
