package viewbinding;

/** The name some binding classes use for the library's ViewBinding. */
public interface ViewBinding extends androidx.viewbinding.ViewBinding {
}
