/*
 * Lists int constants for array resources, with no behavior. As compile-time constants, they are
 * copied into every class that reads them.
 */
package app.core;

/**
 * Array resource ids.
 */
@SuppressWarnings("WeakerAccess")
public final class OperationIds {
    /**
     * The eleven fields hold consecutive values, 2130903040 through 2130903050, in the order
     * declared, with imgly_empty_array lowest.
     */
    public static final int imgly_empty_array = 2130903040;
    public static final int imgly_operation_adjustment = 2130903041;
    public static final int imgly_operation_cropmask = 2130903042;
    public static final int imgly_operation_filter = 2130903043;
    public static final int imgly_operation_focus = 2130903044;
    public static final int imgly_operation_layer = 2130903045;
    public static final int imgly_operation_load = 2130903046;
    public static final int imgly_operation_save = 2130903047;
    public static final int imgly_operation_show = 2130903048;
    public static final int imgly_operator_export_stack = 2130903049;
    public static final int imgly_operator_stack = 2130903050;
}
