package androidx.databinding;

/**
 * The component type the binding classes take. No binding adapter used here is an instance
 * method, so it declares no getters.
 */
public interface DataBindingComponent {
}
