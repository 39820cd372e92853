package stub;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

/**
 * The stand-in server's state: users, sessions, the SMS outbox and seed tables read from
 * stub/data/NAME.json (directory: system property stub.data, else stubs/server/stub/data under
 * the working dir, else the classpath). reset() drops every change.
 */
public class Store {

    public static class User {
        public String uid, username, password = "", mobile = "", real_name = "", idcard = "", tgid = "1";
        public String gold = "0";
        public int integral, sign_days;
        /** Day of the last sign-in, yyyy-MM-dd. */
        public String sign_date = "";
        /** The current mobile was checked by a code (W bound_mobile type 3): a new one may be bound in its place. */
        public boolean mobile_checked;
        /** Points log (IntegralDetaileBean rows: add_time, remark, amount), oldest first; see TradePoints.earn. */
        public List<JsonObject> integralLog = new ArrayList<>();
        /** Task ids whose reward was paid (community_task_reward). */
        public java.util.Set<Integer> rewardedTasks = new java.util.HashSet<>();
        /** Trade claims (TradeCatalogue), oldest first: accounts (MyUsernumBean rows), order messages (OrderMsgBean rows), gift codes (UserCardBean rows, one per game). */
        public List<JsonObject> usernums = new ArrayList<>(), kefumsgs = new ArrayList<>(), tradeCards = new ArrayList<>();
    }

    public final Map<String, User> users = new LinkedHashMap<>();
    /** uid -> token; login replaces it. */
    public final Map<String, String> tokens = new HashMap<>();
    /** uid -> auth (auto_login credential). */
    public final Map<String, String> auths = new HashMap<>();
    /** mobile -> codes sent, oldest first. */
    public final Map<String, List<String>> outbox = new HashMap<>();
    /** get_version's answer (vercode 0 = no update); a run may raise vercode. */
    public JsonObject version;
    /** Game box claims by uid: gift codes (getcard: gameid, gamename, gameicon, cardid, card, gettime), coupon ids (get_coupon), reserved gameids (reserve). */
    public final Map<String, List<JsonObject>> cards = new HashMap<>();
    public final Map<String, Set<String>> coupons = new HashMap<>();
    public final Map<String, Set<String>> reserved = new HashMap<>();
    private final Map<String, JsonElement> tables = new HashMap<>();
    private final Random random = new Random();

    public synchronized void reset() {
        users.clear();
        tokens.clear();
        auths.clear();
        outbox.clear();
        cards.clear();
        coupons.clear();
        reserved.clear();
        tables.clear();
        for (User u : new Gson().fromJson(table("users"), User[].class)) {
            users.put(u.uid, u);
        }
        version = table("base").getAsJsonObject().getAsJsonObject("version");
    }

    /** data/NAME.json, read once per reset; changes to it last until the next reset. */
    public synchronized JsonElement table(String name) {
        return tables.computeIfAbsent(name, Store::load);
    }

    private static JsonElement load(String name) {
        String file = name + ".json";
        Path p = Paths.get(System.getProperty("stub.data", "stubs/server/stub/data"), file);
        try {
            if (Files.exists(p)) {
                return JsonParser.parseString(Files.readString(p));
            }
            InputStream in = Store.class.getResourceAsStream("data/" + file);
            if (in == null) {
                throw new IllegalStateException("no seed data " + p.toAbsolutePath());
            }
            try (Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                return JsonParser.parseReader(r);
            }
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** By username or mobile. */
    public synchronized User find(String name) {
        for (User u : users.values()) {
            if (!name.isEmpty() && (name.equals(u.username) || name.equals(u.mobile))) {
                return u;
            }
        }
        return null;
    }

    public synchronized User addUser(String username, String password, String mobile) {
        User u = new User();
        int max = 10000;
        for (String uid : users.keySet()) {
            max = Math.max(max, Integer.parseInt(uid));
        }
        u.uid = String.valueOf(max + 1);
        u.username = username;
        u.password = password;
        u.mobile = mobile;
        users.put(u.uid, u);
        return u;
    }

    /** Starts a session: new token and auth. */
    public synchronized void login(User u) {
        tokens.put(u.uid, UUID.randomUUID().toString().replace("-", ""));
        auths.put(u.uid, UUID.randomUUID().toString().replace("-", ""));
    }

    /** The user whose session uid+token name, or null. */
    public synchronized User session(String uid, String token) {
        return uid != null && token != null && token.equals(tokens.get(uid)) ? users.get(uid) : null;
    }

    public synchronized User byAuth(String auth) {
        for (Map.Entry<String, String> e : auths.entrySet()) {
            if (e.getValue().equals(auth)) {
                return users.get(e.getKey());
            }
        }
        return null;
    }

    /** Sends a 6-digit code to the mobile (into the outbox) and returns it. */
    public synchronized String sendSms(String mobile) {
        String code = String.format("%06d", random.nextInt(1000000));
        outbox.computeIfAbsent(mobile, k -> new ArrayList<>()).add(code);
        return code;
    }

    /** The last code sent to the mobile, or null: stands in for the phone. */
    public synchronized String sms(String mobile) {
        List<String> codes = outbox.get(mobile);
        return codes == null || codes.isEmpty() ? null : codes.get(codes.size() - 1);
    }
}
