/*
 * Identifies an album's cover photo by its id alone.
 */
package com.valdefen.android.ui.photoselection.facebook.model;

public class CoverPhoto {
    public String id;
}
