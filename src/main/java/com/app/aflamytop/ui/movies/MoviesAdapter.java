/*
 * Binds each MoviesModel in the list to a row_movies poster card and opens DetailsMovieActivity
 * for the tapped item. RecyclerView calls onCreateViewHolder to inflate a MovieRow and
 * onBindViewHolder to fill it for a position. Picasso loads the poster into the row's image, and
 * getItemCount bounds the positions that are bound.
 */
package com.app.aflamytop.ui.movies;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.app.aflamytop.R;
import com.app.aflamytop.pojo.MoviesModel;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Poster grid for movies and episodes. The list belongs to the caller, who must notify after changing it.
 */
public class MoviesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<MoviesModel> moviesList;
    private Activity context;

    public class MovieRow extends RecyclerView.ViewHolder{

        private TextView mName;
        private ImageView mImage;
        private CardView layout;

        public MovieRow(View view) {
            super(view);

            mName = view.findViewById(R.id.name);
            mImage = view.findViewById(R.id.image);
            layout = view.findViewById(R.id.cell);
        }
    }

    /**
     * The list is kept by reference, not copied, so the caller's later changes show up here. The
     * Activity inflates rows, hosts Picasso loads and starts the details screen.
     */
    public MoviesAdapter(List<MoviesModel> moviesList, Activity context) {
        this.moviesList = moviesList;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View itemView = LayoutInflater.from(context)
                .inflate(R.layout.row_movies, parent, false);

        return new MovieRow(itemView);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final MoviesModel temp = moviesList.get(position);
        // The cast always holds because onCreateViewHolder returns a MovieRow for every viewType.
        MovieRow movieRow = (MovieRow) holder;
        if (temp.getImageUpload()!=null){
            // The uploaded file name is appended to the uploads path, and the result is resized to
            // 200x300 and center-cropped.
            Picasso.with(context).load("https://media-host.example/public/uploads/"+temp.getImageUpload()).resize(200, 300).
                    centerCrop().
                    placeholder(R.drawable.placholder)
                    .into(movieRow.mImage);
        }
        // When both fields are set, this later into() on the same ImageView replaces the upload
        // request, so imageLink wins.
        if (temp.getImageLink()!=null){
            Picasso.with(context).load(temp.getImageLink()).resize(200, 300).
                    centerCrop().
                    placeholder(R.drawable.placholder)
                    .into(movieRow.mImage);
        }
        if (temp.getImageUpload() == null && temp.getImageLink() == null) {
            // Cancels the reused row's earlier load and shows the placeholder in place of its poster.
            Picasso.with(context).load((String) null).placeholder(R.drawable.placholder).into(movieRow.mImage);
        }

        movieRow.mName.setText(temp.getName());
        // The listener is replaced on each bind and captures this bind's temp, so a recycled row
        // opens the item it currently shows.
        movieRow.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent Details = new Intent(context, DetailsMovieActivity.class);
                Bundle b = new Bundle();
                // The whole model travels as the "object" extra, so MoviesModel has to stay
                // Serializable.
                b.putSerializable("object",   temp);
                Details.putExtras(b);
                context.startActivity(Details);
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows rather than throwing.
        return moviesList == null ? 0 : moviesList.size();
    }
}
