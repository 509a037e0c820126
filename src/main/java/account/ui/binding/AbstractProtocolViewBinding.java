/*
 * Abstract binding base that keeps three text views handed in by a subclass constructor, plus a
 * ProtocolView variable slot that subclasses accept by implementing setProtocolView.
 */
package account.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.base.account.widget.ProtocolView;

public abstract class AbstractProtocolViewBinding extends ViewDataBinding {
    public final TextView toggleView;
    public final TextView userAgreementView;
    public final TextView privacyPolicyView;
    /**
     * Not assigned in this class; it stays null until something sets it.
     */
    public ProtocolView mProtocolView;

    public AbstractProtocolViewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView toggleView
        , TextView userAgreementView
        , TextView privacyPolicyView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toggleView = toggleView;
        this.userAgreementView = userAgreementView;
        this.privacyPolicyView = privacyPolicyView;
    }

    public abstract void setProtocolView(ProtocolView protocolView);
}
