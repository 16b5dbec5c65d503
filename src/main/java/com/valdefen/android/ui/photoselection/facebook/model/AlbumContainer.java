/*
 * One page of albums together with the cursors for paging further.
 */
package com.valdefen.android.ui.photoselection.facebook.model;

import java.util.ArrayList;

public class AlbumContainer {
    public ArrayList<FbAlbum> data;
    public PagingData paging;
}
