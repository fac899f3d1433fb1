// Part of the backend stand-in (see StubServer): file upload (uic) and download of stored files,
// the seeded ones (data.json "files": path, contentType, text; the contracts' "contractFiles", the
// ICAC files' "icacFileContents")
// and the uploaded ones.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class FileApi {

    static final String UPLOAD_PATH = "/api/m/file/upload";

    private final Store store;
    private final Map<String, byte[]> uploaded = new ConcurrentHashMap<>();
    private final Map<String, String> uploadedTypes = new ConcurrentHashMap<>();

    FileApi(Store store) {
        this.store = store;
    }

    void register(Router router) {
        router.addUnsigned("POST", UPLOAD_PATH, new Router.Handler() {
            @Override
            public Object handle(Call call) throws ApiError {
                return upload(call);
            }
        });
    }

    /** Serves GET /files/... (outside the API prefix); null when there is no such file. */
    Response download(String path) {
        byte[] content = uploaded.get(path);
        if (content != null) {
            return Response.bytes(content, uploadedTypes.get(path));
        }
        synchronized (store) {
            JsonArray files = store.list("files").deepCopy();
            files.addAll(store.list("contractFiles"));
            files.addAll(store.list("icacFileContents"));
            for (JsonElement element : files) {
                JsonObject file = element.getAsJsonObject();
                if (file.get("path").getAsString().equals(path)) {
                    return Response.bytes(file.get("text").getAsString().getBytes(StandardCharsets.UTF_8),
                            file.get("contentType").getAsString());
                }
            }
        }
        return null;
    }

    /** Stores the multipart part "file" and answers its download URL. */
    private String upload(Call call) throws ApiError {
        call.requireSession();
        Multipart.Part part = Multipart.parse(call.contentType, call.rawBody).get("file");
        if (part == null || part.content.length == 0) {
            throw new ApiError("10001", "文件不能为空");
        }
        String name = part.fileName == null || part.fileName.isEmpty() ? "file" : part.fileName;
        String path = "/files/upload/" + (uploaded.size() + 1) + "/" + name;
        uploaded.put(path, part.content);
        uploadedTypes.put(path, part.contentType == null ? "application/octet-stream" : part.contentType);
        return absolute(call, path);
    }

    /** A path of this server as the URL the caller reached it by. */
    static String absolute(Call call, String path) {
        return "http://" + call.header("Host") + path;
    }
}
