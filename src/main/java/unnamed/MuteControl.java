/*
 * Owns a mute button and keeps three things in step: the player's volume, the disc's colour and
 * the registered listeners. A tap goes through setMuted like any other change, so volume, icon and
 * listeners never drift apart.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageButton;

import java.util.Collection;
import java.util.HashSet;

/** The mute button of the video screen: a light disc with sound on, a grey one when muted. */
public final class MuteControl implements View.OnClickListener {
    public boolean muted;
    /**
     * A HashSet, so a listener added twice is called once, and the call order is not defined.
     */
    public Collection<Listener> listeners = new HashSet<>();
    private final VideoPlayer player;
    private final ImageButton muteButton;
    private final GradientDrawable icon = new GradientDrawable();

    public MuteControl(Context context, VideoPlayer player) {
        this.player = player;
        // 32 dp converted to pixels and truncated: at density 2.0 the disc is 64 px square, at 1.5
        // it is 48 px.
        int size = (int) (32 * context.getResources().getDisplayMetrics().density);
        this.icon.setShape(GradientDrawable.OVAL);
        this.icon.setSize(size, size);
        this.muteButton = new ImageButton(context);
        // A transparent background leaves only the disc visible.
        this.muteButton.setBackgroundColor(0);
        this.muteButton.setImageDrawable(this.icon);
        this.muteButton.setContentDescription("Mute");
        this.muteButton.setOnClickListener(this);
    }

    /** initial is passed on to the listeners: true for the state set at start, false for a user's tap. */
    public final void setMuted(boolean muted, boolean initial) {
        this.muted = muted;
        this.player.setVolume(muted ? 0f : 1f);
        this.icon.setColor(muted ? 0xFF808080 : 0xFFF0F0F0);
        for (Listener listener : this.listeners) {
            listener.onMuteChanged(muted, initial);
        }
    }

    public final ImageButton getMuteButton() {
        return this.muteButton;
    }

    @Override
    public final void onClick(View v) {
        this.setMuted(!this.muted, false);
    }

    public interface Listener {
        void onMuteChanged(boolean isMuted, boolean userTriggered);
    }
}
