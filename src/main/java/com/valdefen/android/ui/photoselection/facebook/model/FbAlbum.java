/*
 * Album entry holding id, display name, photo count and cover photo reference.
 */
package com.valdefen.android.ui.photoselection.facebook.model;

public class FbAlbum {
    public String id;
    public String name;
    public int count;
    public CoverPhoto cover_photo;
}
