package app.state;

/**
 * A value that makes its own history snapshot and returns to it.
 */
public interface RevertibleInterface {
    Object createRevertState();

    /**
     * state is a value that createRevertState returned.
     */
    void revertTo(Object state);
}
