// Stand-in for MillennialMedia's AppInfo (com.millennialmedia): the app's ad settings, kept nowhere.
package com.millennialmedia;

public class AppInfo {
    public AppInfo setCoppa(boolean coppa) {
        return this;
    }

    public AppInfo setSiteId(String siteId) {
        return this;
    }
}
