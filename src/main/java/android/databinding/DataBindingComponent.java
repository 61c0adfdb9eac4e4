package android.databinding;

/**
 * Written as the data-binding compiler writes it for a program with no binding adapters.
 */
public interface DataBindingComponent {
}
