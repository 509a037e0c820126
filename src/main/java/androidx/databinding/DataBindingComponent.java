package androidx.databinding;

/**
 * The data binding component, as the data binding compiler generates it for an app that declares
 * no binding adapters of its own.
 */
public interface DataBindingComponent {
}
