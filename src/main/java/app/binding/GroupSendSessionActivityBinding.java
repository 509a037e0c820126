/*
 * Holds the group-send screen's views, along with the child bindings of its included title and
 * input layouts, as final fields. The constructor sets each one once and passes _bindingComponent,
 * _root and _localFieldCount on to ViewDataBinding. GroupSendBindingImpl supplies the values from
 * its mapped array and watches groupTitle and sessionInput for changes.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.oblaria.audiorecord.TmdAudioLayout;

public abstract class GroupSendSessionActivityBinding extends ViewDataBinding {

    public final TextView groupSendSessionCountTv;

    public final TextView groupSendSessionHint;

    public final LinearLayout groupSendSessionHintLL;

    public final TextView groupSendSessionNamesTv;

    /**
     * This is the included title layout's binding, not a view. GroupSendBindingImpl registers it
     * as a contained binding and watches it as local field 0.
     */
    public final GroupSendTitleBinding groupTitle;

    public final TmdAudioLayout layoutPlayAudio;

    /**
     * The included input layout's binding, watched as local field 1.
     */
    public final ChatInputBinding sessionInput;

    public GroupSendSessionActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView groupSendSessionCountTv, TextView groupSendSessionHint,
        LinearLayout groupSendSessionHintLL, TextView groupSendSessionNamesTv,
        GroupSendTitleBinding groupTitle, TmdAudioLayout layoutPlayAudio, ChatInputBinding sessionInput) {
        super(_bindingComponent, _root, _localFieldCount);
        this.groupSendSessionCountTv = groupSendSessionCountTv;
        this.groupSendSessionHint = groupSendSessionHint;
        this.groupSendSessionHintLL = groupSendSessionHintLL;
        this.groupSendSessionNamesTv = groupSendSessionNamesTv;
        this.groupTitle = groupTitle;
        this.layoutPlayAudio = layoutPlayAudio;
        this.sessionInput = sessionInput;
    }

}
