package stub;

import java.util.Map;

/** One POST to the stand-in server: its form fields and the user its uid+token name (null if none). */
public class Req {

    public final String path;
    public final Map<String, String> form;
    public final Store.User user;

    Req(String path, Map<String, String> form, Store.User user) {
        this.path = path;
        this.form = form;
        this.user = user;
    }

    /** The field, or "" when absent. */
    public String str(String name) {
        String v = form.get(name);
        return v == null ? "" : v.trim();
    }

    /** The field as a number, or 0. */
    public int integer(String name) {
        try {
            return Integer.parseInt(str(name));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
