/*
 * Static helpers to clear, batch-save and look up focus rows by chat link id.
 */
package app.data.repo;

import com.oblaria.db.table.FocusTableDao;

import java.util.List;

import app.chat.db.Focus;
import app.core.CoreManager;

public class FocusRepository {

    public static void clearFocusList() {
        CoreManager.getDatabase().getFocusDao().deleteAll();
    }

    public static void saveFocusList(List<Focus> focusList){
        // An empty or null list is skipped. Otherwise rows are inserted or replaced in one
        // transaction.
        if (focusList == null || focusList.size() == 0) return;
        CoreManager.getDatabase().getFocusDao().insertOrReplaceInTx(focusList);
    }

    public static Focus findFocusByChatLinkId(String chatLinkId){
        if (chatLinkId == null) return null;
        // Returns null for a null id or when no row matches.
        return CoreManager.getDatabase().getFocusDao().queryBuilder().where(FocusTableDao.Properties.ChatLinkId.eq(chatLinkId)).unique();
    }

}
