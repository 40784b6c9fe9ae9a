// Stand-in for the YouTube Android Player API's YouTubePlayerSupportFragment (obfuscated name gt);
// the player library is not served on Maven Central and needs the YouTube app and the network.
// This support Fragment shows the cued video's id in a text view instead of playing it. It reports
// to its gr listener once its view exists: a player when a developer key was given, otherwise the
// go error.
package obfuscated;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class gt extends Fragment implements gs {

    private gr listener;
    private String developerKey;
    private TextView videoView;
    private String videoId;
    private boolean fullscreen;

    private final gq player = new gq() {
        @Override
        public void a(boolean fullscreen) {
            gt.this.fullscreen = fullscreen;
        }

        @Override
        public void a(String videoId) {
            gt.this.videoId = videoId;
            showVideo();
        }
    };

    /**
     * A new player fragment (newInstance).
     */
    public static gt a() {
        return new gt();
    }

    /**
     * Initializes the player with the developer key (initialize). The listener is told the result
     * as soon as the fragment's view exists.
     */
    public void a(String developerKey, gr listener) {
        this.developerKey = developerKey;
        this.listener = listener;
        if (videoView != null) {
            deliverResult();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        videoView = new TextView(inflater.getContext());
        videoView.setGravity(Gravity.CENTER);
        showVideo();
        return videoView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (listener != null) {
            deliverResult();
        }
    }

    @Override
    public void onDestroyView() {
        videoView = null;
        super.onDestroyView();
    }

    private void deliverResult() {
        gr target = listener;
        listener = null;
        if (TextUtils.isEmpty(developerKey)) {
            target.a(this, go.DEVELOPER_KEY_INVALID);
        } else {
            // This stand-in keeps no player state across recreation, so it is never restored.
            target.a(this, player, false);
        }
    }

    private void showVideo() {
        if (videoView != null) {
            videoView.setText(videoId == null ? "YouTube player" : "YouTube video " + videoId);
        }
    }
}
