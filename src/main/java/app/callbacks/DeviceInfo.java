/*
 * Builds a browser-style user-agent string from the OS release, the device model and the language
 * read once when the class loads.
 */
package app.callbacks;

import android.content.Context;
import android.os.Build;

import java.util.Locale;

/**
 * Facts about the device sent with requests.
 */
public class DeviceInfo {
    public static String language = Locale.getDefault().getLanguage();

    public String userAgent(Context context) {
        return "Mozilla/5.0 (Linux; Android " + Build.VERSION.RELEASE + "; " + Build.MODEL + "; " + language + ")";
    }
}
