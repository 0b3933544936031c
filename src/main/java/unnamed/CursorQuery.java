/*
 * Single-method contract that turns a content Uri into a database Cursor.
 */
package unnamed;

import android.database.Cursor;
import android.net.Uri;

interface CursorQuery {
    Cursor query(Uri uri);
}
