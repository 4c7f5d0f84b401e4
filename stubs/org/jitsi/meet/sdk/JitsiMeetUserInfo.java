// Stand-in for the meeting SDK's user info (the video host is not rebuilt): the display name.
package org.jitsi.meet.sdk;

public class JitsiMeetUserInfo {

    String displayName;

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }
}
