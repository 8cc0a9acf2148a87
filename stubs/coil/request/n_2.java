package coil.request;

public class n_2 {
}
