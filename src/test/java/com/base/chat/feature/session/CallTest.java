package com.base.chat.feature.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.media.AudioManager;
import android.widget.TextView;

import com.base.chat.feature.session.p2p.P2PSessionActivity;
import com.base.webrtc.webrtc.CallActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


import app.res.ids.CallManager;
import host.Driver;
import im.ImClient;

/**
 * Calls between the app's user and a friend on his own IM socket, each kind on its own screen: a
 * video call placed from the chat's "more" panel is answered, connects, turns to the back camera,
 * counts its time and is hung up, and its record lands in the chat; a voice call placed there
 * turns the speaker on and off and mutes; the friend's voice call is rejected and ends on both
 * sides; his video call is answered.
 */
@RunWith(RobolectricTestRunner.class)
public class CallTest extends ChatTestBase {
    /** The friend's side's session description and network candidate. */
    static final String SDP = "{\"sdp\":\"v=0\\r\\no=- 7 2 IN IP4 127.0.0.1\\r\\ns=-\\r\\nt=0 0\\r\\n"
            + "m=audio 9 UDP/TLS/RTP/SAVPF 111\\r\\na=mid:0\\r\\nm=video 9 UDP/TLS/RTP/SAVPF 96\\r\\na=mid:1\\r\\n\"}";
    static final String CANDIDATE = "{\"sdpMid\":\"0\",\"sdpMLineIndex\":0,\"candidate\":\"candidate:1 1 udp 2122260223 127.0.0.1 50000 typ host\"}";

    @Test
    public void videoCallPlacedAcceptedAndHungUp() throws Exception {
        User alice = new User(fresh("alice")), bob = new User(fresh("bob"));
        alice.befriend(bob);
        bob.peer();
        Driver driver = openChat(alice, bob);

        driver.click("buttonMoreFunctionInText");
        driver.click("视频通话");
        await(driver, () -> bob.commands.contains((short) 802));
        JsonObject invite = bob.received.get(bob.commands.indexOf((short) 802));
        assertEquals(alice.id, invite.get("fromuid").getAsInt());
        assertEquals(2, invite.get("type").getAsInt());
        answered(driver, bob);
        // A second passes on the call screen (the app's clock follows the real one).
        driver.settle(1100);
        assertEquals("00:01", text(driver, "durationText"));

        // The front camera is on; the back one takes over.
        driver.click("switchCameraButton");
        await(driver, () -> driver.find("switchCameraButton").isSelected());

        driver.click("hangUpButton");
        await(driver, () -> bob.commands.contains((short) 814) && driver.current() instanceof P2PSessionActivity);
        await(driver, () -> rows(driver).contains("[视频通话] 通话时长 00:0"));
        bob.close();
    }

    @Test
    public void voiceCallSpeakerAndMute() throws Exception {
        User alice = new User(fresh("alice")), bob = new User(fresh("bob"));
        alice.befriend(bob);
        bob.peer();
        Driver driver = openChat(alice, bob);
        AudioManager audio = (AudioManager) driver.app.getSystemService(Context.AUDIO_SERVICE);

        driver.click("buttonMoreFunctionInText");
        driver.click("语音通话");
        await(driver, () -> bob.commands.contains((short) 802) && bob.name.equals(text(driver, "callingName")));
        answered(driver, bob);

        driver.click("speakerButton");
        assertTrue(audio.isSpeakerphoneOn() && driver.find("speakerButton").isSelected());
        driver.click("speakerButton");
        assertFalse(audio.isSpeakerphoneOn() || driver.find("speakerButton").isSelected());
        driver.click("muteButton");
        assertTrue(CallManager.getInstance().isMuted());

        bob.send(813, "{\"code\":1}");
        await(driver, () -> driver.current() instanceof P2PSessionActivity);
        bob.close();
    }

    @Test
    public void voiceCallFromFriendRejectedEndsOnBothSides() throws Exception {
        User alice = new User(fresh("alice")), bob = new User(fresh("bob"));
        alice.befriend(bob);
        bob.peer();
        Driver driver = openChat(alice, bob);

        bob.send(801, "{\"touid\":" + alice.id + ",\"type\":1}");
        await(driver, () -> driver.current() instanceof CallActivity && bob.name.equals(text(driver, "incomingName")));
        assertEquals(CallManager.RINGING, CallManager.getInstance().getState());

        driver.click("rejectButton");
        await(driver, () -> bob.commands.contains((short) 804) && driver.current() instanceof P2PSessionActivity);
        assertEquals(1, bob.received.get(bob.commands.indexOf((short) 804)).get("result").getAsInt());
        assertEquals(CallManager.IDLE, CallManager.getInstance().getState());
        await(driver, () -> rows(driver).contains("[语音通话]"));
        bob.close();
    }

    @Test
    public void videoCallFromFriendAnswered() throws Exception {
        User alice = new User(fresh("alice")), bob = new User(fresh("bob"));
        alice.befriend(bob);
        bob.peer();
        Driver driver = openChat(alice, bob);

        bob.send(801, "{\"touid\":" + alice.id + ",\"type\":2}");
        await(driver, () -> driver.current() instanceof CallActivity && bob.name.equals(text(driver, "tvName")));
        driver.click("btnAccept");
        await(driver, () -> bob.commands.contains((short) 804));
        bob.send(805, SDP);
        bob.send(809, CANDIDATE);
        // The app answers his offer, and sends its candidates.
        await(driver, () -> bob.commands.contains((short) 808) && bob.commands.contains((short) 812)
                && CallManager.getInstance().getState() == CallManager.CONNECTED);

        driver.click("btnHangUp");
        await(driver, () -> bob.commands.contains((short) 814) && driver.current() instanceof P2PSessionActivity);
        bob.close();
    }

    /** Bob answers the app's call: its offer and candidates reach him, his answer and candidate connect it. */
    static void answered(Driver driver, User bob) throws Exception {
        bob.send(803, "{\"result\":2}");
        await(driver, () -> bob.commands.contains((short) 806) && bob.commands.contains((short) 810));
        bob.send(807, SDP);
        bob.send(811, CANDIDATE);
        await(driver, () -> CallManager.getInstance().getState() == CallManager.CONNECTED);
    }

    /** The next test logs its own user in on the IM socket. */
    @After
    public void closeSocket() {
        ImClient.getInstance().stop();
    }

    /** Alice logs in (allowing the microphone and camera) and opens her chat with bob. */
    static Driver openChat(User alice, User bob) {
        server.state.users.get(alice.id).bindskip = 1;
        Driver driver = login(alice);
        shadowOf(driver.app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        P2PSessionActivity.start(driver.current(), String.valueOf(bob.id));
        driver.settle(1500);
        return driver;
    }

    static String text(Driver driver, String id) {
        TextView view = (TextView) driver.find(id);
        return view == null ? null : view.getText().toString();
    }
}
