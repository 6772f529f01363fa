package synorel.taktak.tok.DetailWatchVideo;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Measures how much of the window the soft keyboard covers and lifts the given view by that much,
 * so the comment box stays above the keyboard.
 */
public class KeyboardHeightProvider implements ViewTreeObserver.OnGlobalLayoutListener {
    public final Activity activity;
    public final View view;

    public KeyboardHeightProvider(Activity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    /**
     * start and close must be called in pairs. Until close runs, the decor view's observer keeps
     * this listener, and with it the activity and the view.
     */
    public void start() {
        activity.getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    public void close() {
        activity.getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }

    @Override
    public void onGlobalLayout() {
        View root = activity.getWindow().getDecorView();
        Rect visible = new Rect();
        root.getWindowVisibleDisplayFrame(visible);
        // The keyboard height is the decor view's height minus the bottom of the visible frame. A
        // 2400 px root whose frame ends at 1500 gives 900. When nothing covers the window, the
        // clamp gives 0.
        int keyboardHeight = Math.max(0, root.getHeight() - visible.bottom);
        // The value is negative so the view moves up; at 0 it goes back to its laid-out place.
        view.setTranslationY(-keyboardHeight);
    }
}
