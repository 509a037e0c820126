package com.base.chat.feature.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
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
 * Calls between the app's user and a friend on his own IM socket: a video call placed from the
 * chat's "more" panel rings on the friend's side, is answered, connects (offer, answer, candidates
 * both ways), counts its time and is hung up, and its record with the duration lands in the chat;
 * an audio call from the friend shows on the app's screen, is rejected there, and ends on both
 * sides.
 */
@RunWith(RobolectricTestRunner.class)
public class CallTest extends ChatTestBase {
    static final String ANSWER = "v=0\r\no=- 7 2 IN IP4 127.0.0.1\r\ns=-\r\nt=0 0\r\n"
            + "m=audio 9 UDP/TLS/RTP/SAVPF 111\r\na=mid:0\r\nm=video 9 UDP/TLS/RTP/SAVPF 96\r\na=mid:1\r\n";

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
        assertEquals(bob.name, text(driver, "tvName"));

        bob.send(803, "{\"result\":2}");
        await(driver, () -> bob.commands.contains((short) 806) && bob.commands.contains((short) 810));
        assertTrue(bob.received.get(bob.commands.indexOf((short) 806)).get("sdp").getAsString().contains("m=video"));
        bob.send(807, "{\"sdp\":\"" + ANSWER.replace("\r\n", "\\r\\n") + "\"}");
        bob.send(811, "{\"sdpMid\":\"0\",\"sdpMLineIndex\":0,\"candidate\":\"candidate:1 1 udp 2122260223 127.0.0.1 50000 typ host\"}");
        await(driver, () -> CallManager.getInstance().getState() == CallManager.CONNECTED);
        // A second passes on the call screen (the app's clock follows the real one).
        driver.settle(1100);
        assertEquals("00:01", text(driver, "tvDuration"));

        driver.click("btnHangUp");
        await(driver, () -> bob.commands.contains((short) 814) && driver.current() instanceof P2PSessionActivity);
        await(driver, () -> rows(driver).contains("[视频通话] 通话时长 00:0"));
        bob.close();
    }

    @Test
    public void audioCallRejectedEndsOnBothSides() throws Exception {
        User alice = new User(fresh("alice")), bob = new User(fresh("bob"));
        alice.befriend(bob);
        bob.peer();
        Driver driver = openChat(alice, bob);

        bob.send(801, "{\"touid\":" + alice.id + ",\"type\":1}");
        await(driver, () -> driver.current() instanceof CallActivity && bob.name.equals(text(driver, "tvName")));
        assertEquals(CallManager.RINGING, CallManager.getInstance().getState());

        driver.click("btnReject");
        await(driver, () -> bob.commands.contains((short) 804) && driver.current() instanceof P2PSessionActivity);
        assertEquals(1, bob.received.get(bob.commands.indexOf((short) 804)).get("result").getAsInt());
        assertEquals(CallManager.IDLE, CallManager.getInstance().getState());
        await(driver, () -> rows(driver).contains("[语音通话]"));
        bob.close();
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
