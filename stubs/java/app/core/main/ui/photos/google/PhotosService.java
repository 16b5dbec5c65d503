// Stand-in for the Google Photos library service the Google picker reads an album from (Google
// sign-in and its photo source can't be had here), written from the app's calls. Its requests go
// through the stand-in TokenInterceptor, which answers them on the device: nothing reaches Google.
package app.core.main.ui.photos.google;

import app.core.main.ui.photos.google.model.AlbumMediaResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface PhotosService {
    @POST("album-media")
    Call<AlbumMediaResponse> getAlbumMediaItems(@Body AlbumMediaRequest request);
}
