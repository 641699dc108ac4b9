package mini.lemon.adapter;

import android.view.View;

import mini.lemon.entity.BackpackBackups;
import mini.lemon.entity.PianoScriptCloud;

/** A long press on an ItemTypeAdapter row: 0 a backpack backup, 1 a cloud script. It consumes the press. */
public final class BackupLongClickListener implements View.OnLongClickListener {
    public final ItemTypeAdapter adapter;
    public final Object item;
    public final int kind;

    public BackupLongClickListener(ItemTypeAdapter adapter, Object item, int kind) {
        this.adapter = adapter;
        this.item = item;
        this.kind = kind;
    }

    @Override
    public boolean onLongClick(View v) {
        if (kind == 0) {
            adapter.onBackupLongClick((BackpackBackups) item);
        } else {
            adapter.onCloudLongClick((PianoScriptCloud) item);
        }
        return true;
    }
}
