package synorel.taktak.tok.DetailVideoRecord;

import android.widget.CompoundButton;

/**
 * The comments switch: its state is only read off the view, so a change does nothing here.
 */
public class NoOpCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

    public final DetailPostVideoActivity activity;

    public NoOpCheckedChangeListener(DetailPostVideoActivity activity) {
        this.activity = activity;
    }

    /**
     * Empty: the switch's state is read from the view when it is needed, not tracked here.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    }
}
