/*
 * One test drives the shared DataCache through writes, reads and clears, with a saved user, to
 * check that entries written with the account flag true belong to that user's mobile while entries
 * written with false are global.
 */
package com.miratro.haoche.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.miratro.haoche.JobBase;
import com.miratro.haoche.account.UserSession;
import com.miratro.haoche.entity.User;

import org.junit.Test;

/** The key-value cache under every job: one store, replaced values, account scopes kept apart. */
public class DataCacheTest extends JobBase {

    @Test
    public void cacheReplacesSharesOneStoreAndKeepsAccountsApart() {
        DataCache cache = DataCache.getInstance();
        cache.put(false, "mode", "0");
        // put and putString reach the same entry, so the second write replaces the first and get
        // returns "1", not the default.
        cache.putString(false, "mode", "1");
        assertEquals("1", cache.get(false, "mode", "-1"));
        cache.put(false, "splashAd", "ad.png");
        assertEquals("ad.png", cache.getString(false, "splashAd", null));

        User user = new User();
        user.setMobile("13900000051");
        UserSession.saveUser(user);
        cache.put(true, "history", "mine");
        cache.put(false, "history", "global");
        assertEquals("mine", cache.get(true, "history", null));
        assertEquals("global", cache.get(false, "history", null));
        // The saved user is changed in place, and account lookups are expected to follow the
        // current mobile, so the other number finds nothing.
        user.setMobile("13900000052");
        assertNull("another account sees nothing", cache.get(true, "history", null));

        // Clearing the global scope sends "mode" back to its default but leaves the first
        // account's entry in place.
        cache.clear(false);
        assertEquals("-1", cache.getString(false, "mode", "-1"));
        user.setMobile("13900000051");
        assertEquals("mine", cache.get(true, "history", null));
    }
}
