/*
 * Turns raw touches on a RecyclerView into tap and long-press callbacks that carry the touched
 * cell and its adapter position. A GestureDetector sees every event the RecyclerView offers for
 * interception. A completed single tap is reported from onInterceptTouchEvent, and a long press
 * from the detector's own callback. The listener never claims the touch, so scrolling and the
 * cells' own handling continue.
 */
package com.ellebex.ellebex.adapter;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Taps and long presses on the cells of a grid.
 */
public class GalleryAdapter {

    public interface ClickListener {
        void onClick(View view, int position);

        void onLongClick(View view, int position);
    }

    /**
     * Reports a tap or a long press on a cell of the RecyclerView, with the cell's position.
     */
    public static class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {

        private final GestureDetector gestureDetector;
        private final ClickListener clickListener;

        public RecyclerTouchListener(Context context, final RecyclerView recyclerView, final ClickListener clickListener) {
            this.clickListener = clickListener;
            gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    // Returning true makes the detector's onTouchEvent report true on the up event
                    // of a single tap, which is the signal onInterceptTouchEvent acts on.
                    return true;
                }

                @Override
                public void onLongPress(MotionEvent e) {
                    View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                    // A press that lands between cells finds no child and is ignored.
                    if (child != null) {
                        clickListener.onLongClick(child, recyclerView.getChildAdapterPosition(child));
                    }
                }
            });
        }

        @Override
        public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
            // Only the up event that completes a single tap gets here; the cell is looked up under
            // that event's coordinates.
            if (gestureDetector.onTouchEvent(e)) {
                View child = rv.findChildViewUnder(e.getX(), e.getY());
                if (child != null) {
                    clickListener.onClick(child, rv.getChildAdapterPosition(child));
                }
            }
            // Always false, so the RecyclerView keeps handling every gesture itself and never
            // sends this listener's onTouchEvent any events.
            return false;
        }

        @Override
        public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }
    }
}
