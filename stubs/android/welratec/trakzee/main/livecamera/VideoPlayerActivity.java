package welratec.trakzee.main.livecamera;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * Stands in for the video player, a streaming view that cannot run here: it shows the address of
 * the video it was asked to play.
 */
public final class VideoPlayerActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView view = new TextView(this);
        view.setText(getIntent().getStringExtra("videoUrl"));
        setContentView(view);
    }
}
