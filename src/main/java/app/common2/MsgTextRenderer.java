package app.common2;

import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.util.Patterns;
import android.view.View;
import android.widget.TextView;

import com.oblaria.httpclient.model.response.GroupInfoResp;

import java.util.regex.Matcher;

import app.event.EventBus;
import app.model.pair.StringPair;
import wxfriend.MessageBase;

/**
 * Shows a message text: emoji tags such as [微笑] become their pictures, and links become
 * clickable; a tap on a link posts StringPair(url, tag) so that the screen which rendered the text
 * (tag "chat_session", "reply_text") opens it.
 */
public class MsgTextRenderer {

    /**
     * emojiSize 0 sizes the emoji to the text's line height.
     */
    public static void renderText(MessageBase message, TextView textView, String text, int emojiSize,
                                  final String tag, GroupInfoResp groupInfo) {
        if (TextUtils.isEmpty(text)) {
            textView.setText("");
            return;
        }
        SpannableString spannable = new SpannableString(text);
        int size = emojiSize > 0 ? emojiSize : textView.getLineHeight();
        if (EmojiManager.getEmojiPattern() != null) {
            Matcher emoji = EmojiManager.getEmojiPattern().matcher(text);
            while (emoji.find()) {
                Drawable drawable = EmojiManager.getEmojiDrawableByName(textView.getContext(), emoji.group());
                if (drawable != null) {
                    drawable.setBounds(0, 0, size, size);
                    spannable.setSpan(new ImageSpan(drawable), emoji.start(), emoji.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        boolean hasLink = false;
        Matcher link = Patterns.WEB_URL.matcher(text);
        while (link.find()) {
            final String url = link.group();
            hasLink = true;
            spannable.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    EventBus.getInstance().getBus().post(new StringPair(url, tag));
                }
            }, link.start(), link.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (hasLink) {
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }
        textView.setText(spannable);
    }
}
