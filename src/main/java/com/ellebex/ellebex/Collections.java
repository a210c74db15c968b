/*
 * Shows one category's images in a two-column staggered grid. onCreate connects the grid to an
 * adapter that shares the images list, then requests the category's JSON array using the key in
 * the "link" extra. The response fills that same list and notifies the adapter, so the grid
 * changes only after the request returns. A tap puts the whole list and the tapped position into
 * the slideshow dialog's arguments.
 */
package com.ellebex.ellebex;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.ellebex.ellebex.CustomClasses.AppController;
import com.ellebex.ellebex.adapter.GalleryAdapter;
import com.ellebex.ellebex.adapter.GalleryAdapter3;
import com.ellebex.ellebex.adapter.Image3;
import com.ellebex.ellebex.adapter.SlideshowDialogFragment3;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Category screen: a two-column grid of the images of the category whose key comes in the extra
 * "link"; a tap opens the slideshow.
 */
public class Collections extends AppCompatActivity {

    private static final String TAG = Collections.class.getSimpleName();
    /**
     * Shared with mAdapter and passed to the slideshow. Only the response handler appends to it,
     * so it is empty until a request succeeds and stays empty if the request fails.
     */
    private final ArrayList<Image3> images = new ArrayList<>();
    private GalleryAdapter3 mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collections);

        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        // Two columns, and each column stacks cells of different heights on its own.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        mAdapter = new GalleryAdapter3(getApplicationContext(), images);
        recyclerView.setAdapter(mAdapter);
        // The reported position indexes straight into images, because the adapter draws its cells
        // from the same list.
        recyclerView.addOnItemTouchListener(new GalleryAdapter.RecyclerTouchListener(getApplicationContext(), recyclerView, new GalleryAdapter.ClickListener() {
            @Override
            public void onClick(View view, int position) {
                Bundle bundle = new Bundle();
                // The list itself goes into the bundle as a Serializable, which works because
                // Image3 is Serializable.
                bundle.putSerializable("images", images);
                bundle.putInt("position", position);
                SlideshowDialogFragment3 newFragment = SlideshowDialogFragment3.newInstance();
                newFragment.setArguments(bundle);
                newFragment.show(getSupportFragmentManager().beginTransaction(), "slideshow");
            }

            @Override
            public void onLongClick(View view, int position) {
            }
        }));

        fetchImages(getIntent().getStringExtra("link"));
    }

    private void fetchImages(String link) {
        // The key becomes the file name in the request path: the key "ankarabishop_images" is
        // requested as that name followed by ".php/" under the collections folder.
        JsonArrayRequest req = new JsonArrayRequest("https://www.shop.example/wp-content/themes/wisteria/collections/" + link + ".php/",
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        // As on the home screen, an entry missing a field is logged and skipped.
                        for (int i = 0; i < response.length(); i++) {
                            try {
                                JSONObject object = response.getJSONObject(i);
                                Image3 image = new Image3();
                                image.setName(object.getString("name"));
                                image.setUrl(object.getString("link"));
                                image.setEmail(object.getString("email"));
                                image.setAlbum_name(object.getString("album_name"));
                                images.add(image);
                            } catch (JSONException e) {
                                Log.e(TAG, "Json parsing error: " + e.getMessage());
                            }
                        }
                        // Runs once after the whole batch, including when every entry failed and
                        // nothing was added.
                        mAdapter.notifyDataSetChanged();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A failed request is only logged under TAG; the grid keeps whatever it holds,
                // which is nothing on the first load.
                Log.e(TAG, "Error: " + error.getMessage());
            }
        });
        // Sent through the app's shared queue, so the shop-address rewriting in AppController also
        // applies to this request.
        AppController.getInstance().addToRequestQueue(req);
    }
}
