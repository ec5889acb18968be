/*
 * Starts a call or opens the dialer through tel: intents, and masks phone numbers for display.
 */
package com.torvelio.ggdr.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class PhoneUtil {

    public static final String CALL_TYPE_ACTION_CALL = Intent.ACTION_CALL;
    public static final String CALL_TYPE_ACTION_DIAL = Intent.ACTION_DIAL;

    /**
     * SOURCE retention means this restricts callType to the two constants only during lint checks;
     * nothing is enforced at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    @StringDef(value = {CALL_TYPE_ACTION_CALL, CALL_TYPE_ACTION_DIAL})
    private @interface CallType {
    }

    /**
     * @exception SecurityException A {@code SecurityException} will be thrown if
     * you do not have the
     * {@link android.Manifest.permission#CALL_PHONE} permission
     */
    public static void call(@NonNull Context context, @NonNull String phone, @CallType String callType) {
        Intent intent = new Intent(callType, Uri.parse("tel:" + phone));
        // NEW_TASK lets a non-Activity context, such as the application context, start the
        // activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static String formatPhone(String phone) {
        // Keeps the first 3 and last 4 characters, e.g. "13812345678" becomes "138****5678"; fewer
        // than four characters makes substring throw.
        return phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4, phone.length());
    }
}
