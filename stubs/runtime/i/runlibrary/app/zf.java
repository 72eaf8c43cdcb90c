package i.runlibrary.app;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Stand-in for the outside runtime library: text helpers, regular expressions, JSON, string resources. */
public class zf {
    private final AppInfo info;

    public zf(AppInfo info) {
        this.info = info;
    }

    /** Equal: null only equals null, anything else is compared as text. */
    public boolean dy(Object a, Object b) {
        if (a == null || b == null) {
            return a == b;
        }
        return String.valueOf(a).equals(String.valueOf(b));
    }

    public boolean cz(String text, String part) {
        return text != null && text.contains(part);
    }

    public boolean ckt(String text, String prefix) {
        return text != null && text.startsWith(prefix);
    }

    public boolean cjw(String text, String suffix) {
        return text != null && text.endsWith(suffix);
    }

    public String qc(String text, int start, int end) {
        return text.substring(start, end);
    }

    /** Replaces every literal occurrence; null stays null. */
    public String th(Object text, String from, String to) {
        return text == null ? null : String.valueOf(text).replace(from, to);
    }

    public String th(Object text, String from, String to, boolean all) {
        return th(text, from, to);
    }

    /** Splits on a literal separator. */
    public String[] fg(String text, String separator) {
        return text.split(Pattern.quote(separator));
    }

    public zzbds zzbds(Object text, String regex, int flags) {
        return new zzbds(Pattern.compile(regex, flags).matcher(String.valueOf(text)));
    }

    public json json(String text) {
        return new json(text);
    }

    public String zf(int resId) {
        return info.activity.getString(resId);
    }

    /** Matches of a regular expression: pp() finds the next, zf(n) is group n of it. */
    public static class zzbds {
        private final Matcher matcher;
        private boolean found;

        zzbds(Matcher matcher) {
            this.matcher = matcher;
        }

        public boolean pp() {
            found = matcher.find();
            return found;
        }

        public String zf(int group) {
            return found ? matcher.group(group) : null;
        }
    }

    /** A JSON text: json is null for bad text. */
    public static class json {
        public final JSONObject json;

        json(String text) {
            JSONObject parsed;
            try {
                parsed = new JSONObject(String.valueOf(text));
            } catch (JSONException e) {
                parsed = null;
            }
            json = parsed;
        }

        public Object hq(JSONObject object, String key) {
            return object == null ? null : object.opt(key);
        }
    }
}
