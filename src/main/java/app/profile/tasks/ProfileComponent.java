/*
 * Declares the method that injects dependencies into a ProfileActivity.
 */
package app.profile.tasks;

import com.valdefen.android.ui.profile.ProfileActivity;

public interface ProfileComponent {
   void injectProfileActivity(ProfileActivity activity);
}
