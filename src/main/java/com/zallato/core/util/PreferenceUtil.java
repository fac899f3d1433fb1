/*
 * Wraps one private SharedPreferences file with typed getters and setters, Gson-based object
 * storage, and named accessors for session, company and user fields under AppConstants keys. Every
 * write goes through commit, so it is on disk when the call returns and the calling thread waits
 * meanwhile. The shared instance is whichever object was constructed last; getInstance builds one
 * from BaseApplication when none exists yet.
 */
package com.zallato.core.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.zallato.core.base.BaseApplication;

/**
 * The app's key-value store (one SharedPreferences file). Objects are kept as their Gson JSON.
 * Keys are those of AppConstants.
 */
public class PreferenceUtil {

    private static final String PREFERENCE_NAME = "partner_preferences";

    /**
     * volatile lets the double-checked read in getInstance see a fully built object from another
     * thread.
     */
    private static volatile PreferenceUtil instance;

    private final SharedPreferences preferences;

    private final Gson gson = new Gson();

    public PreferenceUtil(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        // Each construction replaces the shared instance; all instances read the same file, so
        // they see the same data.
        instance = this;
    }

    public static PreferenceUtil getInstance() {
        if (instance == null) {
            synchronized (PreferenceUtil.class) {
                if (instance == null) {
                    // The constructor stores itself in instance, so the result of new is not kept
                    // here; BaseApplication.instance() must already exist.
                    new PreferenceUtil(BaseApplication.instance());
                }
            }
        }
        return instance;
    }

    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public void putString(String key, String value) {
        // commit writes synchronously and returns only after the disk write; its success flag is
        // not read.
        preferences.edit().putString(key, value).commit();
    }

    public int getInt(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).commit();
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).commit();
    }

    public void removeKey(String key) {
        preferences.edit().remove(key).commit();
    }

    public void saveObject(String key, Object value) {
        // Storing null goes through putString(key, null), which SharedPreferences treats as
        // removing the key, so getObject later returns null.
        putString(key, value == null ? null : gson.toJson(value));
    }

    /**
     * Null when nothing is stored under the key or the stored JSON does not fit the type.
     */
    public <T> T getObject(String key, Class<T> type) {
        String json = getString(key, null);
        if (json == null) {
            return null;
        }
        try {
            // Gson fills only the fields it finds in the JSON; missing fields keep their Java
            // defaults instead of failing.
            return gson.fromJson(json, type);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public void setCompanyCompleted(boolean completed) {
        putBoolean(AppConstants.COMPANY_HAS_COMPLETE, completed);
    }

    public boolean hasCompanyCompleted() {
        return getBoolean(AppConstants.COMPANY_HAS_COMPLETE, false);
    }

    public void setCompanyBinded(boolean binded) {
        putBoolean(AppConstants.COMPANY_HAS_BINDED, binded);
    }

    public boolean hasCompanyBinded() {
        return getBoolean(AppConstants.COMPANY_HAS_BINDED, false);
    }

    public void setLoggedIn(boolean loggedIn) {
        putBoolean(AppConstants.IS_LOGIN, loggedIn);
    }

    public void setAutoLogin(boolean autoLogin) {
        // This flag uses a literal key rather than an AppConstants one, so any reader must use the
        // same "pk_auto_login" string.
        putBoolean("pk_auto_login", autoLogin);
    }

    public void setLoginToken(String token) {
        putString(AppConstants.SESSION_ID, token);
    }

    public String getToken() {
        // Empty string, not null, when no token is stored, so callers test for emptiness; the
        // other string getters follow the same rule.
        return getString(AppConstants.SESSION_ID, "");
    }

    public void setPartnerId(String partnerId) {
        putString(AppConstants.PARTNER_ID, partnerId);
    }

    public String getPartnerId() {
        return getString(AppConstants.PARTNER_ID, "");
    }

    /**
     * The partner (company) the user works for now.
     */
    public String getCurPartnerId() {
        // Reads the same PARTNER_ID entry as getPartnerId.
        return getPartnerId();
    }

    public void setExPartnerId(String partnerId) {
        putString(AppConstants.EX_PARTNER_ID, partnerId);
    }

    public String getExPartnerId() {
        return getString(AppConstants.EX_PARTNER_ID, "");
    }

    public void setCompanyId(String companyId) {
        putString(AppConstants.COMPANY_ID, companyId);
    }

    public String getCompanyId() {
        return getString(AppConstants.COMPANY_ID, "");
    }

    public void setCompanyName(String companyName) {
        putString(AppConstants.COMPANY_NAME, companyName);
    }

    public String getCompanyName() {
        return getString(AppConstants.COMPANY_NAME, "");
    }

    public String getPartnerName() {
        // Reads the COMPANY_NAME entry, the same value getCompanyName returns.
        return getCompanyName();
    }

    public void setCompanyType(String companyType) {
        // Writes COMPANY_TYPE, a different key from the COMPANY_TYPE_ARRAY one that
        // getCompanyTypeArray reads.
        putString(AppConstants.COMPANY_TYPE, companyType);
    }

    /**
     * Entries look like "code#name", separated by commas; "" when none is stored.
     */
    public String getCompanyTypeArray() {
        return getString(AppConstants.COMPANY_TYPE_ARRAY, "");
    }

    /**
     * 0 means the user is the company's administrator; -1 when not known yet.
     */
    public void setAdmin(int adminFlag) {
        putInt(AppConstants.IS_ADMIN, adminFlag);
    }

    public int getAdmin() {
        return getInt(AppConstants.IS_ADMIN, -1);
    }

    /**
     * 1 means the user handles the company's finance; -1 when not known yet.
     */
    public void setFinance(int financeFlag) {
        putInt(AppConstants.IS_FINANCE, financeFlag);
    }

    public int getFinance() {
        return getInt(AppConstants.IS_FINANCE, -1);
    }

    public void setLotusStatus(String lotusStatus) {
        putString(AppConstants.COMPANY_LOTUS_STATUS, lotusStatus);
    }

    public void setAccountId(String accountId) {
        putString(AppConstants.ACCOUNT_ID, accountId);
    }

    public String getAccountId() {
        return getString(AppConstants.ACCOUNT_ID, "");
    }

    public String getUserId() {
        // The user id is the ACCOUNT_ID entry, shared with getAccountId.
        return getAccountId();
    }

    public void setUserMobile(String mobile) {
        putString(AppConstants.USER_MOBILE, mobile);
    }

    public String getUserMobile() {
        return getString(AppConstants.USER_MOBILE, "");
    }

    public void setUserEmail(String email) {
        putString(AppConstants.USER_EMAIL, email);
    }

    public String getUserEmail() {
        return getString(AppConstants.USER_EMAIL, "");
    }

    /**
     * 0: development, 1: pre-release, 2: production (the default).
     */
    public int getCurrentEnvironment() {
        return getInt(AppConstants.CURRENT_ENVIRONMENT, 2);
    }
}
