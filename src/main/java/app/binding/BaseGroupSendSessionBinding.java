/*
 * Holds typed references to the views of a group-send screen: a count label, a hint text inside
 * its own layout, a names label, an audio playback layout, and a nested ChatInputBinding for the
 * input bar. A subclass resolves the views and passes them to the constructor, which stores each
 * in a final field that is never reassigned.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.oblaria.audiorecord.TmdAudioLayout;

public abstract class BaseGroupSendSessionBinding extends ViewDataBinding {

    public final TextView groupSendSessionCountTv;

    public final TextView groupSendSessionHint;

    public final LinearLayout groupSendSessionHintLayout;

    public final TextView groupSendSessionNamesTv;

    public final TmdAudioLayout layoutPlayAudio;

    /**
     * A whole binding rather than a view, so GroupSendSessionBinding can forward invalidation,
     * pending-binding checks and execution to it.
     */
    public final ChatInputBinding userGroupSendSessionInput;

    public BaseGroupSendSessionBinding(Object bindingComponent, View root, int localFieldCount, TextView groupSendSessionCountTv, TextView groupSendSessionHint, LinearLayout groupSendSessionHintLayout, TextView groupSendSessionNamesTv, TmdAudioLayout layoutPlayAudio, ChatInputBinding userGroupSendSessionInput) {
        super(bindingComponent, root, localFieldCount);
        this.groupSendSessionCountTv = groupSendSessionCountTv;
        this.groupSendSessionHint = groupSendSessionHint;
        this.groupSendSessionHintLayout = groupSendSessionHintLayout;
        this.groupSendSessionNamesTv = groupSendSessionNamesTv;
        this.layoutPlayAudio = layoutPlayAudio;
        this.userGroupSendSessionInput = userGroupSendSessionInput;
    }
}
