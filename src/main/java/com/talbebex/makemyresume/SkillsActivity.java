/*
 * Shows the saved skills in a vertical RecyclerView and puts an adaptive banner ad in the ad
 * container above or around it. The skills list is loaded once from ResumeDatabaseHelper in
 * onCreate and shared by reference with SkillsAdapter. The floating button opens showSkillDialog
 * in add mode, and each row's edit and delete areas hand clicks to separate listener classes.
 * Those listeners, like the dialog button listeners, are built with this activity or its adapter,
 * so the public fields here are the state they can reach.
 */
package com.talbebex.makemyresume;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import model.Skill;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

import app.database.ResumeDatabaseHelper;
import app.listeners.SkillButtonClickListener;
import app.listeners.SkillConfirmListener;
import app.listeners.SkillDeleteListener;
import app.listeners.SkillItemClickListener;
import app.listeners.SkillNoOpListener;
import app.listeners.SkillSaveListener;
import app.listeners.SkillsDialogClickListener;
import util.ViewHelper;

public class SkillsActivity extends AppCompatActivity {

	/**
	 * The adapter is given this same list object, not a copy, so adding to or removing from it
	 * changes what the list shows once the adapter is notified.
	 */
	public ArrayList<Skill> skills = null;
	public SkillsAdapter adapter;

	public ResumeDatabaseHelper skillDb;
	public RecyclerView recyclerView;
	public Context context;

	public AlertDialog dialog;
	public View.OnClickListener dialogClickListener;
	public int selectedIndex;
	public FloatingActionButton fab;

	public FrameLayout adContainer;
	public AdView adView;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_general);

		adContainer = (FrameLayout) findViewById(R.id.ad_view_container);
		adView = new AdView(this);
		adView.setAdUnitId(getString(R.string.admob_banner));
		AdRequest.Builder requestBuilder = ViewHelper.attachAdView(adContainer, adView);
		// The test device is registered on the builder before build(), so the built request
		// includes it.
		requestBuilder.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB");
		AdRequest adRequest = requestBuilder.build();

		DisplayMetrics metrics = ViewHelper.getDisplayMetrics(getWindowManager().getDefaultDisplay());
		// Converts the screen width from pixels to density-independent units for the adaptive
		// banner; for example, 1080 px at density 3.0 gives 360, and the int cast drops any
		// fraction.
		int adWidth = (int) (metrics.widthPixels / metrics.density);
		AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(SkillsActivity.this, adWidth);
		// The banner size is set before loadAd, because an AdView needs a size before it can load.
		adView.setAdSize(adSize);
		adView.loadAd(adRequest);

		context = this;
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		getSupportActionBar().setTitle(context.getString(R.string.skills));
		skillDb = new ResumeDatabaseHelper(this);
		skills = new ArrayList<>();

	
		recyclerView = (RecyclerView)findViewById(R.id.rv_general_list);
		
		//creating recyclerview
		recyclerView.setHasFixedSize(true);
		LinearLayoutManager layoutManager = new LinearLayoutManager(this,
				LinearLayoutManager.VERTICAL, false);
		recyclerView.setLayoutManager(layoutManager);
		try {
			// If loading throws, the list stays empty, adapter stays null and the RecyclerView
			// keeps its layout visibility, because the stack trace is only printed.
			skills.addAll(skillDb.getSkills());
			adapter = new SkillsAdapter(skills);
			recyclerView.setAdapter(adapter);
			// An empty result hides the list entirely rather than showing a blank RecyclerView.
			if (skills.size() > 0) {
				recyclerView.setVisibility(View.VISIBLE);
			} else {
				recyclerView.setVisibility(View.GONE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		//setting add layout floating action button click listener
		fab = (FloatingActionButton) findViewById(R.id.fab);
		fab.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				// The button stays hidden while the dialog is open; the dialog's cancel listener
				// shows it again.
				fab.hide();
				showSkillDialog(0, 0);
			}
		});

	}

	// mode 0 adds a new skill, mode 1 edits the skill at index
	public void showSkillDialog(int mode, int index) {
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
				SkillsActivity.this);
		View rowList = getLayoutInflater().inflate(R.layout.dialog_other, null);

		//Getting dialog layout fields to save skill
		final EditText skill = (EditText) rowList.findViewById(R.id.detail);
		final EditText proficiency = (EditText) rowList.findViewById(R.id.detail1);
		final TextInputLayout till_skill = (TextInputLayout) rowList.findViewById(R.id.txt_input_layout);
		final TextInputLayout till_level = (TextInputLayout) rowList.findViewById(R.id.txt_input_layout1);
		till_level.setVisibility(View.VISIBLE);
		till_skill.setHint(context.getString(R.string.skill));

		// In add mode the index is not read and the fields start empty, which is why the floating
		// button passes 0 for both arguments.
		if (mode == 1) {
			skill.setText(skills.get(index).title);
			proficiency.setText(skills.get(index).details);

		}
		alertDialogBuilder.setView(rowList);
		// A placeholder listener is set here so the positive button exists; the real save handler
		// replaces the button's own click listener after show(), which keeps the dialog from
		// closing by itself on save.
		alertDialogBuilder.setPositiveButton(R.string.save,  
				new SkillNoOpListener(SkillsActivity.this));
		alertDialogBuilder.setNegativeButton(R.string.cancel, 
				new SkillConfirmListener(SkillsActivity.this));
		dialog = alertDialogBuilder.create();
		// Cancel runs for the back key, since outside touches are turned off below; the negative
		// button dismisses through its own listener instead of cancelling.
		dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface d) {
				fab.show();
			}
		});
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();

		// getButton only returns the button after show() has created the dialog's views, so this
		// must follow dialog.show().
		Button SaveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);

		dialogClickListener = new SkillSaveListener(SkillsActivity.this, skill, proficiency, mode, index);
		SaveButton.setOnClickListener(dialogClickListener);
	}

	@Override
	public void onBackPressed() {
		// Back closes the screen directly instead of using the default back handling.
		finish();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}

	/*
	 * Adapter for skills list
	 */
	public class SkillsAdapter extends
			RecyclerView.Adapter<SkillsAdapter.SkillViewHolder> {

		public ArrayList<Skill> items;
		/**
		 * Listeners built with the adapter can reach the activity through this reference.
		 */
		public SkillsActivity activity = SkillsActivity.this;

		// 定义了一个内部类，继承自RecyclerView.ViewHolder
		public class SkillViewHolder extends RecyclerView.ViewHolder {

			public TextView titleText;
			public RelativeLayout editButton;
			public RelativeLayout deleteButton;

			public SkillViewHolder(View itemView) {
				super(itemView);
				titleText = (TextView) itemView.findViewById(R.id.txt_text1);
				editButton = (RelativeLayout) itemView.findViewById(R.id.rl_edit);
				deleteButton = (RelativeLayout) itemView.findViewById(R.id.rl_delete);
			}
		}


		// 定义了一个带有参数的构造方法，参数是我们要展示的数据源
		public SkillsAdapter(ArrayList<Skill> data) {
			items = data;
		}

		// 实现getItemCount方法
		@Override
		public int getItemCount() {
			return items.size();
		}

		// 实现onCreateViewHolder方法
		@Override
		public SkillViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
			return new SkillViewHolder(ViewHelper.inflate(parent,
					R.layout.item_other, parent, false));
		}

		// 实现onBindViewHolder方法
		@Override
		public void onBindViewHolder(SkillViewHolder holder, final int position) {
			// Each button carries its row position as a tag, refreshed on every bind, so one
			// listener class can tell which skill was clicked.
			holder.editButton.setTag(position);
			holder.deleteButton.setTag(position);
			holder.titleText.setText(items.get(position).title);

			// A new pair of listeners is created on every bind, each holding this adapter.
			holder.editButton.setOnClickListener(new SkillItemClickListener(this));
			holder.deleteButton.setOnClickListener(new SkillButtonClickListener(this));
		}

	}

	public void showDeleteConfirmation() {
		// The confirmation's OK and Cancel buttons hand off to listener objects built with this
		// activity; the dialog is built and shown in one step.
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
				SkillsActivity.this);
		alertDialogBuilder.setMessage(R.string.delete_msg).setPositiveButton(
				R.string.ok, new SkillDeleteListener(SkillsActivity.this));
		alertDialogBuilder.setNegativeButton(R.string.cancel, new SkillsDialogClickListener(SkillsActivity.this));
		alertDialogBuilder.show();
	}

}
