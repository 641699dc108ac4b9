package app.actions;

import android.view.View;

import mini.lemon.MainActivity;

/**
 * Clicks on the start screen, by kind: 0 the menu button, 1..4 four of the cards, 5..8 four side-menu
 * entries, 9 the notice button. What each opens is the start screen's.
 */
public final class MainClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final int kind;

    public MainClickListener(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
    }
}
