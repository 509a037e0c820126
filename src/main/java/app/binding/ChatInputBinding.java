/*
 * Holds the views of a chat input bar: text and voice toggles, the text field, an audio record
 * label, an emoji button with its picker, a more-functions button, a send button and the
 * containers around them. It only stores references passed in by a subclass; no listener or state
 * lives here.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.base.chat.widget.emotion.EmoticonPickerView;

public abstract class ChatInputBinding extends ViewDataBinding {

    public final TextView audioRecord;

    public final ImageView buttonAudioMessage;

    public final ImageView buttonMoreFunctionInText;

    public final TextView buttonSendMessage;

    public final ImageView buttonTextMessage;

    public final FrameLayout contentLayout;

    public final EditText editTextMessage;

    public final ImageView emojiButton;

    public final EmoticonPickerView emoticonPickerView;

    public final FrameLayout extraLayout;

    public final LinearLayout switchLayout;

    public final FrameLayout sendLayout;

    /**
     * The last three parameters run switchLayout, sendLayout, extraLayout, unlike the field order
     * above. contentLayout, sendLayout and extraLayout are all FrameLayouts, so a swap among them
     * compiles and silently stores a view in the wrong field.
     */
    public ChatInputBinding(Object bindingComponent, View root, int localFieldCount, TextView audioRecord, ImageView buttonAudioMessage, ImageView buttonMoreFunctionInText, TextView buttonSendMessage, ImageView buttonTextMessage, FrameLayout contentLayout, EditText editTextMessage, ImageView emojiButton, EmoticonPickerView emoticonPickerView, LinearLayout switchLayout, FrameLayout sendLayout, FrameLayout extraLayout) {
        super(bindingComponent, root, localFieldCount);
        this.audioRecord = audioRecord;
        this.buttonAudioMessage = buttonAudioMessage;
        this.buttonMoreFunctionInText = buttonMoreFunctionInText;
        this.buttonSendMessage = buttonSendMessage;
        this.buttonTextMessage = buttonTextMessage;
        this.contentLayout = contentLayout;
        this.editTextMessage = editTextMessage;
        this.emojiButton = emojiButton;
        this.emoticonPickerView = emoticonPickerView;
        this.extraLayout = extraLayout;
        this.switchLayout = switchLayout;
        this.sendLayout = sendLayout;
    }
}
