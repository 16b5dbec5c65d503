package app.infoset.android;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.webkit.ValueCallback;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Stand-in for the Infoset live chat SDK's chat view (the SDK is not served and its chat service
 * has no host here). It keeps the members the chat screen calls: set-up with the keys and a
 * listener, start, back handling and the file chooser callbacks. Started, it shows a line saying
 * the chat is not available; it opens no connection.
 */
public class InfosetChatView extends FrameLayout {

    /** What the chat view asks of its screen. */
    public interface Listener {
        boolean shouldOpenUri(Uri uri);

        /** false once the chat has nothing left to go back to, so the screen goes back itself. */
        void onBackPressState(boolean enableBackPress);

        boolean onError(ErrorType type, int errorCode, String description);

        void onStartActivityForResult(Intent intent, int requestCode);

        void onChatData(ChatData data, boolean status);
    }

    public enum ErrorType { WebViewClient, Connection }

    /** The keys the chat is opened with. */
    public static class Settings {
        public final String apiKey;
        public final String androidKey;
        public final String visitorName;
        public final String visitorEmail;

        public Settings(String apiKey, String androidKey, String visitorName, String visitorEmail) {
            this.apiKey = apiKey;
            this.androidKey = androidKey;
            this.visitorName = visitorName;
            this.visitorEmail = visitorEmail;
        }
    }

    /** What the chat reports about its visitor. */
    public static class ChatData {
    }

    /** Runs the load that waited for the view to be shown. */
    public static class LoadPending implements Runnable {
        private final InfosetChatView view;

        public LoadPending(InfosetChatView view) {
            this.view = view;
        }

        @Override
        public void run() {
            view.pendingUrl = null;
        }
    }

    /**
     * Back pressed while the chat is shown: the chat has no page history here, so it closes (is no
     * longer shown) and lets the screen go back.
     */
    public static class GoBack implements Runnable {
        private final InfosetChatView view;

        public GoBack(InfosetChatView view) {
            this.view = view;
        }

        @Override
        public void run() {
            view.setVisibility(GONE);
            if (view.listener != null) view.listener.onBackPressState(false);
        }
    }

    public boolean isSetUp;
    public String pendingUrl;
    public ValueCallback<Uri> uploadMessage;
    public ValueCallback<Uri[]> filePathCallback;

    private Settings settings;
    private Listener listener;

    public InfosetChatView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUpWindow(Settings settings) {
        this.settings = settings;
    }

    public void setUpListener(Listener listener) {
        this.listener = listener;
    }

    public void start() {
        isSetUp = true;
        TextView text = new TextView(getContext());
        text.setGravity(Gravity.CENTER);
        text.setText("Live chat is not available.");
        addView(text, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }
}
