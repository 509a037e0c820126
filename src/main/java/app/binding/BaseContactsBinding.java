/*
 * Abstract binding that keeps a ContactsCatalogView and a RecyclerView as final public fields. Its
 * constructor passes the component, root view and observed-field count up to ViewDataBinding, then
 * stores both views.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.base.chat.widget.ContactsCatalogView;

public abstract class BaseContactsBinding extends ViewDataBinding {

    public final ContactsCatalogView contactsCatalog; public final RecyclerView recyclerView;

    public BaseContactsBinding(Object _bindingComponent, View _root, int _localFieldCount, ContactsCatalogView contactsCatalog, RecyclerView recyclerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contactsCatalog = contactsCatalog;
        this.recyclerView = recyclerView;
    }

}
