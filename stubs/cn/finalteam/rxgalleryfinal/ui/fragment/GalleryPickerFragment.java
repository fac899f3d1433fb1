// Stand-in for the RxGalleryFinal library (not served by any registry): a plain gallery picker that
// opens the system picker and returns the file the user picks to the subscriber the app registered.
package cn.finalteam.rxgalleryfinal.ui.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import cn.finalteam.rxgalleryfinal.RxGalleryFinal;

/**
 * A fragment without a view that starts the system picker (or camera) for the calling activity,
 * turns what comes back into file paths, and hands them to {@link RxGalleryFinal#deliverPickedFiles}.
 */
public class GalleryPickerFragment extends Fragment {

    private static final String TAG = "GalleryPickerFragment";
    private static final String ARG_INTENT = "picker_intent";
    private static final String ARG_REQUEST = "picker_request";
    public static final int REQUEST_GALLERY = 0x4701;
    public static final int REQUEST_CAMERA = 0x4702;

    /**
     * Adds the fragment to the activity; it starts the intent at once.
     */
    public static void start(Activity activity, Intent intent, int requestCode) {
        GalleryPickerFragment fragment = new GalleryPickerFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_INTENT, intent);
        args.putInt(ARG_REQUEST, requestCode);
        fragment.setArguments(args);
        activity.getFragmentManager().beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            return;
        }
        Intent intent = getArguments().getParcelable(ARG_INTENT);
        try {
            startActivityForResult(intent, getArguments().getInt(ARG_REQUEST));
        } catch (ActivityNotFoundException e) {
            Log.w(TAG, "no picker available", e);
            finish(new ArrayList<String>());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        List<String> paths = new ArrayList<>();
        if (resultCode == Activity.RESULT_OK && data != null) {
            try {
                if (requestCode == REQUEST_CAMERA) {
                    // The camera is started without EXTRA_OUTPUT, so only the small thumbnail
                    // bitmap in the "data" extra is saved; the library's camera writes the full
                    // photo into the store folder.
                    Object shot = data.getExtras() == null ? null : data.getExtras().get("data");
                    if (shot instanceof Bitmap) {
                        paths.add(saveBitmap((Bitmap) shot));
                    }
                } else if (requestCode == REQUEST_GALLERY) {
                    ClipData clip = data.getClipData();
                    if (clip != null) {
                        for (int i = 0; i < clip.getItemCount(); i++) {
                            paths.add(toFilePath(clip.getItemAt(i).getUri(), i));
                        }
                    } else if (data.getData() != null) {
                        paths.add(toFilePath(data.getData(), 0));
                    }
                }
            } catch (IOException e) {
                Log.e(TAG, "picked file could not be read", e);
                paths.clear();
            }
        }
        finish(paths);
    }

    private void finish(List<String> paths) {
        if (isAdded()) {
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
        RxGalleryFinal.deliverPickedFiles(paths);
    }

    private File storeDir() {
        Context context = getActivity();
        String dir = MediaGridFragment.getImageStoreDir();
        File folder = TextUtils.isEmpty(dir) ? context.getCacheDir() : new File(dir);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        return folder;
    }

    private String saveBitmap(Bitmap bitmap) throws IOException {
        File file = new File(storeDir(), "IMG_" + System.currentTimeMillis() + ".jpg");
        OutputStream out = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } finally {
            out.close();
        }
        return file.getAbsolutePath();
    }

    /**
     * A file uri gives its path; other uris are copied into the image store folder.
     */
    private String toFilePath(Uri uri, int index) throws IOException {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        // Content picks are copied into the store folder under new names, where the library hands
        // back the media file's own path.
        String type = getActivity().getContentResolver().getType(uri);
        String extension = type == null ? null : MimeTypeMap.getSingleton().getExtensionFromMimeType(type);
        File file = new File(storeDir(), "IMG_" + System.currentTimeMillis() + "_" + index + "."
                + (extension == null ? "jpg" : extension));
        InputStream in = getActivity().getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("cannot open " + uri);
        }
        OutputStream out = new FileOutputStream(file);
        try {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } finally {
            in.close();
            out.close();
        }
        return file.getAbsolutePath();
    }
}
