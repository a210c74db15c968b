/*
 * Binds a list of Image3 entries to grid cells. Each cell is a NetworkImageView that loads its
 * entry's url through the app's shared image loader. Because the adapter keeps the caller's list,
 * the owner adds entries and calls notifyDataSetChanged, and getItemCount then reflects the new
 * size.
 */
package com.ellebex.ellebex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.toolbox.NetworkImageView;
import com.ellebex.ellebex.CustomClasses.AppController;
import com.ellebex.ellebex.R;

import java.util.List;

/**
 * The grid of images: each cell loads its image from the entry's url and is described by its
 * name. It holds the caller's list, not a copy.
 */
public class GalleryAdapter3 extends RecyclerView.Adapter<GalleryAdapter3.MyViewHolder> {

    private final Context mContext;
    private final List<Image3> images;

    public GalleryAdapter3(Context context, List<Image3> images) {
        mContext = context;
        this.images = images;
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        final NetworkImageView thumbnail;

        MyViewHolder(View view) {
            super(view);
            thumbnail = view.findViewById(R.id.thumbnail);
        }
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the cell itself.
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.gallery_thumbnail, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        Image3 image = images.get(position);
        // The name becomes the cell's content description, which is the only text a cell carries.
        holder.thumbnail.setContentDescription(image.getName());
        // A recycled holder receives its new entry's url on every bind, so it ends up showing the
        // current entry's image.
        holder.thumbnail.setImageUrl(image.getUrl(), AppController.getInstance().getImageLoader());
    }

    @Override
    public int getItemCount() {
        return images.size();
    }
}
