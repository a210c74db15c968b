/*
 * Opens the category screen with a given "link" extra against the stub shop. A known category must
 * show its two images in order, and tapping one must add the slideshow dialog. An unknown category
 * must leave the grid empty.
 */
package com.ellebex.ellebex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

public class CollectionsTest extends AgainstStubShop {

    private static Collections open(String link) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Collections.class).putExtra("link", link);
        return Robolectric.buildActivity(Collections.class, intent).setup().get();
    }

    @Test
    public void showsTheCategorysImagesAndATapOpensTheSlideshow() throws InterruptedException {
        Collections activity = open("ankarabishop_images");
        RecyclerView grid = activity.findViewById(R.id.recycler_view);
        // Waits until both cells have their bitmaps, not just until the list holds two entries.
        idleUntil(shows(grid, 2));
        assertEquals(Arrays.asList("Yellow bishop gown #e6c828", "Blue bishop gown #2846c8"), grid(grid));
        tap(grid, 1);
        idleFor(100);
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("slideshow"));
    }

    @Test
    public void anUnknownCategoryLeavesTheGridEmpty() throws InterruptedException {
        Collections activity = open("ankaranothing_images");
        // The screen logs under its class name when a request fails, so this waits until the
        // request has ended without adding anything.
        idleUntil(logged("Collections"));
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    }
}
