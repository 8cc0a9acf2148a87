package viewbinder;

/** The name some binding classes use for the library's ViewBinding. */
public interface LayoutBinding extends androidx.viewbinding.ViewBinding {
}
