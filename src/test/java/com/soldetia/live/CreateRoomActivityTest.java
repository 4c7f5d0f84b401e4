/*
 * Drives CreateRoomActivity and the details screen it opens through Robolectric, against the local
 * rooms server that WithRoomsServer starts before each test. The create helper walks from the
 * launcher splash to the form, fills both fields and clicks Create. created then waits until the
 * form finishes and builds ViewRoomActivity from the intent the form started. The tests cover
 * success, validation messages, refusal and network errors, Up and Back, and the details screen's
 * Join and Share buttons.
 */
package com.soldetia.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import java.util.List;

import org.jitsi.meet.sdk.JitsiMeetActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Jobs 6 and 7: creating a meeting on the rooms server, and the meeting details screen. */
@RunWith(RobolectricTestRunner.class)
public class CreateRoomActivityTest extends WithRoomsServer {

    /** Opens CreateRoomActivity from the splash, types into its fields and clicks Create. */
    static CreateRoomActivity create(String name, String email) {
        SplashActivity splash = SplashActivityTest.splash();
        splash.createButton.performClick();
        // The helper returns the form right after the click; any request it started is answered
        // only when a test idles the main looper, as await does.
        CreateRoomActivity create = SplashActivityTest.opened(splash, CreateRoomActivity.class);
        create.nameField.setText(name);
        create.emailField.setText(email);
        create.createButton.performClick();
        return create;
    }

    /** The details screen of a meeting made on the server, as CreateRoomActivity opens it. */
    static ViewRoomActivity created() throws InterruptedException {
        CreateRoomActivity create = create("Asha", "asha@example.com");
        // The form finishes only on a "0200" reply, so this wait ends once the server's answer has
        // been delivered.
        await(create::isFinishing);
        return SplashActivityTest.opened(create, ViewRoomActivity.class);
    }

    @Test
    public void createsAMeetingAndOpensItsDetails() throws Exception {
        ViewRoomActivity view = created();
        assertEquals("Asha", view.userName);
        assertEquals("asha@example.com", view.userEmail);
        // Comparing against all of the server's keys proves that exactly one room was made and
        // that its id reached the details screen.
        assertEquals(List.of(view.roomId), List.copyOf(server.rooms.keySet()));
        assertEquals("https://rooms.example/" + view.roomId, view.roomUrl);
    }

    @Test
    public void emptyOrInvalidFieldsSendNothing() {
        CreateRoomActivity create = create("", "");
        assertEquals("Please Enter E-Mail", create.emailField.getError().toString());
        assertEquals("Please Enter Name", create.nameField.getError().toString());
        // The spinner never appearing shows that validation stopped the click before anything was
        // sent.
        assertFalse(create.progressDialog.isShowing());

        // Here only the e-mail fails: "asha@" has nothing after the at sign, so the format message
        // appears instead of the empty-field one.
        create = create("Asha", "asha@");
        assertEquals("Please Enter Valid E-Mail", create.emailField.getError().toString());
        assertFalse(create.progressDialog.isShowing());
        // Neither attempt reached the server, so it holds no rooms.
        assertTrue(server.rooms.isEmpty());
    }

    @Test
    public void aRefusalOrAnErrorHidesTheSpinner() throws Exception {
        // The rewrite sends createRoom to getRoomName, which answers "0404" to a body with no value.
        System.setProperty("rooms.server", server.url() + "/web/getRoomName?to=");
        CreateRoomActivity create = create("Asha", "asha@example.com");
        await(() -> !create.progressDialog.isShowing());
        // A status other than "0200" gives this toast and leaves the form open.
        assertEquals("Unable to create meeting.", ShadowToast.getTextOfLatestToast());
        assertFalse(create.isFinishing());

        server.stop();
        CreateRoomActivity failed = create("Asha", "asha@example.com");
        // Right after the click the spinner is up, because the error is delivered only when await
        // idles the main looper.
        assertTrue(failed.progressDialog.isShowing());
        await(() -> !failed.progressDialog.isShowing());
        // With the server stopped, the error path starts no activity.
        assertNull(shadowOf(failed).getNextStartedActivity());
    }

    @Test
    public void createUpAndBackOpenTheSplash() {
        // Empty fields keep the form open, so Up can be tried on a live screen.
        CreateRoomActivity create = create("", "");
        SplashActivityTest.up(create);
        SplashActivityTest.opened(create, SplashActivity.class);
        assertTrue(create.isFinishing());
        create = create("", "");
        SplashActivityTest.back(create);
        SplashActivityTest.opened(create, SplashActivity.class);
        assertTrue(create.isFinishing());
    }

    @Test
    public void detailsShowTheMeetingAndJoinLaunchesIt() throws Exception {
        ViewRoomActivity view = created();
        assertEquals("Asha", view.nameField.getText().toString());
        assertEquals("asha@example.com", view.emailField.getText().toString());
        assertEquals(view.roomId, view.roomIdField.getText().toString());
        view.joinButton.performClick();
        Intent meeting = shadowOf(view).getNextStartedActivity();
        assertEquals(JitsiMeetActivity.class.getName(), meeting.getComponent().getClassName());
        assertEquals(view.roomUrl, meeting.getStringExtra("room"));
        assertEquals("Asha", meeting.getStringExtra("displayName"));
    }

    @Test
    public void detailsShareTheInvitationAndUpAndBackOpenCreate() throws Exception {
        ViewRoomActivity view = created();
        view.shareButton.performClick();
        Intent chooser = shadowOf(view).getNextStartedActivity();
        assertEquals("Choose One Application.", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text.startsWith("Asha is inviting you"));
        assertTrue(text.endsWith("\n" + view.roomUrl + "\n\nMeeting ID: " + view.roomId));

        SplashActivityTest.up(view);
        SplashActivityTest.opened(view, CreateRoomActivity.class);
        assertTrue(view.isFinishing());
        // The first details screen has finished, so a fresh one is built from the same intent to
        // check Back.
        view = Robolectric.buildActivity(ViewRoomActivity.class, view.getIntent()).setup().get();
        SplashActivityTest.back(view);
        SplashActivityTest.opened(view, CreateRoomActivity.class);
        assertTrue(view.isFinishing());
    }
}
