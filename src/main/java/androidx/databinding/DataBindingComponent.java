package androidx.databinding;

/**
 * The binding component that generated bindings take; this project binds no adapters through
 * one, so it declares nothing.
 */
public interface DataBindingComponent {
}
