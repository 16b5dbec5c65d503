package app.sdk.lib.core.ui.obvilix;

import tr.com.drarenor.valdefen.R;

/**
 * View ids of the text-design input panel (imgly_panel_tool_text_design) and the editor's action
 * bar, as ObviLixToolPanel looks them up.
 */
public final class ViewIds {
    public static final int imglyActionBar = app.text.ui.ViewIds.imglyActionBar;
    public static final int textInputField = R.id.textInputField;
    public static final int rootView = R.id.rootView;
    public static final int rv_text_colors = R.id.rv_text_colors;
    public static final int contentView = R.id.contentView;
}
