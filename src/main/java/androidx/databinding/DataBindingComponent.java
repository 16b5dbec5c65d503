package androidx.databinding;

/**
 * The component of instance binding adapters (the data-binding compiler writes this interface for
 * an app); the app's layouts use no instance adapters, so it has no members.
 */
public interface DataBindingComponent {
}
