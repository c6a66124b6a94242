/*
 * Web activity built on AbsEBaaSWebActivity that supplies content Uris for files through
 * FileProvider; onCreate only defers to the base class.
 */
package com.dorrefen.investment.ebaas;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.FileProvider;

import rendalia.AbsEBaaSWebActivity;

import java.io.File;

public class EbaasWebActivity extends AbsEBaaSWebActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    /**
     * The authority must match a FileProvider declared in the manifest, otherwise getUriForFile
     * fails.
     */
    @Override
    public Uri getAndroidNAuth(File file) {
        // 通过 FileProvider 生成文件的 content Uri
        return FileProvider.getUriForFile(this, "com.ebaasproject.fileProvider", file);
    }
}
