/* Stand-in for androidx data binding's DataBindingComponent (the runtime is not served). */
package androidx.databinding;

public interface DataBindingComponent {
}
