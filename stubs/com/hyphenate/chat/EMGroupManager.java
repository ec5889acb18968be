// Stand-in for the Hyphenate chat SDK's com.hyphenate.chat.EMGroupManager (chat service, not
// rebuilt): the app has no groups.
package com.hyphenate.chat;

public class EMGroupManager {
    EMGroupManager() {
    }

    public void loadAllGroups() {
    }
}
