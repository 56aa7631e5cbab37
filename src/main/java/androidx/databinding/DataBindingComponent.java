package androidx.databinding;

/**
 * The component type the data binding runtime passes to every binding. The app declares no
 * instance binding adapters, so the interface has no methods.
 */
public interface DataBindingComponent {
}
