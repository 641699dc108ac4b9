package mini.lemon;

import android.view.View;
import com.blankj.utilcode.util.FileUtils;
import java.util.List;
import mini.lemon.entity.BackpackBackups;
import mini.lemon.adapter.ItemTypeAdapter;

/** The backups of the game's player files: a click restores one, a long press deletes it. */
public class BackpackActivity$loadBackups$1$1$backpackBackupsAdapter$1 extends ItemTypeAdapter {
    public final List list;
    public final BackpackActivity activity;

    public BackpackActivity$loadBackups$1$1$backpackBackupsAdapter$1(List list, BackpackActivity activity) {
        super(list, 2);
        this.list = list;
        this.activity = activity;
    }

    @Override
    public void onBackupClick(BackpackBackups backup, View view) {
        activity.restoreBackup(backup);
    }

    @Override
    public void onBackupLongClick(BackpackBackups backup) {
        activity.confirm("确定删除这个备份吗？", () -> {
            int position = getItemPosition(backup);
            FileUtils.delete(activity.backupFiles.remove(position));
            removeAt(position);
        });
    }
}
