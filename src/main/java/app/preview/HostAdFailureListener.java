package app.preview;

/**
 * Holds no state. The hostFragment argument is not stored, and a(int) ignores its value.
 */
public class HostAdFailureListener extends j1.c_2 {

    public HostAdFailureListener(HostFragment hostFragment) {
    }

    @Override
    public void a(int i) {
    }
}
