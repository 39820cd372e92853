package stub;

import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import static stub.StubServer.W;
import static stub.StubServer.ok;

/**
 * Trade server basics: the update check (a run asks for a newer version with -Dstub.newer.version=CODE, a test by
 * raising store.version's vercode), the version file and apk it points at, and the H5 pages of H5Url.
 */
public class TradeBase {

    /** The new version's apk: a small file made here, with its MD5. */
    public static final byte[] APK = "stand-in apk of the next version\n".repeat(2048).getBytes(StandardCharsets.UTF_8);

    static void register(StubServer s) {
        Store st = s.store;
        s.on(W, "get_version", r -> {
            JsonObject v = st.version.deepCopy();
            String newer = System.getProperty("stub.newer.version");
            if (newer != null && v.get("vercode").getAsInt() == 0) {
                v.addProperty("vercode", Integer.parseInt(newer));
                v.addProperty("updateContent", "修复已知问题，优化体验");
            }
            String dir = v.has("appdirjson") ? v.get("appdirjson").getAsString() : "";
            if (dir.startsWith("/")) {
                v.addProperty("appdirjson", s.url() + dir);
            }
            return ok(v);
        });
        // upApp: GET appdirjson (".../upapp/version.json/?appid=1"); the client cuts apk_httpurl at "com" and fetches the rest
        StubServer.Getter update = (path, q) -> {
            if (path.endsWith(".apk")) {
                return APK;
            }
            JsonObject data = new JsonObject();
            data.addProperty("apk_filemd5", String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(APK))));
            data.addProperty("apk_filesize", String.valueOf(APK.length));
            data.addProperty("apk_httpurl", s.url() + "/com/upapp/app.apk");
            return ok(data);
        };
        s.onGet("/upapp/", update);
        s.onGet("/com/upapp/", update);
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
