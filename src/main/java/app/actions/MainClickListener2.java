package app.actions;

import android.view.View;

import mini.lemon.MainActivity;

/**
 * The other clicks on the start screen, by kind: 0..4 cards, 5..7 side-menu entries, 8 the login
 * view. What each opens is the start screen's.
 */
public final class MainClickListener2 implements View.OnClickListener {
    public final MainActivity activity;
    public final int kind;

    public MainClickListener2(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
    }
}
