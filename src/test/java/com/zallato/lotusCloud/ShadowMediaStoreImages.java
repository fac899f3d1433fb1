/*
 * Stands in for MediaStore.Images.Media.insertImage in tests run with this shadow, recording the
 * picture only as a gallery row that carries its display name.
 */
package com.zallato.lotusCloud;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Host note: the platform's insertImage decodes the saved file with ImageDecoder, which
 * Robolectric's default graphics can't; here the picture is entered in the gallery under its name.
 */
@Implements(MediaStore.Images.Media.class)
public class ShadowMediaStoreImages {

    @Implementation
    protected static String insertImage(ContentResolver resolver, String imagePath, String name, String description) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
        // The file at imagePath is never read and description is dropped. The result is the new
        // row's URI as text, or null when the insert returns none.
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        return uri == null ? null : uri.toString();
    }
}
