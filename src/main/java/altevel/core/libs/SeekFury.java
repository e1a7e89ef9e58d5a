package altevel.core.libs;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * A SeekBar for layouts that passes its changes on to a FurySeekListener.
 */
public class SeekFury extends SeekBar {

    public SeekFury(Context context) {
        super(context);
    }

    public SeekFury(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSeekFuryChangeListener(final FurySeekListener listener) {
        setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                listener.onProgressChanged(SeekFury.this, progress, fromUser);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                listener.onStartTrackingTouch(SeekFury.this);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                listener.onStopTrackingTouch(SeekFury.this);
            }
        });
    }
}
