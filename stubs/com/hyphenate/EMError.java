// Stand-in for the Hyphenate chat SDK's com.hyphenate.EMError (chat service, not rebuilt): the
// disconnect reasons the app tells apart.
package com.hyphenate;

public class EMError {
    public static final int USER_LOGIN_ANOTHER_DEVICE = 101;
    public static final int USER_REMOVED = 102;
    public static final int USER_KICKED_BY_CHANGE_PASSWORD = 103;
    public static final int USER_KICKED_BY_OTHER_DEVICE = 104;
    public static final int SERVER_SERVICE_RESTRICTED = 105;
}
