/*
 * Starts whichever activity the manifest registers as launcher, looked up through the package
 * manager, so it follows the manifest rather than a fixed class. It waits for three loaded cells
 * in the home grid and collects every text under the category panel, depth first. It then prints
 * the activity name, the stub shop's address, the category links and each grid cell.
 */
package com.ellebex.ellebex;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The start example: does the host's part and no more. Against the stub shop, it launches the
 * activity that the manifest names as launcher, runs the main looper until the grid is filled and
 * prints what the home screen shows. Run it with: mvn -q test -Dtest=Launch
 */
public class Launch extends AgainstStubShop {

    @Test
    public void homeScreen() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Class.forName with asSubclass turns the launcher's class name into an Activity type that
        // Robolectric can build; setup takes it through create, start and resume.
        Activity activity = Robolectric.buildActivity(Class.forName(launcher.getComponent().getClassName())
                .asSubclass(Activity.class), launcher).setup().get();
        RecyclerView grid = activity.findViewById(R.id.recycler_view3);
        // Three loaded cells, the same count the home screen tests expect.
        idleUntil(shows(grid, 3));
        StringBuilder links = new StringBuilder();
        texts(activity.findViewById(R.id.searchListLayout), links);
        System.out.println(activity.getClass().getSimpleName() + " against the stub shop at " + shop.url());
        System.out.println("Category links:" + links);
        System.out.println("Grid (name, colour of its image):");
        for (String cell : grid(grid)) {
            System.out.println("  " + cell);
        }
    }

    private static void texts(View view, StringBuilder out) {
        if (view instanceof TextView) {
            // The first text gets a leading space and later ones a comma, so texts A then B give "
            // A, B".
            out.append(out.length() == 0 ? " " : ", ").append(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
