/*
 * Shows a screen of app cards whose titles, shared description and link targets all come from the
 * private "handjobs" preference file, and opens a store or web link when a card image is tapped.
 * onCreate loads the default preferences, caches the link prefixes, target package and share type
 * into fields, then wires each card. gravel and the share menu item use those cached fields, so
 * they rely on onCreate having run first. After the cards are set up, onCreate parses a JSON
 * config from preferences into a middleware object. It calls commute.indicates and
 * commute.resistance only when a chain of commute checks and preference flags all pass. Results
 * from launched activities are passed on to commute.crude.
 */
package com.obtalor.christmaswallpaper.christmastree.santaclauswallpaper;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;

import java.util.List;

public class rangan extends Activity {
    SharedPreferences prefs;
    SharedPreferences.Editor editor;
    /**
     * Each field is read once in onCreate and falls back to emptyValue when its key is absent, so
     * none of them is null after creation.
     */
    String aravali, subsection, marketPrefix, linkPrefix, decorativeValue, pilotValue, targetPackage, shareType, designValue  , emptyValue;

    /**
     * Closes the screen, with the same effect as the close button wired in onCreate.
     */
    public void exits(View view) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.wallet);

        Button close = findViewById(R.id.revenues);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();

            }
        });
        /**
         * extras shared preferences
         */
        PreferenceManager.setDefaultValues(this, "handjobs", Context.MODE_PRIVATE, R.xml.handjobs, false);
        prefs = getSharedPreferences("handjobs", Context.MODE_PRIVATE);

        /**
         * setup variabel-variabel umum
         */
        emptyValue = "";
        aravali = prefs.getString("aravali", emptyValue);
        subsection = prefs.getString("subsection", emptyValue);

        marketPrefix = prefs.getString("tours", emptyValue);
        linkPrefix = prefs.getString("robots", emptyValue);
        decorativeValue = prefs.getString("decorative", emptyValue);
        pilotValue = prefs.getString("sensory", emptyValue);
        targetPackage = prefs.getString("grows", emptyValue);
        shareType = prefs.getString("follows", emptyValue);
        designValue = prefs.getString("yaalmani", emptyValue);

        // Copies the current aravali value into "rhode" on every creation and overwrites any
        // earlier value; apply writes it asynchronously, so this call does not block onCreate.
        getSharedPreferences("handjobs", Context.MODE_PRIVATE).edit().putString("rhode", aravali).apply();

        final TextView card1 = findViewById(R.id.ciao);
        TextView str1 = findViewById(R.id.authorised);
        // The cards differ only in their title key and link key, while all of them show the same
        // "crisp" description text.
        card1.setText(prefs.getString("william", emptyValue));
        str1.setText(prefs.getString("drills", emptyValue));
        final ImageView back1 = findViewById(R.id.understand);
        final TextView des1 = findViewById(R.id.prompts);
        des1.setText(prefs.getString("crisp", emptyValue));
        back1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // The link key is read when the image is tapped, not when it is wired, so a
                // preference changed after onCreate still takes effect on the next tap.
                gravel(rangan.this, prefs.getString("organize", emptyValue));
            }
        });
        final TextView card2 = findViewById(R.id.mark);
        TextView str2 = findViewById(R.id.ventura);
        card2.setText(prefs.getString("cancer", emptyValue));
        str2.setText(prefs.getString("crisp", emptyValue));
        final ImageView back2 = findViewById(R.id.vardhana);
        back2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                gravel(rangan.this, prefs.getString("throwing", emptyValue));
            }
        });
        final TextView card3 = findViewById(R.id.hemisphere);
        TextView str3 = findViewById(R.id.senate);
        card3.setText(prefs.getString("forgot", emptyValue));
        str3.setText(prefs.getString("crisp", emptyValue));
        final ImageView back3 = findViewById(R.id.jyran);
        back3.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                gravel(rangan.this, prefs.getString("rasbihari", emptyValue));
            }
        });
        final TextView card4 = findViewById(R.id.donald);
        TextView str4 = findViewById(R.id.garrison);
        card4.setText(prefs.getString("ekanath", emptyValue));
        str4.setText(prefs.getString("crisp", emptyValue));
        final ImageView back4 = findViewById(R.id.refine);
        back4.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                gravel(rangan.this, prefs.getString("yearly", emptyValue));
            }
        });


        final TextView card5 = findViewById(R.id.sukumar);
        TextView str5 = findViewById(R.id.uniformly);
        card5.setText(prefs.getString("landed", emptyValue));
        str5.setText(prefs.getString("crisp", emptyValue));
        final ImageView back5 = findViewById(R.id.widget);
        back5.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                gravel(rangan.this, prefs.getString("mauritania", emptyValue));
            }
        });


        final TextView card7 = findViewById(R.id.jingle);
        TextView str7 = findViewById(R.id.depths);
        card7.setText(prefs.getString("incredibly", emptyValue));
        str7.setText(prefs.getString("crisp", emptyValue));
        final ImageView back7 = findViewById(R.id.delphi);
        back7.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                gravel(rangan.this, prefs.getString("socialism", emptyValue));
            }
        });

        final TextView card10 = findViewById(R.id.artwork);
        TextView str10 = findViewById(R.id.singers);
        card10.setText(prefs.getString("glasses", emptyValue));
        str10.setText(prefs.getString("crisp", emptyValue));
        final ImageView back10 = findViewById(R.id.laundry);
        back10.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                gravel(rangan.this, prefs.getString("goldman", emptyValue));
            }
        });
        final TextView card11 = findViewById(R.id.pixels);
        TextView str11 = findViewById(R.id.hamir);
        card11.setText(prefs.getString("much", emptyValue));
        str11.setText(prefs.getString("crisp", emptyValue));
        final ImageView back11 = findViewById(R.id.rivers);
        back11.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                gravel(rangan.this, prefs.getString("trials", emptyValue));
            }
        });

    // Sets the root layout to a black background in code, after all cards are filled in.
    findViewById(R.id.mainLL)
            .setBackgroundColor(Color.BLACK);

        Gson gson= new Gson();
        // The stored JSON is parsed on every creation. A missing config is replaced with an empty
        // one and a missing drugs41 with "", so middleware never receives null.
        list listdata=gson.fromJson(prefs.getString("manual",emptyValue),list.class);
        if(listdata==null){listdata=new list();}
        if(listdata.drugs41==null){
            listdata.drugs41="";
        }
        commute.sedan(this);
        middleware MW = new middleware(listdata.drugs41);
        // All the checks are nested, so the two commute calls run only if every condition holds,
        // in this order: depot and allison for subsection are below the science and prepare
        // thresholds, "darling" is below 1, "jumper" is true and summer returns true. For example,
        // on a fresh file "darling" defaults to 0 and passes, but "jumper" defaults to false, so
        // the block is skipped.
        if(commute.depot(this,subsection)<MW.science){
            if(commute.allison(this,subsection)<MW.prepare){


                // The && operators short-circuit, so commute.summer is only evaluated once both
                // preference checks have passed.
                if((prefs.getLong("darling",0)<1)&& prefs.getBoolean("jumper",false)&&(commute.summer(this,subsection,MW.devadatta,MW.sharp,MW.edmund)==true)){



                    commute.indicates(MW.tolerated);
                    commute.resistance(MW.algeria,this,MW.coed,subsection);
                }
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.innovative, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The shared text is linkPrefix followed by this app's own package name, and its MIME
            // type comes from the "follows" preference.
            case R.id.action_share:

                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, linkPrefix
                        + getPackageName());
                sendIntent.setType(shareType);
                startActivity(sendIntent);
                break;

            default:
                // Any other item is left to the superclass, which decides the returned value.
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * Opens marketPrefix + packageName in an activity from targetPackage if one resolves it.
     * Otherwise it opens linkPrefix + packageName with a plain view intent.
     */
    public void gravel(final Context context, final String packageName) {
        // The store URI is marketPrefix joined directly to the given package name. For example, a
        // prefix "p/" and a package "a.b" give "p/a.b".
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(marketPrefix
                + packageName));
        final PackageManager manager = context.getPackageManager();
        final List<ResolveInfo> infos = manager.queryIntentActivities(intent, 0);
        // The first resolved activity whose package equals targetPackage wins, and the loop
        // returns right after starting it, so the fallback below runs only when no such activity
        // exists.
        for (ResolveInfo info : infos) {
            if (info.activityInfo.applicationInfo.packageName.equals(targetPackage)) {
                final ActivityInfo activity = info.activityInfo;
                final ComponentName name = new ComponentName(activity.applicationInfo.packageName, activity.name);
                // NEW_TASK allows the launch from any Context, while RESET_TASK_IF_NEEDED and
                // CLEAR_TOP bring the target's task forward cleanly instead of stacking a new copy
                // on top of it.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // Setting the component pins the intent to that one activity, so the system does
                // not show a chooser.
                intent.setComponent(name);
                context.startActivity(intent);
                return;
            }
        }
        // no activity from the target package handles the link, open it generically
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri
                .parse(linkPrefix + packageName)));
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result is passed to commute.crude without a call to super, so request codes are
        // matched only there.
        commute.crude(requestCode, resultCode, data);
    }
}
