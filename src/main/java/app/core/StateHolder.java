package app.core;

/**
 * Holder Authorization keeps in a static field for its process-wide state.
 */
public final class StateHolder {
}
