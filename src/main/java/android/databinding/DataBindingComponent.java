package android.databinding;

/**
 * Generated per app by the data-binding compiler; this app binds no custom adapters.
 */
public interface DataBindingComponent {
}
