package synorel.taktak.tok.InstaModule.Fragment;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager of the full-screen viewers. A pinch on a zoomable page can hand the pager a pointer
 * index it no longer has; ViewPager then throws IllegalArgumentException, which is dropped here.
 */
public class superHackyViewPager extends ViewPager {

    public superHackyViewPager(Context context) {
        super(context);
    }

    public superHackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // Reporting no interception leaves the gesture with the child page, so a zoomable page
            // keeps its pinch.
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // The broken event is reported as not handled instead of the exception ending the app.
            return false;
        }
    }
}
