package f0;

/** The name some binding classes use for the library's ViewBinding. */
public interface b_2 extends androidx.viewbinding.ViewBinding {
}
