/*
 * Answers the app's requests from a local MockWebServer: /config gets a fresh UUID, /timeline gets
 * one page of the timeline array, and any other path gets the top-level member of that name or a
 * 404, each wrapped as {"result": ...}.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.squareup.okhttp.HttpUrl;
import com.squareup.okhttp.mockwebserver.Dispatcher;
import com.squareup.okhttp.mockwebserver.MockResponse;
import com.squareup.okhttp.mockwebserver.MockWebServer;
import com.squareup.okhttp.mockwebserver.RecordedRequest;

import java.io.IOException;
import java.util.UUID;

// Stand-in for the app's backend (tests and the start): access configs, and HomeApi answered from the JSON given.
public class BackendServer extends Dispatcher {

    private final JsonObject data;
    public final MockWebServer server = new MockWebServer();

    public BackendServer(String json) throws IOException {
        data = new JsonParser().parse(json).getAsJsonObject();
        server.setDispatcher(this);
        server.start();
    }

    public String url() {
        return "http://" + server.getHostName() + ":" + server.getPort();
    }

    @Override
    public MockResponse dispatch(RecordedRequest request) {
        HttpUrl url = server.url(request.getPath());
        JsonElement result;
        switch (url.encodedPath()) {
            case "/config":
                result = new JsonPrimitive(UUID.randomUUID().toString());
                break;
            case "/timeline":
                int page = Integer.parseInt(url.queryParameter("page"));
                int items = Integer.parseInt(url.queryParameter("items"));
                JsonArray all = data.getAsJsonArray("timeline");
                JsonArray posts = new JsonArray();
                for (int i = Math.max(0, (page - 1) * items); i < Math.min(page * items, all.size()); i++) {
                    posts.add(all.get(i));
                }
                result = new JsonObject();
                result.getAsJsonObject().add("posts", posts);
                break;
            default:
                result = data.get(url.encodedPath().substring(1));
        }
        if (result == null)
            return new MockResponse().setResponseCode(404);
        JsonObject body = new JsonObject();
        body.add("result", result);
        return new MockResponse().setHeader("Content-Type", "application/json").setBody(body.toString());
    }
}
