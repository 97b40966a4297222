/*
 * Keeps the logged-in user in a static field backed by a cached entry under "user", so the user
 * survives restarts and is reloaded lazily on first read.
 */
package com.miratro.haoche.account;

import com.miratro.haoche.data.DataCache;
import com.miratro.haoche.entity.User;

public class UserSession {

    private static User currentUser = null;

    public static boolean isLoggedIn() {
        return getUser() != null;
    }

    public static void saveUser(User user) {
        currentUser = user;
        DataCache.getInstance().put(false, "user", User.toJsonString(user));
    }

    public static User getUser() {
        if (currentUser != null) {
            return currentUser;
        } else {
            // Reached only while the field is null; a missing entry leaves it null, so later calls
            // read the cache again.
            currentUser = User.parseJson(DataCache.getInstance().get(false, "user", null));
            return currentUser;
        }
    }

    public static void clearUser() {
        DataCache.getInstance().remove(false, "user");
        currentUser = null;
    }

}
