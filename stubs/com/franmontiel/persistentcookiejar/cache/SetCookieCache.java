// Stand-in for PersistentCookieJar's SetCookieCache (com.franmontiel.persistentcookiejar.cache): cookies in memory, one per name, domain and path.
package com.franmontiel.persistentcookiejar.cache;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;

public class SetCookieCache {
    private final Map<String, Cookie> mCookies = new LinkedHashMap<>();

    /**
     * Cookies that differ only in host-only share this key here, whereas the library's cache also
     * compares host-only.
     */
    public static String keyOf(Cookie cookie) {
        return (cookie.secure() ? "https" : "http") + "://" + cookie.domain() + cookie.path() + "|" + cookie.name();
    }

    public synchronized void addAll(Collection<Cookie> cookies) {
        for (Cookie cookie : cookies) {
            mCookies.put(keyOf(cookie), cookie);
        }
    }

    public synchronized List<Cookie> all() {
        return new ArrayList<>(mCookies.values());
    }

    public synchronized void remove(Cookie cookie) {
        mCookies.remove(keyOf(cookie));
    }
}
