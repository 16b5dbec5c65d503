/*
 * Lists the device's image albums in a vertical RecyclerView and opens StoragePickerActivity for
 * the album that is tapped. onCreate reads the photo limits and product name from the arguments.
 * onViewCreated wires up the adapter and click handler and then calls loadAlbums. loadAlbums
 * queries MediaStore, groups rows by album id, puts an all-photos entry first and passes the
 * result to AlbumAdapter. The click handler reads the same albums list that the adapter was filled
 * from, so a tapped position points to the matching album.
 */
package app.photoselection.albums

import android.content.ContentUris
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.resources.ViewIds
import com.valdefen.android.utility.extensions.setVisible
import com.valdefen.android.ui.photoselection.storage.model.AlbumModel
import com.valdefen.android.ui.photoselection.storage.picker.StoragePickerActivity
import com.valdefen.android.ui.photoselection.storage.util.AlbumAdapter
import com.valdefen.android.ui.photoselection.storage.util.MediaReader
import com.valdefen.android.utility.Constants
import com.valdefen.android.utility.utils.PermissionCheck
import tr.com.drarenor.valdefen.R

internal class AlbumsFragment : androidx.fragment.app.Fragment() {
    /**
     * Lazy because requireContext only succeeds once the fragment is attached; it is first read
     * inside loadAlbums.
     */
    private val permissionCheck by lazy { PermissionCheck(this.requireContext()) }
    /**
     * Both limits come from the arguments in onCreate and stay 0 when the arguments are absent;
     * this class only forwards them to the picker.
     */
    private var maxPhotoCount: Int = 0
    private var minPhotoCount: Int = 0

    private val albumAdapter: AlbumAdapter by lazy { AlbumAdapter() }

    /**
     * Rebuilt by each loadAlbums call; after loading finishes, index 0 holds the all-photos entry.
     */
    private var albums: ArrayList<AlbumModel?> = arrayListOf()

    private var productName = ""

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            maxPhotoCount = it.getInt(Constants.ArgumentsConstants.ARG_MAX_PHOTO_COUNT)
            minPhotoCount = it.getInt(Constants.ArgumentsConstants.ARG_MIN_PHOTO_COUNT)

            productName = it.getString(Constants.ArgumentsConstants.ARG_PRODUCT_NAME, "")
        }
    }

    override fun onCreateView(
            inflater: android.view.LayoutInflater,
            container: android.view.ViewGroup?,
            savedInstanceState: android.os.Bundle?
    ): android.view.View? = inflater.inflate(R.layout.fragment_storage_albums, container, false)


    override fun onViewCreated(view: android.view.View, savedInstanceState: android.os.Bundle?) {

        // Orientation 1 is RecyclerView.VERTICAL, and the layout is not reversed.
        requireView().findViewById<RecyclerView>(ViewIds.albumRcv)
                .layoutManager = androidx.recyclerview.widget.LinearLayoutManager(context, 1, false)
        requireView().findViewById<RecyclerView>(ViewIds.albumRcv)
                .adapter = albumAdapter

        // pos indexes albums directly, so position 0 sends the all-photos entry's id and name to
        // the picker.
        albumAdapter.onClickAlbum = { pos ->

            val intent = Intent(context, StoragePickerActivity::class.java)
            intent.putExtra(Constants.ArgumentsConstants.ARG_ALBUM_ID, albums[pos]?.id)
            intent.putExtra(Constants.ArgumentsConstants.ARG_MAX_PHOTO_COUNT, maxPhotoCount)
            intent.putExtra(Constants.ArgumentsConstants.ARG_MIN_PHOTO_COUNT, minPhotoCount)
            intent.putExtra(Constants.ArgumentsConstants.ARG_ALBUM_NAME, albums[pos]?.name)
            intent.putExtra(Constants.ArgumentsConstants.ARG_PRODUCT_NAME, productName)
            startActivity(intent)
        }

        loadAlbums()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Request code passed to requestStoragePermissions.
     */
    private val permissionRequestCode = 28

    /**
     * Builds the list only when the SDK is below 23 or requestStoragePermissions returns true;
     * otherwise it swaps the list for the empty view. Each call rebuilds everything from a fresh
     * query.
     */
    fun loadAlbums() {

        // below API 23 storage access needs no runtime permission
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || permissionCheck.requestStoragePermissions(permissionRequestCode)) {
            // Reset so that a repeated load does not append to the previous result.
            albums = arrayListOf()

            val albumCursor = MediaReader(requireContext()).mContext!!.contentResolver!!
                    .query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MediaReader.ALBUMS, null, null, null)
            // Kept in step with albums: each new id is appended to both, so an id's index here is
            // its album's index there until the shortcut is inserted at 0.
            val uniqueAlbumIds = ArrayList<String>()

            if (albumCursor != null) {
                // one entry per album id; further rows only raise that album's photo count
                while (albumCursor.moveToNext()) {
                    val album = AlbumModel()
                    // Column 1 is the grouping key; a null id falls back to the empty string, so
                    // all rows with a null id share one entry.
                    album.id = albumCursor.getString(1)
                    if (!uniqueAlbumIds.contains(album.id.orEmpty())) {
                        album.name = albumCursor.getString(0)
                        album.bucketId = albumCursor.getLong(2)
                        // The thumbnail is the images content URI with the column-2 value
                        // appended, or 0 when that value is null.
                        album.thumbnail = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                album.bucketId ?: 0L)
                        album.size++
                        albums.add(album)
                        uniqueAlbumIds.add(album.id.orEmpty())
                    } else {
                        // Example: rows with ids A, B, A give two entries, with A counted twice
                        // and B once.
                        albums[uniqueAlbumIds.indexOf(album.id.orEmpty())]!!.size++
                    }
                }
                albumCursor.close()
            }

            // leading entry that covers the photos of all albums
            val shortCutModel = AlbumModel(getString(R.string.all_text), "0",
                    -1,
                    0,
                    Uri.parse("android.resource://${context?.packageName}/${R.drawable.profile_header_bg}")
            )

            // Summed before the insertion at index 0, so the shortcut does not count itself;
            // albums of 3 and 5 photos give 8.
            for (album in albums) {
                shortCutModel.size += album?.size ?: 0
            }

            albums.add(0, shortCutModel)

            requireView().findViewById<RecyclerView>(ViewIds.albumRcv).setVisible(true)

            requireView().findViewById<LinearLayout>(ViewIds.storageAlbumEmptyView).setVisible(false)

            // Replaces the contents of the adapter's existing list rather than the list itself,
            // then redraws every row.
            albumAdapter.allImage.clear()
            albumAdapter.allImage.addAll(albums.filterNotNull())
            albumAdapter.notifyDataSetChanged()

        } else {

            // When permission is not granted, the list is hidden and the empty view is shown.
            requireView().findViewById<RecyclerView>(ViewIds.albumRcv).setVisible(false)
            requireView().findViewById<LinearLayout>(ViewIds.storageAlbumEmptyView).setVisible(true)
        }
    }
}
