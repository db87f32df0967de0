/*
 * Lists category names from row_movies_cat. Tapping a cell opens ListSeriesByCategoryActivity for
 * that category, passing its id as the string extra "id", which that activity reads with
 * getStringExtra to build its request URL and its search scope.
 */
package com.app.aflamytop.ui.series;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.app.aflamytop.R;
import com.app.aflamytop.pojo.MoviesCategoryModel;

import java.util.List;

public class SeriesCategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<MoviesCategoryModel> moviesList;
    private Activity context;

    /**
     * Caches the name label and the clickable card of one category cell.
     */
    public class MovieRow extends RecyclerView.ViewHolder {

        private TextView mName;
        private CardView layout;

        public MovieRow(View view) {
            super(view);

            mName = view.findViewById(R.id.name);
            layout = view.findViewById(R.id.cell);
        }
    }

    public SeriesCategoryAdapter(List<MoviesCategoryModel> moviesList, Activity context) {
        this.moviesList = moviesList;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context)
                .inflate(R.layout.row_movies_cat, parent, false);

        return new MovieRow(itemView);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final MoviesCategoryModel temp = moviesList.get(position);
        MovieRow movieRow = (MovieRow) holder;

        movieRow.mName.setText(temp.getName());
        // Set again on every bind because rows are reused, so the click always follows the
        // category now shown in the row.
        movieRow.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent Details = new Intent(context, ListSeriesByCategoryActivity.class);
                // Appending "" turns the id into a String, the type the target reads back with
                // getStringExtra.
                Details.putExtra("id",temp.getId()+"");
                context.startActivity(Details);
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return moviesList == null ? 0 : moviesList.size();
    }
}
