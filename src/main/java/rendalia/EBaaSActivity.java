/*
 * Supplies camera output URIs through the FileProvider registered under the authority
 * com.ebaasproject.fileProvider.
 */
package rendalia;

import android.net.Uri;
import android.support.v4.content.FileProvider;

import java.io.File;

public class EBaaSActivity extends AbsEBaaSWebActivity {
    @Override
    public Uri getAndroidNAuth(File destFile) {
        return FileProvider.getUriForFile(EBaaSActivity.this, "com.ebaasproject.fileProvider", destFile);
    }
}
