/*
 * Shows saved translation history, newest first, in a RecyclerView and lets the user either pick
 * an entry or wipe all entries. Records are read once from the History singleton into the infos
 * array when the screen is created, and the adapter reads only that array. Picking a row returns
 * its four fields as result extras and closes the screen; confirming the clear dialog deletes
 * every row and closes the screen without setting a result.
 */
package com.welbetor.translate;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

public class HistoryActivity extends AppCompatActivity {

    RecyclerView recyclerView;

    /**
     * Set when the activity object is constructed; the first getInstance call opens or creates the
     * database file and its table.
     */
    History history = History.getInstance();

    HistoryInfo[] infos;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);

        // This is a one-time snapshot; rows added or deleted later are not shown until the
        // activity is created again.
        infos = history.allHistory();

        // init view
        ImageView backImageView = findViewById( R.id.back_image_view );
        TextView backLabel = findViewById( R.id.back_label );

        // action
        backImageView.setOnClickListener((View v) -> {
            finish();
        });
        backLabel.setOnClickListener((View v) -> {
            finish();
        });

        // trash
        ImageView clearImageView = findViewById( R.id.trash_image_view );
        clearImageView.setOnClickListener( new View.OnClickListener(){

            @Override
            public void onClick( View v ){

                LinearLayout alertLayout = (LinearLayout)HistoryActivity.this.getLayoutInflater().inflate(R.layout.layout_clear_history_alert, null );

                // show
                AlertDialog alert = new AlertDialog.Builder(HistoryActivity.this).setView(alertLayout).setCancelable(false).show();

                // cancel
                Button cancel = alertLayout.findViewById( R.id.cancel );
                cancel.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick( View v ){

                        // dismiss
                        alert.dismiss();
                    }
                });

                // ok
                Button ok = alertLayout.findViewById( R.id.ok );
                // Clearing empties the table but not infos, so finishing right away keeps the
                // stale list off screen; with no setResult call the caller receives
                // RESULT_CANCELED.
                ok.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick( View v ){

                        // dismiss
                        alert.dismiss();

                        // clean history
                        history.cleanHistory();

                        // finish history
                        finish();
                    }
                });
            }
        });

        // table view
        recyclerView = findViewById( R.id.history_recycler_view );

        // adapter
        recyclerView.setAdapter(new RecyclerView.Adapter() {

            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

                // create view from xml
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_list_sidebar_cell, parent, false);
                // Inflated with the parent for its layout parameters but not attached, since
                // RecyclerView attaches holders itself.
                return new CellHolder(view);
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

                // The cast holds because onCreateViewHolder only ever creates CellHolder
                // instances.
                CellHolder cellHolder = (CellHolder)( holder );

                // A new listener bound to this row's info is set on every bind, so a recycled cell
                // never reports an earlier row.
                HistoryInfo info = infos[position];

                // set text
                cellHolder.textLabel.setText( info.k_text );
                cellHolder.detailTextLabel.setText( info.k_result );


                // register action
                cellHolder.cell.setOnClickListener( new View.OnClickListener(){

                    @Override
                    public void onClick( View v ){

                        // transit data

                        // reuse the launching intent
                        Intent intent = getIntent();

                        // data
                        intent.putExtra( "k_text", info.k_text );
                        intent.putExtra( "k_result", info.k_result );
                        intent.putExtra( "k_from", info.k_from );
                        intent.putExtra( "k_to", info.k_to );

                        // set result
                        setResult( RESULT_OK, intent );

                        // route
                        finish();
                    }
                });
            }

            @Override
            public int getItemCount() {
                // Uses the snapshot length, so an empty table gives zero rows.
                return infos.length;
            }
        });
    }

    // cell holder
    public class CellHolder extends RecyclerView.ViewHolder {

        LinearLayout cell;
        TextView textLabel;
        TextView detailTextLabel;

        // constructor
        public CellHolder(View view) {
            super(view);

            // Lookups run against the inflated cell view, so these ids must exist in
            // layout_list_sidebar_cell or the fields stay null.
            cell = view.findViewById( R.id.history_recycler_view_cell );
            textLabel = view.findViewById( R.id.text_label );
            detailTextLabel = view.findViewById( R.id.detail_text_label );
        }
    }

}
