package zalvoza.com.fakegps.db;

import android.content.Context;

/**
 * The location store under its older name: the same table as DatabaseHandlerFav, which holds
 * the history and the favorites alike.
 */
public class DatabaseHandler extends DatabaseHandlerFav {

    /**
     * Adds nothing, so it behaves exactly as DatabaseHandlerFav.
     */
    public DatabaseHandler(Context context) {
        super(context);
    }
}
