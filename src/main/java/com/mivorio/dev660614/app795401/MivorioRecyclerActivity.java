/*
 * Builds a one-column list from the activity_000_classes string array, one entry per screen class
 * of this package. Each entry is bound to a ComponentName made from the package and the name and
 * labelled from the manifest. A tap hands that component to Navigator, so every launch runs
 * through the interstitial.
 */
package com.mivorio.dev660614.app795401;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Lists the app's screens, each under its label; a tap opens it.
 */
public abstract class MivorioRecyclerActivity extends AppCompatActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dashboard_main);

		RecyclerView recyclerView = findViewById(R.id.recycler);
		recyclerView.setLayoutManager(new ColumnGridLayoutManager(this, 1));
		recyclerView.setAdapter(new EntryAdapter(getActivityNames()));
	}

	/**
	 * Subclasses may override this to list other screens; the adapter takes the array once, at
	 * creation.
	 */
	protected String[] getActivityNames() {
		return getResources().getStringArray(R.array.activity_000_classes);
	}

	private final class EntryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

		private final String[] activityNames;

		EntryAdapter(String[] activityNames) {
			this.activityNames = activityNames;
		}

		@Override
		public int getItemCount() {
			return activityNames.length;
		}

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			// simple_list_item_1 is a bare TextView, which is why onBindViewHolder can cast
			// itemView.
			View view = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false);
			return new RecyclerView.ViewHolder(view) {
			};
		}

		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
			// The name is relative to the package: Gallery150577 in package p becomes
			// p.Gallery150577.
			final ComponentName screen = new ComponentName(getPackageName(), getPackageName() + "." + activityNames[position]);
			TextView label = (TextView) holder.itemView;

			try {
				label.setText(getPackageManager().getActivityInfo(screen, 0).loadLabel(getPackageManager()));
			} catch (PackageManager.NameNotFoundException e) {
				// A name that matches no declared activity shows as itself.
				label.setText(activityNames[position]);
			}

			label.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					Navigator.launch(MivorioRecyclerActivity.this, new Intent().setComponent(screen));
				}
			});
		}
	}
}
