// Stand-in for the meeting SDK's activity (the video host is not rebuilt): launch starts it with the
// room and the display name in its intent; it holds no meeting.
package org.jitsi.meet.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class JitsiMeetActivity extends Activity {

    public static void launch(Context context, JitsiMeetConferenceOptions options) {
        Intent intent = new Intent(context, JitsiMeetActivity.class);
        intent.putExtra("room", options.room);
        // Throws without user info, unlike the SDK.
        intent.putExtra("displayName", options.userInfo.displayName);
        context.startActivity(intent);
    }
}
