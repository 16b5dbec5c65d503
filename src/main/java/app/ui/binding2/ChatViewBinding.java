/*
 * Wraps a ConstraintLayout holding one InfosetChatView; getRoot is declared to return
 * ConstraintLayout rather than View, so callers get the layout type without a cast.
 */
package app.ui.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.infoset.android.InfosetChatView;

public final class ChatViewBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final InfosetChatView chatView;

    public ChatViewBinding(@NonNull ConstraintLayout rootView, @NonNull InfosetChatView chatView) {
        this.rootView = rootView;
        this.chatView = chatView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

}
