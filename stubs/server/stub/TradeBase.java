package stub;

import com.google.gson.JsonObject;

import static stub.StubServer.W;
import static stub.StubServer.ok;

/** Trade server basics: the update check and the H5 pages of com.garrario.library.utils.H5Url. */
public class TradeBase {

    static void register(StubServer s) {
        Store st = s.store;
        s.on(W, "get_version", r -> {
            JsonObject v = st.version.deepCopy();
            String dir = v.has("appdirjson") ? v.get("appdirjson").getAsString() : "";
            if (dir.startsWith("/")) {
                v.addProperty("appdirjson", s.url() + dir);
            }
            return ok(v);
        });
        s.onGet("/h5/", (path, q) -> {
            String name = path.substring("/h5/".length()).replace(".html", "");
            JsonObject titles = GameBoxBase.base(st).getAsJsonObject("h5");
            if (!titles.has(name)) {
                return null;
            }
            String title = titles.get(name).getAsString();
            return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title
                    + "</title></head><body><h1>" + title + "</h1></body></html>";
        });
    }
}
