/*
 * Starts a StubShop server once per test class and, before each test, points the app's address
 * rewriting at it through the "shop.url" property that AppController reads. Tests drive the
 * Robolectric main looper with idleUntil and check results through grid and tap. grid reduces each
 * cell to its description and first-pixel colour. tap sends a down and an up event through the
 * RecyclerView's touch path. After each test the shared request queue is stopped.
 */
package com.ellebex.ellebex;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.ellebex.ellebex.CustomClasses.AppController;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Runs the app under Robolectric against the stub shop, with what the tests and the start example
 * share: running the main looper until a condition holds, reading and tapping a grid.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AgainstStubShop {

    static StubShop shop;

    @BeforeClass
    public static void startShop() throws IOException {
        // Shared by every test in the class and stopped once after all of them.
        shop = new StubShop();
    }

    @AfterClass
    public static void stopShop() {
        shop.stop();
    }

    @Before
    public void pointAtShop() {
        // Set again before each test because a test may change it, as the failed-request test
        // does; the rewriter reads it on every request.
        System.setProperty("shop.url", shop.url());
    }

    @After
    public void stopQueue() {
        // Stops the application's shared queue so that no request from this test is still handled
        // after the test ends.
        AppController.getInstance().getRequestQueue().stop();
    }

    /** Runs the main looper, in steps of 10 ms, until done holds; fails after 500 steps (about 5 s). */
    static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // Each step advances the looper clock by 10 ms and also sleeps 10 ms of real time, because
        // Volley does its work on its own threads and needs real time before results reach the
        // main looper.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            idleFor(10);
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    static void idleFor(int millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Holds once something is logged under tag. */
    static BooleanSupplier logged(final String tag) {
        return new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return !ShadowLog.getLogsForTag(tag).isEmpty();
            }
        };
    }

    /** Holds once the grid shows count cells, each with its image loaded. */
    static BooleanSupplier shows(final RecyclerView grid, final int count) {
        return new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                // A "?" in any cell means that cell is not laid out or has no bitmap yet, so the
                // condition needs both the right count and every image loaded.
                return grid.getAdapter().getItemCount() == count && !grid(grid).toString().contains("?");
            }
        };
    }

    /** What each cell of the grid shows, in order: the image's name and the colour of its image. */
    static List<String> grid(RecyclerView grid) {
        List<String> cells = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = grid.findViewHolderForAdapterPosition(i);
            // A holder is null for a cell that is not laid out, for example one scrolled off
            // screen, and such a cell reads "?".
            Drawable image = holder == null ? null : ((ImageView) holder.itemView).getDrawable();
            Bitmap bitmap = image instanceof BitmapDrawable ? ((BitmapDrawable) image).getBitmap() : null;
            // Example: a cell described as "Blue kimono" whose top-left pixel is 0xff2846c8 reads
            // "Blue kimono #2846c8". The mask drops the alpha byte, and %06x pads the colour to
            // six hex digits.
            cells.add(bitmap == null ? "?" : holder.itemView.getContentDescription()
                    + String.format(" #%06x", bitmap.getPixel(0, 0) & 0xffffff));
        }
        return cells;
    }

    /** Taps the cell at position as a finger would. */
    static void tap(RecyclerView grid, int position) {
        // Throws if the cell is not laid out, so callers tap only after shows has held.
        View cell = grid.findViewHolderForAdapterPosition(position).itemView;
        float x = cell.getLeft() + cell.getWidth() / 2f, y = cell.getTop() + cell.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // Down and up at the cell's centre, 50 ms apart, which is short enough that the gesture
        // detector sees a single tap rather than a long press.
        grid.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }
}
