/*
 * Lazily created singleton that stores string values in rows of account, key and value, reaching
 * CacheDbHelper's writable database on each call. Every operation first resolves the account. It
 * is the logged-in user's mobile number when user is true and one is known, and otherwise the
 * empty string. A user-scoped call with nobody logged in therefore works on the global rows.
 */
package com.miratro.haoche.data;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.miratro.haoche.MyApplication;
import com.miratro.haoche.account.UserSession;
import com.miratro.haoche.entity.User;

/**
 * 键值缓存, 存在 CacheDbHelper 的 table_cache 表里.
 * user 为 false 时是全局数据 (account 为 ""), true 时是当前登录账号 (手机号) 的数据.
 */
public class DataCache {

    private static final String TABLE = "table_cache";
    private static final String WHERE = "account=? AND key=?";

    private static DataCache instance;

    public static DataCache getInstance() {
        if (instance == null) {
            instance = new DataCache();
        }
        return instance;
    }

    private SQLiteDatabase db() {
        return CacheDbHelper.getInstance(MyApplication.getInstance()).getWritableDatabase();
    }

    private String account(boolean user) {
        if (user) {
            User u = UserSession.getUser();
            if (u != null && u.getMobile() != null) {
                return u.getMobile();
            }
        }
        return "";
    }

    /**
     * Returns the first matching row's value, or def when no row matches; a row stored with a null
     * value returns null, not def.
     */
    public String get(boolean user, String key, String def) {
        Cursor cursor = db().query(TABLE, new String[]{"value"}, WHERE,
                new String[]{account(user), key}, null, null, null);
        try {
            if (cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        } finally {
            // Closed in finally so the cursor is released on the early return too.
            cursor.close();
        }
        return def;
    }

    public void put(boolean user, String key, String value) {
        String account = account(user);
        SQLiteDatabase db = db();
        // Deleting before inserting leaves one row per account and key, e.g. two puts of "mode"
        // keep only the later value.
        db.delete(TABLE, WHERE, new String[]{account, key});
        ContentValues values = new ContentValues();
        values.put("account", account);
        values.put("key", key);
        values.put("value", value);
        db.insert(TABLE, null, values);
    }

    public String getString(boolean user, String key, String def) {
        return get(user, key, def);
    }

    public void putString(boolean user, String key, String value) {
        put(user, key, value);
    }

    public void remove(boolean user, String key) {
        db().delete(TABLE, WHERE, new String[]{account(user), key});
    }

    public void clear(boolean user) {
        // Removes every key of the resolved account; clear(false) drops all global rows, and
        // clear(true) does the same when no user is logged in.
        db().delete(TABLE, "account=?", new String[]{account(user)});
    }
}
