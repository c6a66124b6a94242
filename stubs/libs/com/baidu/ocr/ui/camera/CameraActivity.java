// Stand-in for Baidu OCR's camera UI module (ocr-ui, not served by any registry): takes one photo and
// writes it as JPEG to the "outputFilePath" extra, then returns RESULT_OK with the "contentType" extra
// ("IDCardFront", "IDCardBack" or "bankCard"). The photo is taken by the system camera app: the uri it
// hands back, or a MediaStore entry when one can be made (copied out and removed afterwards), else its
// thumbnail.
package com.baidu.ocr.ui.camera;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CameraActivity extends Activity {
    private static final String KEY_OUTPUT_FILE_PATH = "outputFilePath";
    private static final String KEY_CONTENT_TYPE = "contentType";

    private static final int REQUEST_CAPTURE = 1;
    private static final String STATE_PHOTO_URI = "photoUri";

    private Uri photoUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            photoUri = savedInstanceState.getParcelable(STATE_PHOTO_URI);
            return;
        }
        Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        try {
            photoUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
        } catch (RuntimeException e) {
            photoUri = null;
        }
        if (photoUri != null) {
            capture.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        }
        startActivityForResult(capture, REQUEST_CAPTURE);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(STATE_PHOTO_URI, photoUri);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CAPTURE) {
            return;
        }
        String outputPath = getIntent().getStringExtra(KEY_OUTPUT_FILE_PATH);
        boolean saved = resultCode == RESULT_OK && outputPath != null && savePhoto(data, outputPath);
        if (photoUri != null) {
            try {
                getContentResolver().delete(photoUri, null, null);
            } catch (RuntimeException ignored) {
                // The entry is only a carrier for the photo; a leftover does no harm.
            }
        }
        if (saved) {
            Intent result = new Intent();
            result.putExtra(KEY_CONTENT_TYPE, getIntent().getStringExtra(KEY_CONTENT_TYPE));
            setResult(RESULT_OK, result);
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    private boolean savePhoto(Intent data, String outputPath) {
        try {
            // a camera that hands the picture back as a uri, else the MediaStore entry it wrote
            Uri source = data != null && data.getData() != null ? data.getData() : photoUri;
            if (source != null) {
                InputStream in = getContentResolver().openInputStream(source);
                if (in == null) {
                    return false;
                }
                OutputStream out = new FileOutputStream(outputPath);
                try {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                    }
                } finally {
                    in.close();
                    out.close();
                }
                return true;
            }
            Bitmap thumbnail = data == null ? null : (Bitmap) data.getParcelableExtra("data");
            if (thumbnail == null) {
                return false;
            }
            OutputStream out = new FileOutputStream(outputPath);
            try {
                return thumbnail.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } finally {
                out.close();
            }
        } catch (IOException e) {
            return false;
        }
    }
}
