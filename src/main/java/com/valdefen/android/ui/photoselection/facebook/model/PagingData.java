/*
 * Wraps the cursors object of one paged response.
 */
package com.valdefen.android.ui.photoselection.facebook.model;

public class PagingData {
    public FbCursor cursors;
}
