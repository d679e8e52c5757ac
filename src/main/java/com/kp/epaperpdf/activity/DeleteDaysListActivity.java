/*
 * Settings screen where the user picks an auto-clear period from the R.array.autoClearDownload
 * list and is then sent back to SplashActivity. The choice is stored as a list index under
 * "pref_delete_new". onCreate reads that index back to preselect a row, and row taps arrive
 * through onProgress. The continue button saves the index, asking for confirmation first when it
 * is above 2.
 */
package com.kp.epaperpdf.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import com.kp.epaperpdf.adapter.DeleteDaysAdapter;
import com.kp.epaperpdf.listeners.ProgressListener;
import com.kp.epaperpdf.utils.PrefsHelper;
import com.kp.epaperpdf3.R;

import java.util.ArrayList;
import java.util.Arrays;

public class DeleteDaysListActivity extends AppCompatActivity implements ProgressListener {
    private RecyclerView daysRecycler;
    private DeleteDaysAdapter adapter;
    ArrayList<String> days = new ArrayList<>();
    private Button continueButton;
    /**
     * Index into days; it is read from prefs in onCreate and changes in memory through onProgress
     * until continue is pressed.
     */
    private int selectedPosition = 0;
    PrefsHelper prefs;
    /**
     * Comes from the "isForceShow" extra; when true, back also opens MainActivity.
     */
    private boolean forceShow = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delete_days);
        prefs = PrefsHelper.getInstance(this);

        if(getIntent().getExtras()!=null){
            forceShow = getIntent().getExtras().getBoolean("isForceShow");
        }
        selectedPosition = prefs.getInt("pref_delete_new");
        continueButton = (Button) findViewById(R.id.btn_continue);
        continueButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Indices 3 and up show a memory warning first; index 2 or lower is saved and the
                // screen moves on at once.
                if(selectedPosition>2){
                    AlertDialog.Builder builder = new AlertDialog.Builder(DeleteDaysListActivity.this);
                    builder.setTitle("Memory Alert");
                    builder.setMessage("Storing papers for more days can take more space on device.");
                    builder.setCancelable(false);
                    builder.setPositiveButton("Continue",new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // The preference is written only on Continue; Cancel leaves both the
                            // stored value and this screen unchanged.
                            prefs.putInt("pref_delete_new",selectedPosition);
                            Intent i = new Intent(DeleteDaysListActivity.this, SplashActivity.class);
                            startActivity(i);
                            finish();
                        }
                    });

                    builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.create();
                    builder.show();
                }else {
                    prefs.putInt("pref_delete_new", selectedPosition);
                    Intent i = new Intent(DeleteDaysListActivity.this, SplashActivity.class);
                    startActivity(i);
                    finish();
                }

            }
        });
        setupViews();
    }

    void setupViews() {
        // loadDays must run before the adapter is built because the adapter is given this same
        // list; it appends with addAll, so a second call would list every row twice.
        loadDays();
        daysRecycler = (RecyclerView) findViewById(R.id.delete_recyclerview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        daysRecycler.setLayoutManager(layoutManager);
        // The adapter is cleared before the new one is set, so the recycler binds from scratch.
        daysRecycler.setAdapter(null);
        adapter = new DeleteDaysAdapter(days, this, this);
        adapter.setSelectedPosition(selectedPosition);
        daysRecycler.setAdapter(adapter);

    }

    void loadDays() {
        days.addAll(Arrays.asList(getResources().getStringArray(R.array.autoClearDownload)));
    }

    @Override
    public void onProgress(int position) {
        // Stores the tapped row and redraws the list so only that row shows as selected.
        selectedPosition = position;
        adapter.setSelectedPosition(selectedPosition);
        adapter.notifyDataSetChanged();

    }

    @Override
    public void onBackPressed() {
        // With forceShow set, MainActivity is started before the normal back handling finishes
        // this screen.
        if(forceShow){
            startActivity(new Intent(this,MainActivity.class));

        }
        super.onBackPressed();
    }
}
