/*
 * Posts files as multipart form data to one upload URL per base URL, keeping one instance per base
 * URL in INSTANCES. uploadReport goes through OkHttp's enqueue and hands back the raw reply text,
 * while uploadImage and uploadImages block in uploadNow and hand back replies parsed into
 * UploadResult by Gson. Every request is built by buildRequest and sent through client(), which
 * prefers HttpManager's shared OkHttpClient and otherwise lazily builds one whose cookie jar
 * follows HttpManager's CookieConfig and CookieStore.
 */
package com.zallato.core.util;

import android.content.Context;

import com.calvitia.mobile.lib.network.http.manager.CookieConfig;
import com.calvitia.mobile.lib.network.http.manager.CookieType;
import com.calvitia.mobile.lib.network.http.manager.HttpManager;
import com.calvitia.mobile.lib.network.util.CookieStore;
import com.google.gson.Gson;
import com.zallato.core.base.BaseApplication;
import com.zallato.core.http.UploadResult;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Uploads files to the file service of a server (<base url> + "/api/m/file/upload", the file as
 * the multipart/form-data field "file"), with the session cookies of the app's other requests.
 * The server answers {success, data: <file URL>, errCode, errMsg} (UploadResult).
 */
public class ImageUploader {

    private static final String UPLOAD_PATH = "/api/m/file/upload";
    /**
     * Every file part is sent as generic binary, whatever its real type.
     */
    private static final MediaType OCTET_STREAM = MediaType.parse("application/octet-stream");
    /**
     * Keys are base URLs exactly as given, so a different string, even one differing only by a
     * trailing slash, gets its own instance.
     */
    private static final Map<String, ImageUploader> INSTANCES = new ConcurrentHashMap<>();
    /**
     * Fallback client, built at most once and used whenever HttpManager offers no client.
     */
    private static OkHttpClient ownClient;

    private final String uploadUrl;

    private ImageUploader(String baseUrl) {
        // The base URL and UPLOAD_PATH are joined by plain concatenation, with no handling of
        // slashes.
        this.uploadUrl = baseUrl + UPLOAD_PATH;
    }

    public static ImageUploader getInstance(String baseUrl) {
        ImageUploader uploader = INSTANCES.get(baseUrl);
        if (uploader == null) {
            uploader = new ImageUploader(baseUrl);
            INSTANCES.put(baseUrl, uploader);
        }
        return uploader;
    }

    /**
     * Uploads the file in the background; the listener gets the server's reply text (an
     * UploadResult as JSON) and the file's path, or onUploadFailed when no reply came. It is
     * called on a background thread.
     */
    public void uploadReport(final File file, final UploadListener listener) {
        // No module field is sent for this upload (module is null in buildRequest).
        client().newCall(buildRequest(null, file)).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                if (listener != null) listener.onUploadFailed();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read into a string before the response is closed; any non-empty body
                // counts as success, whatever the HTTP status code.
                String body = response.body() != null ? response.body().string() : null;
                response.close();
                if (listener == null) {
                    return;
                }
                if (body == null || body.isEmpty()) {
                    listener.onUploadFailed();
                } else {
                    listener.onUploadSucceeded(body, file.getAbsolutePath());
                }
            }
        });
    }

    /**
     * Uploads the file at path and waits for the reply; the callback gets the parsed reply, or
     * null when there was none. Call it off the main thread.
     */
    public void uploadImage(String module, String path, UploadCallback callback) {
        // Every kind of failure arrives here as a null result, because uploadNow catches all
        // exceptions.
        UploadResult result = uploadNow(module, new File(path));
        if (callback != null) {
            callback.onUploaded(result);
        }
    }

    /**
     * Uploads each file of the map (key -> path), one after the other, and waits for the
     * replies; the callback gets the replies under the same keys (a file without reply is left
     * out). Call it off the main thread.
     */
    public void uploadImages(String module, HashMap<String, String> paramMap, MapUploadCallback callback) {
        HashMap<String, UploadResult> results = new HashMap<>();
        if (paramMap != null) {
            // HashMap iteration order is unspecified, so files go out in no fixed order; one
            // failed upload does not stop the rest.
            for (Map.Entry<String, String> entry : paramMap.entrySet()) {
                UploadResult result = uploadNow(module, new File(entry.getValue()));
                if (result != null) {
                    results.put(entry.getKey(), result);
                }
            }
        }
        if (callback != null) {
            callback.onUploaded(results);
        }
    }

    private UploadResult uploadNow(String module, File file) {
        Response response = null;
        try {
            // execute blocks the calling thread until a reply arrives or a timeout ends the call.
            response = client().newCall(buildRequest(module, file)).execute();
            String body = response.body() != null ? response.body().string() : null;
            // An empty body makes Gson return null; a body that is not JSON for UploadResult makes
            // Gson throw, which the catch turns into null like a network error.
            return body == null ? null : new Gson().fromJson(body, UploadResult.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            // Closing in finally releases the connection on every path, including a parse failure.
            if (response != null) {
                response.close();
            }
        }
    }

    private Request buildRequest(String module, File file) {
        // The server gets the part name "file" and the file's own name; RequestBody.create reads
        // the file only when the request is written, so a missing file fails during the call, not
        // here.
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(), RequestBody.create(OCTET_STREAM, file));
        // module, when given, travels as an extra plain-text form field.
        if (module != null) {
            body.addFormDataPart("module", module);
        }
        return new Request.Builder().url(uploadUrl).post(body.build()).build();
    }

    /**
     * The client of the app's requests (so the same cookies go along); before the first request
     * has built it, a client of its own that reads and keeps cookies in the same store.
     */
    private static synchronized OkHttpClient client() {
        OkHttpClient shared = HttpManager.getInstance().getEngine() != null
                ? HttpManager.getInstance().getOkHttpClient() : null;
        if (shared != null) {
            return shared;
        }
        // The method is synchronized on the class, so concurrent first calls create a single
        // ownClient.
        if (ownClient == null) {
            // BaseApplication.instance() must already be set; the cookie jar keeps this context
            // for disk cookies.
            final Context appContext = BaseApplication.instance();
            ownClient = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .cookieJar(new CookieJar() {
                        @Override
                        public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
                            // The config is read on every response, so changes to HttpManager's
                            // cookie settings apply here without rebuilding the client.
                            CookieConfig config = HttpManager.getInstance().getCookieConfig();
                            if (config == null || !config.isEnabled()) {
                                return;
                            }
                            // DISK writes through to persistent storage with the app context,
                            // MEMORY merges into the in-process list; any other type keeps
                            // nothing.
                            if (config.getCookieType() == CookieType.DISK) {
                                CookieStore.saveCookies(appContext, cookies);
                            } else if (config.getCookieType() == CookieType.MEMORY) {
                                CookieStore.mergeCookies(cookies);
                            }
                        }

                        @Override
                        public List<Cookie> loadForRequest(HttpUrl url) {
                            CookieConfig config = HttpManager.getInstance().getCookieConfig();
                            if (config == null || !config.isEnabled()) {
                                return Collections.emptyList();
                            }
                            // Every type other than DISK reads the in-memory list.
                            List<Cookie> cookies = config.getCookieType() == CookieType.DISK
                                    ? CookieStore.loadCookies(appContext) : CookieStore.getCookies();
                            List<Cookie> valid = new ArrayList<>();
                            if (cookies != null) {
                                for (Cookie cookie : cookies) {
                                    // Cookie.matches checks domain, path and the secure flag
                                    // against the request URL, so cookies of other hosts are left
                                    // out.
                                    if (cookie.matches(url)) {
                                        valid.add(cookie);
                                    }
                                }
                            }
                            return valid;
                        }
                    })
                    .build();
        }
        return ownClient;
    }

    public interface UploadListener {
        /**
         * @param result    the server's reply (UploadResult as JSON)
         * @param localPath path of the uploaded file
         */
        void onUploadSucceeded(String result, String localPath);

        void onUploadFailed();
    }

    public interface UploadCallback {
        void onUploaded(UploadResult result);
    }

    public interface MapUploadCallback {
        void onUploaded(HashMap<String, UploadResult> results);
    }
}
