package mini.lemon;

import mini.lemon.popup.InputXYZPopup;

/** The player's position in the save at filePath (hex, its content). Writing it is the screen's work. */
public class EditMapActivity$doEditXYZ$1 extends InputXYZPopup {
    public final EditMapActivity activity;
    public final String hex;
    public final String filePath;

    public EditMapActivity$doEditXYZ$1(EditMapActivity activity, String hex, String filePath) {
        super(activity, hex);
        this.activity = activity;
        this.hex = hex;
        this.filePath = filePath;
    }
}
