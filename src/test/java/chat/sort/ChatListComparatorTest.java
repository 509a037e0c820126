/*
 * Sorts three chats with ChatListComparator from each of three starting orders and expects the
 * same result every time.
 */
package chat.sort;

import static org.junit.Assert.assertEquals;

import com.oblaria.httpclient.model.response.ChatListResp;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

/** The chat list's order: newest message first; a chat without one is placed by its last activity, whatever the order it came in. */
public class ChatListComparatorTest {

    /**
     * Builds a chat from an id, the time of its newest message (null when it has none) and its
     * last activity time.
     */
    private static ChatListResp.List chat(String id, String sendtime, String chatuptime) {
        ChatListResp.List chat = new ChatListResp.List();
        chat.id = id;
        chat.sendtime = sendtime;
        chat.chatuptime = chatuptime;
        return chat;
    }

    @Test
    public void aChatWithoutMessagesIsPlacedByItsLastActivity() {
        ChatListResp.List talked = chat("1", "2026-01-03 10:00:00", "2026-01-01 10:00:00");
        ChatListResp.List opened = chat("2", null, "2026-01-02 10:00:00");
        // Older has the latest chatuptime (Jan 3 09:00) but must still come last, so a chat with a
        // sendtime is ranked by that time. The result is talked (Jan 3), then opened by its
        // chatuptime (Jan 2), then older (Jan 1).
        ChatListResp.List older = chat("3", "2026-01-01 09:00:00", "2026-01-03 09:00:00");
        for (List<ChatListResp.List> input : Arrays.asList(Arrays.asList(talked, opened, older),
                Arrays.asList(opened, older, talked), Arrays.asList(older, talked, opened))) {
            List<ChatListResp.List> sorted = new ArrayList<>(input);
            Collections.sort(sorted, new ChatListComparator());
            assertEquals(Arrays.asList(talked, opened, older), sorted);
        }
    }
}
