/*
 * Abstract binding that holds the contact ListView, the ContactsCatalogView and the TmdRefreshView
 * of R.layout.tmd_friend_fragment, and offers static inflate methods for that layout. The
 * three-argument inflate fills in the default binding component from DataBindingUtil and delegates
 * to the four-argument one. That method inflates the layout through
 * ViewDataBinding.inflateInternal and casts the result to this type.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.databinding.ViewDataBinding;

import com.base.chat.widget.ContactsCatalogView;
import com.base.chat.widget.TmdRefreshView;
import com.chat.app.R;

public abstract class FriendFragmentBinding extends ViewDataBinding {

    // views
    public final ListView contactList;
    public final ContactsCatalogView contactsCatalogView;
    public final TmdRefreshView refreshView;

    public FriendFragmentBinding(
            Object bindingComponent,
            View root,
            int localFieldCount,
            ListView contactList,
            ContactsCatalogView contactsCatalogView,
            TmdRefreshView refreshView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.contactList = contactList;
        this.contactsCatalogView = contactsCatalogView;
        this.refreshView = refreshView;
    }

    public static FriendFragmentBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FriendFragmentBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot,
            Object bindingComponent) {
        // The cast succeeds only if the binding created for this layout is a
        // FriendFragmentBinding; otherwise it throws ClassCastException. With attachToRoot true,
        // the inflated view is added to root.
        return (FriendFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.tmd_friend_fragment, root, attachToRoot, bindingComponent);
    }

}
