package androidx.databinding;

/**
 * The component that DataBindingUtil hands to every binding. The data-binding compiler generates
 * it with one getter per class holding instance binding adapters; the app's layouts use none, so
 * it has no members.
 */
public interface DataBindingComponent {
}
