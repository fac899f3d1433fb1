// Part of the backend stand-in (see StubServer): the anti-corruption cloud (lotus): the news
// categories' sub-categories, a news article's content, and the reports with their follow-ups.
// data/lotus.json "newsCategories": name, parent, image; the article fields are those of data.json
// "news" (content; videoUrl, fileDTOList of image/desc, examinationId where the type needs them).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

public class LotusApi {

    private final Store store;

    LotusApi(Store store) {
        this.store = store;
    }

    void register(Router router) {
        router.add("GET", "/api/m/lotus/sonCategory", new Router.Handler() {
            @Override
            public Object handle(Call call) throws ApiError {
                call.requireSession();
                return sonCategories(call.required("category", "分类"));
            }
        });
        router.add("GET", "/api/m/lotus/newsContent", new Router.Handler() {
            @Override
            public Object handle(Call call) throws ApiError {
                call.requireSession();
                String newsId = call.required("newsId", "资讯ID");
                synchronized (store) {
                    JsonObject news = store.first("news", "id", newsId);
                    if (news == null) {
                        throw new ApiError("30001", "资讯不存在");
                    }
                    return news.deepCopy();
                }
            }
        });
    }

    /** The sub-categories whose parent is the category. */
    private JsonArray sonCategories(String category) {
        JsonArray result = new JsonArray();
        synchronized (store) {
            for (JsonObject son : store.where("newsCategories", "parent", category)) {
                result.add(son.deepCopy());
            }
        }
        return result;
    }
}
