package androidx.databinding;

/**
 * The app's binding component, which the data binding compiler generates from the app's binding
 * adapters; written by hand here (no annotation processing), with no adapters of its own.
 */
public interface DataBindingComponent {
}
