/*
 * Holds a handle to the app-private SharedPreferences file named SaccoAppSession, which the
 * constructor opens once.
 */
package com.pelremex.saccoapp.SessionManager;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the app's session preferences.
 */
public class SessionManager {

    private static final String PREF_NAME = "SaccoAppSession";

    SharedPreferences pref;

    public SessionManager(Context context) {
        pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }
}
