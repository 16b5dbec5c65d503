/*
 * Pair of paging cursor strings for the positions before and after the current page.
 */
package com.valdefen.android.ui.photoselection.facebook.model;

public class FbCursor {
    public String before;
    public String after;
}
