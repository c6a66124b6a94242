/*
 * Stand-in for the phone's contacts (the system contacts provider, which Robolectric lacks): a small
 * address book answering the contacts list and each contact's phone rows, as Device registers it.
 */
package stubdevice;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;

public class Contacts extends ContentProvider {

    /** id, name, sort key, phone as the phone's owner typed it */
    static final String[][] BOOK = {
            {"1", "陈小红", "chen xiao hong", "139-0000 1111"},
            {"2", "刘大伟", "liu da wei", "137 0000 2222"},
    };

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        if (uri.equals(ContactsContract.CommonDataKinds.Phone.CONTENT_URI)) {
            MatrixCursor phones = new MatrixCursor(new String[]{ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
                    ContactsContract.CommonDataKinds.Phone.NUMBER});
            for (String[] c : BOOK) {
                if (selection == null || selection.equals(ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=" + c[0])) {
                    phones.addRow(new Object[]{c[0], c[3]});
                }
            }
            return phones;
        }
        MatrixCursor contacts = new MatrixCursor(new String[]{ContactsContract.Contacts._ID,
                ContactsContract.Contacts.DISPLAY_NAME, "sort_key"});
        for (String[] c : BOOK) {
            contacts.addRow(new Object[]{c[0], c[1], c[2]});
        }
        return contacts;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
