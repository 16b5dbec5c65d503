/*
 * One page of album photos together with the cursors for paging further.
 */
package com.valdefen.android.ui.photoselection.facebook.model;

import java.util.ArrayList;

public class AlbumPhotoContainer {
    public ArrayList<FbPhoto> data;
    public PagingData paging;
}
