// Stand-in for the data-binding runtime's DataBindingComponent (androidx.databinding); the app has no binding adapters that need instances.
package androidx.databinding;

public interface DataBindingComponent {
}
