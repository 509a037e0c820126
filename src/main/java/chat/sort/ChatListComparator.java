/*
 * Orders chat list entries for display, with null entries last and pinned entries (topflag 1)
 * ahead of unpinned ones. Ties fall through in turn to newer toptime among pinned entries, newer
 * last-activity time, newer chatuptime, name in descending order and finally numeric id in
 * descending order. Times and ids that fail to parse become -1 through parseTimestamp and parseId,
 * so such entries sort after those with higher values.
 */
package chat.sort;

import com.oblaria.httpclient.model.response.ChatListResp;

import java.util.Comparator;

import app.common2.DateUtils;

public class ChatListComparator implements Comparator<ChatListResp.List> {
    @Override
    public int compare(ChatListResp.List o1, ChatListResp.List o2) {
        // Nulls are placed after every non-null entry; two nulls compare equal.
        if (o1 == null && o2 == null) return 0;
        if (o1 != null && o2 == null) return -1;
        if (o1 == null && o2 != null) return 1;

        // 置顶
        boolean top1 = o1.topflag == 1;
        boolean top2 = o2.topflag == 1;
        if (top1 && !top2) return -1;
        if (!top1 && top2) return 1;
        if (top1 && top2) {
            long t1 = parseTimestamp(o1.toptime);
            long t2 = parseTimestamp(o2.toptime);
            // If either toptime fails to parse, pinned order is left to the later keys.
            if (t1 != -1 && t2 != -1) {
                int r = Long.compare(t2, t1);
                if (r != 0) return r;
            }
        }

        // 最后一条消息时间
        long s1 = parseTimestamp(o1.sendtime);
        long s2 = parseTimestamp(o2.sendtime);
        long c1 = parseTimestamp(o1.chatuptime);
        long c2 = parseTimestamp(o2.chatuptime);
        // Newer sendtime first, then newer chatuptime. A chat without a sendtime is placed by its
        // chatuptime.
        int r = Long.compare(s2 != -1 ? s2 : c2, s1 != -1 ? s1 : c1);
        // Example: o1 has no parsable sendtime and chatuptime 500, o2 has sendtime 400; the keys
        // are 500 and 400, so r is negative and o1 sorts first.
        if (r != 0) return r;

        // 最近聊天时间
        r = Long.compare(c2, c1);
        if (r != 0) return r;

        // 名称排序（降序）
        String v1 = o1.name;
        String v2 = o2.name;
        // A null name on either side skips the name key and goes straight to id.
        if (v1 != null && v2 != null) {
            r = v2.compareTo(v1);
            if (r != 0) return r;
        }

        // id 排序（降序）
        long id1 = parseId(o1.id);
        long id2 = parseId(o2.id);
        // Null or non-numeric ids become -1 and so sort after any positive id.
        return Long.compare(id2, id1);
    }

    /**
     * Any exception thrown by DateUtils.parseTime is turned into -1, the marker the compare keys
     * treat as no time.
     */
    public final long parseTimestamp(String timestamp) {
        try {
            return DateUtils.parseTime(timestamp);
        } catch (Exception e) {
            return -1;
        }
    }

    public final long parseId(String idStr) {
        try {
            return Long.parseLong(idStr);
        } catch (Exception e) {
            return -1;
        }
    }


}
