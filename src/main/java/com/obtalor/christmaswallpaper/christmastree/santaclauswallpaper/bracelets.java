/*
 * Shows a screen with two action buttons, a close button and an optional rating bar. Every label,
 * URL prefix and package name comes from the "handjobs" preferences, and numeric limits come from
 * the Gson-parsed "manual" config, which middleware reads from its drugs31 or drugs32 text.
 * onCreate chooses between the rating branch and a push through commute, each gated by stored
 * counters and the "jumper" flag. The buttons open a view link, a signup link or rangan, or repeat
 * the gated commute calls. The "rhode" preference records where the user went, and onResume reads
 * it to decide whether to stay or finish.
 */
package com.obtalor.christmaswallpaper.christmastree.santaclauswallpaper;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class bracelets extends Activity {
	/**
	 * Text values copied from the preferences in onCreate; sense is always empty.
	 */
	String charged,copied,nischal,vertices,columnist,cassidy,admissions,defendants,levin,grows,sense,additions,puzzle,gaurav,bouquet,tours,strive,robots,decorative,sensory,grateful,shown,birding,seam;
	private InterstitialAd interstitialAd;
	/**
	 * Counters read once from preferences; darling and bootstrap are also raised in memory
	 * whenever their stored value is raised, so later checks see the new count.
	 */
	long resumeCount,wallets,estoniancount,allocate,blush,darling,obviously,bootstrap;
    Button filled,modules;
    list entries;
    SharedPreferences prefs;
    Editor editor;
    int signupFlags;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Reset so onResume can skip its first call, which follows onCreate directly.
		resumeCount=0;
		entries = new list();
		// With readAgain false, the defaults from R.xml.handjobs are applied only if they have not
		// been applied before, so stored values are not overwritten.
		PreferenceManager.setDefaultValues(this, "handjobs", Context.MODE_PRIVATE, R.xml.handjobs, false);
		prefs = getSharedPreferences("handjobs", Context.MODE_PRIVATE);

		charged = prefs.getString("charged", "");
		copied = prefs.getString("copied", "");
		nischal = prefs.getString("nischal", "");
		vertices = prefs.getString("vertices", "");
		columnist = prefs.getString("columnist", "");
		cassidy = prefs.getString("cassidy", "");
		admissions = prefs.getString("admissions","");
		defendants = prefs.getString("defendants", "");
		levin = prefs.getString("levin", "");
		grows = prefs.getString("grows", "");
		sense = "";
		additions = prefs.getString("additions", "");
		puzzle = prefs.getString("puzzle", "");
		birding = prefs.getString("birding", "");
		gaurav = prefs.getString("gaurav", "");
		bouquet = prefs.getString("bouquet", "");
		strive = prefs.getString("strive", "");
		grateful = prefs.getString("grateful", "");
		tours = prefs.getString("tours", "");
		robots = prefs.getString("robots", "");
		decorative = prefs.getString("decorative", "");
		sensory = prefs.getString("sensory", "");
		shown = prefs.getString("shown", "");
		seam = prefs.getString("seam", "");
		// The "fawaz" value, or the "shown" text when it is absent, must be a decimal integer; it
		// becomes the intent flags for the signup link.
		signupFlags = Integer.parseInt(prefs.getString("fawaz", shown));

		// Starting state for rhode; onResume treats charged as a reason to stay open.
		getSharedPreferences("handjobs", Context.MODE_PRIVATE).edit().putString("rhode", charged).apply();

		list listdata;
		Gson gson = new Gson();
		String json = prefs.getString("manual", "");
		Type type = new TypeToken<list>() {
		}.getType();
		// Gson yields null for a missing or empty string, so an empty list takes its place to keep
		// the field reads below from failing.
		listdata = gson.fromJson(json, type);
		if (listdata == null) listdata = new list();

		wallets = prefs.getLong("wallets",0);
		estoniancount = prefs.getLong("estonian",0);
		allocate = prefs.getLong("allocate",0);
		blush = prefs.getLong("blush", 0);
		obviously = prefs.getLong("obviously",0);
		darling = prefs.getLong("darling",0);
		bootstrap = prefs.getLong("bootstrap",0);

		setContentView(R.layout.showing);
		filled = findViewById(R.id.filled);
		filled.setText(prefs.getString("crimes",""));
		modules = findViewById(R.id.modules);
		modules.setText(prefs.getString("linkage", ""));
    	filled.setOnClickListener(new MainListener(this));
    	modules.setOnClickListener(new ActionListener(this));
    	
    	Button close = findViewById(R.id.olson);
    	RatingBar ratingBar = findViewById(R.id.chill);
    	ratingBar.setVisibility(View.GONE);
    	close.setOnClickListener(new CloseListener(this));

		boolean underLimits;
		boolean push=false;
		if(listdata.drugs31 == null) listdata.drugs31 = "";
		commute.sedan(this);
		middleware MW = new middleware(listdata.drugs31);
        // All four must hold: both commute counts for copied under the middleware limits, no
        // stored darling yet, and jumper set.
        underLimits = commute.depot(this, copied)<MW.science && commute.allison(this, copied)<MW.prepare && prefs.getLong("darling",0)<1 && prefs.getBoolean("jumper",false);
		if (underLimits && commute.summer(this, copied,MW.devadatta, MW.sharp, MW.edmund)) {
			push=true;
		}else{
			push=false;
		}
		// The rating branch needs push false, so MW is replaced here only when the push below
		// cannot run; the push therefore always uses the drugs31 limits.
		if(commute.depot(this, admissions)==0 && !push && darling<1 && bootstrap<5){
			((TextView)findViewById(R.id.vampires)).setText(prefs.getString("helpers",""));
			ratingBar.setVisibility(View.VISIBLE);
            listdata = gson.fromJson(prefs.getString("manual", ""), type);
            if (listdata == null) listdata = new list();
            // drugs32 gets an empty default so middleware never receives null.
            if (listdata.drugs32 == null) listdata.drugs32 = "";
            MW = new middleware(listdata.drugs32);

			boolean premium = !prefs.getBoolean("jumper",false) || commute.depot(this, admissions)==0;
			premium = premium && wallets+estoniancount>listdata.nahusha && listdata.superpages.equals(seam);
			// Since && binds tighter than ||, the second pair alone can set premium: with allocate
			// 10, blush 6, wallets 1 and estoniancount 1, 16 > 15 and 2 > 1 give true even if the
			// lines above gave false.
			premium = premium || allocate+blush>15 && wallets+estoniancount>1;
			if(premium){
				modules.setVisibility(View.GONE);
				// Clears the right-alignment rule and centres the remaining button in its parent.
				LayoutParams layoutParams = (LayoutParams) filled.getLayoutParams();
				layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,0);
				layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
				filled.setLayoutParams(layoutParams);

    			editor = prefs.edit();
    			// Each premium display raises bootstrap; after five, bootstrap<5 fails and the
    			// rating branch is no longer taken.
    			editor.putLong("bootstrap",prefs.getLong("bootstrap",0)+1);
    			editor.apply();
    			prefs = getSharedPreferences("handjobs", Context.MODE_PRIVATE);
				bootstrap++;
			}
		}else{
			((TextView)findViewById(R.id.vampires)).setText(prefs.getString("transistor",""));
		}
		((TextView)findViewById(R.id.webcam)).setText(prefs.getString("nalinaksha",""));
		((TextView)findViewById(R.id.salvation)).setText(prefs.getString("repaired",""));

        if(push){
			commute.indicates(MW.tolerated);
			commute.resistance(MW.algeria,this,MW.coed,copied);
		}

        // MW is rebuilt from drugs32 for the separate check on nischal.
        if(listdata.drugs32 == null) listdata.drugs32 = "";
        MW = new middleware(listdata.drugs32);

        // Same guard as underLimits but keyed on nischal and without the summer check; it runs
        // whichever branch was taken above.
        if(commute.depot(this, nischal)<MW.science && commute.allison(this, nischal)<MW.prepare && prefs.getLong("darling",0)<1 && prefs.getBoolean("jumper",false)){
        	commute.indicates(MW.tolerated);
        	commute.hanoi(MW.algeria,this,nischal);
		}

	}

	@Override
	protected void onDestroy() {
		// Restores rhode to charged, the same value onCreate writes.
		getSharedPreferences("handjobs", Context.MODE_PRIVATE).edit().putString("rhode", charged).apply();
		super.onDestroy();
	}
	@Override
	protected void onResume() {
		super.onResume();
		// The first resume comes straight after onCreate and is ignored; only returns from
		// elsewhere are checked.
		resumeCount++;
		if(resumeCount>1) {
			boolean close = false;
			if(resumeCount>1) {
				// vertices or charged keep the screen open, columnist keeps it open only when
				// commute.responsive equals copied, and any other value, such as cassidy written
				// before the signup link, finishes it unless cassidy equals one of those three.
				if (getSharedPreferences("handjobs", Context.MODE_PRIVATE).getString("rhode", "").equals(vertices)) {
					close = true;
				} else if (getSharedPreferences("handjobs", Context.MODE_PRIVATE).getString("rhode", "").equals(columnist)) {
					if (!commute.responsive.equals(copied)) {
						commute.responsive.equals(nischal);
						close = false;
					} else {
						close = true;
					}
				} else if (getSharedPreferences("handjobs", Context.MODE_PRIVATE).getString("rhode", "").equals(charged)) {
					close = true;
				} else {
					close = false;
				}
			}
			if (close) {
				list listdata2;
				Gson gson = new Gson();
				String json = prefs.getString("manual", "");
				Type type = new TypeToken<list>() {
				}.getType();
				listdata2 = gson.fromJson(json, type);
				if (listdata2 == null) listdata2 = new list();

				if (listdata2.drugs32 == null) listdata2.drugs32 = "";
				middleware MW2 = new middleware(listdata2.drugs32);

				if (commute.depot(this, nischal) < MW2.science && commute.allison(this, nischal) < MW2.prepare && prefs.getLong("darling", 0) < 1 && prefs.getBoolean("jumper", false)) {
					// When commute.hrithik is true, the push runs only if commute.pits differs
					// from nischal, with commute.astros called first; otherwise it runs directly.
					if (commute.hrithik(this)) {
						if (!commute.pits.equals(nischal)) {
							commute.astros(this);
							commute.indicates(MW2.tolerated);
							commute.hanoi(MW2.algeria, this, nischal);
						}
					} else {
						commute.indicates(MW2.tolerated);
						commute.hanoi(MW2.algeria, this, nischal);
					}
				}
			}
			// rhode is reset to charged on both paths, so the next resume is judged by whatever
			// writes it in between.
			if(!close){
				getSharedPreferences("handjobs", Context.MODE_PRIVATE).edit().putString("rhode", charged).apply();
				finish();
			}else{
				getSharedPreferences("handjobs", Context.MODE_PRIVATE).edit().putString("rhode", charged).apply();
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
   		// Every result is passed on to commute.crude unchanged.
   		commute.crude(requestCode, resultCode, data);
	}

	// Opens tours + packageName in the app named by grows if it can handle it, otherwise robots + packageName
	public void gravel(Context context, String packageName) {

		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(tours + packageName));

		boolean launched = false;

		PackageManager packageManager = context.getPackageManager();
		List<ResolveInfo> activities = packageManager.queryIntentActivities(intent, 0);
		// The first resolved activity from the grows package wins; its component is set explicitly
		// and the loop stops.
		for (ResolveInfo res : activities) {
			if (res.activityInfo.applicationInfo.packageName.equals(grows)) {
        		final ActivityInfo activity = res.activityInfo;
        		final ComponentName name = new ComponentName(activity.applicationInfo.packageName, activity.name);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        		intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        		intent.setComponent(name);
        		context.startActivity(intent);
        		launched = true;
        		break;
        	}
    	}
    	// Fallback when no such activity exists; this call, like the one above, can throw
    	// ActivityNotFoundException, which MainListener catches.
    	if(! launched) {
    		intent = new Intent(Intent.ACTION_VIEW, Uri.parse(robots + packageName));
			context.startActivity(intent);
    	}
    }
	
	/**
	 * Closes the activity without touching preferences.
	 */
	class CloseListener implements OnClickListener{
		final bracelets activity;
		
		CloseListener(bracelets activity){
			this.activity=activity;
		}
		@Override
		public void onClick(View view) {
			activity.finish();
    	}
	}
	class ActionListener implements OnClickListener{
		final bracelets activity;
		
		ActionListener(bracelets activity){
			this.activity=activity;
		}
		@Override
		public void onClick(View view) {
			list listData;
			Gson gson = new Gson();
			// The config is re-read on every click, so the latest stored JSON decides.
			String json = prefs.getString("manual", "");
			Type type = new TypeToken<list>() {
			}.getType();
			listData = gson.fromJson(json, type);
			if (listData == null) listData = new list();

			if (listData.drugs32 == null) listData.drugs32 = "";
			middleware MW = new middleware(listData.drugs32);

			boolean push = false;
			if (commute.depot(activity, nischal) < MW.science && commute.allison(activity, nischal) < MW.prepare && prefs.getLong("darling",0)<1 && prefs.getBoolean("jumper", false)) {
				push = true;
			}
			// commute.damon runs only when the nischal guard and commute.summer both pass and
			// commute.hrithik is true; every other outcome closes the activity.
			if (push && commute.summer(activity, nischal,MW.devadatta, MW.sharp, MW.edmund)) {
				if (commute.hrithik(activity)) {
					commute.damon(activity, MW.coed, nischal);
				}else{
					activity.finish();
				}
			} else {
				activity.finish();
			}
    	}
	}
	class MainListener implements OnClickListener{
		final bracelets activity;
		/**
		 * Parsed once, when the listener is built in onCreate, so later edits to manual are not
		 * seen; it is null for a missing or empty string.
		 */
		list config= new Gson().fromJson(prefs.getString("manual", ""), list.class);
		MainListener(bracelets activity){
			this.activity=activity;
		}
		@Override
		public void onClick(View view) {
			// Same counters as the rating branch in onCreate, without the push condition.
			boolean install = commute.depot(activity, admissions)==0 && activity.darling<1 && activity.bootstrap<5;
			if(install) {
				try {
					gravel(activity, activity.getPackageName());
					editor = activity.prefs.edit();
					// darling is raised both in storage and in memory, so this branch and the
					// darling<1 guards fail from now on.
					editor.putLong("darling", activity.prefs.getLong("darling", 0) + 1);
					editor.apply();
					prefs = getSharedPreferences("handjobs", Context.MODE_PRIVATE);
					activity.darling++;
				} catch (android.content.ActivityNotFoundException e) {
					activity.finish();
				}
			}
			else{
				if (config == null) config = new list();
				if (config.eating == null) config.eating = "";
				// Grouped as (even wallets+estoniancount and eating equals defendants) or eating
				// equals levin: with wallets 2 and estoniancount 1 the sum 3 is odd, so only a
				// levin match opens the link.
				if( ((activity.wallets+activity.estoniancount)%2)==0 && config.eating.toLowerCase().equals(defendants) || config.eating.toLowerCase().equals(levin) ){
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(decorative + activity.prefs.getString("signup", "")));
					intent.addFlags(signupFlags);
					try {
						// rhode is set to cassidy before leaving, so onResume finishes this screen
						// when the user returns.
						getSharedPreferences("handjobs", Context.MODE_PRIVATE).edit().putString("rhode", cassidy).apply();
						activity.startActivity(intent);
					} catch (android.content.ActivityNotFoundException e) {
						activity.finish();
					}
				}
			else{
					// Any other case opens rangan.
					activity.startActivity(new Intent(activity, rangan.class));
				}

			}
		}
	}
}
