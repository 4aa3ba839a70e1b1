/*
 * Plays the video at the "videoUrl" extra full screen in a VideoView, starting at once, with the
 * platform's media controls.
 */
package welratec.trakzee.main.livecamera;

import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

/** Plays the video at its "videoUrl" extra, with the platform's playback controls. */
public final class VideoPlayerActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        VideoView videoView = new VideoView(this);
        videoView.setMediaController(new MediaController(this));
        setContentView(videoView);
        // Uri.parse throws on a null string, so the "videoUrl" extra must be present.
        videoView.setVideoURI(Uri.parse(getIntent().getStringExtra("videoUrl")));
        videoView.start();
    }
}
