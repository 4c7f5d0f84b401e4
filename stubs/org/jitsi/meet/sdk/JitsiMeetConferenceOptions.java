// Stand-in for the meeting SDK's conference options (the video host is not rebuilt): room and user.
package org.jitsi.meet.sdk;

public class JitsiMeetConferenceOptions {

    String room;
    JitsiMeetUserInfo userInfo;

    public static class Builder {

        private final JitsiMeetConferenceOptions options = new JitsiMeetConferenceOptions();

        public Builder setRoom(String room) {
            options.room = room;
            return this;
        }

        public Builder setUserInfo(JitsiMeetUserInfo userInfo) {
            options.userInfo = userInfo;
            return this;
        }

        /**
         * Returns the shared object, not the SDK's fresh copy.
         */
        public JitsiMeetConferenceOptions build() {
            return options;
        }
    }
}
