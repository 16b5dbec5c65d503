package expandable.layout;

public final class ExpandableLayoutAttrs {

    /**
     * Indices into the ExpandableLayout array below, one per attribute, in the same order as its
     * entries.
     */
    public static final int ExpandableLayout_android_orientation = 0;

    public static final int ExpandableLayout_el_duration = 1;

    public static final int ExpandableLayout_el_expanded = 2;

    public static final int ExpandableLayout_el_parallax = 3;

    /**
     * Attribute ids looked up together; position k matches the index constant with value k.
     */
    public static final int[] ExpandableLayout = new int[]{16842948, 2130969094, 2130969095, 2130969096};

}
