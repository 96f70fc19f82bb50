/*
 * Shows a swipeable pager of remote pictures and lets the user download or share the one on
 * screen, with a banner ad and an interstitial loaded at start. onCreate runs in one of two modes.
 * When launched from the saved-image notification's Share action, it shares the file and finishes
 * at once. Otherwise it reads the item list and start position from the intent and builds the
 * pager. Both buttons run LoadImage on the current item's URL and set shareFlag first, so
 * onPostExecute knows whether to share the saved file or post a notification whose Share action
 * relaunches this activity in the first mode.
 */
package com.ixrizo.profilepictures;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.NotificationCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.gc.materialdesign.views.ButtonRectangle;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.List;

public class SingleActivity extends ActionBarActivity {
    Button CreateCoatsButton;
    ButtonRectangle Dwnld_Button, Share_Button;
    ViewPager ViewPager_main;
    PagerAdapter adapter;
    Toolbar SV_Toolbar;
    /**
     * bitmap is assigned inside LoadImage's background step and is also returned from it, so it
     * ends up holding the last successful download or null.
     */
    Bitmap bitmap, largeIcon;
    /**
     * Each LoadImage creates a new dialog here in onPreExecute, and onPostExecute dismisses
     * whatever this field points to.
     */
    ProgressDialog pDialog;

    /**
     * pOs is the pager index read at the most recent button tap; GetPosition_Int is the start
     * index parsed from the intent.
     */
    int pOs, GetPosition_Int;
    /**
     * Set by each button just before LoadImage starts, and read in onPostExecute to choose between
     * share and notify.
     */
    Boolean shareFlag;
    String getid, getPosition;
    List<ContactInfo> items;
    private AdView mAdView;
    InterstitialAd mInterstitialAd;

    /**
     * Called from onAdLoaded below, so the interstitial appears as soon as its load finishes
     * rather than at a chosen point in the flow.
     */
    public void displayInterstitial() {
        // If Ads are loaded, show Interstitial else show nothing.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single);

        mAdView = (AdView) findViewById(R.id.adView_single);
        // The same request object serves both the banner load and the interstitial load.
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        mInterstitialAd.loadAd(adRequest);
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                displayInterstitial();
            }
        });

        Share_Button = (ButtonRectangle) findViewById(R.id.share_x);
        Dwnld_Button = (ButtonRectangle) findViewById(R.id.dwnld_);
        CreateCoatsButton = (Button) findViewById(R.id.buttonflat);
        SV_Toolbar = (Toolbar) findViewById(R.id.app_bar_main);
        // getSupportActionBar on the next line depends on this toolbar having been installed as
        // the action bar.
        setSupportActionBar(SV_Toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The notification's "Share" action: share the saved file, drop the notification, and close.
        if (getIntent().getBooleanExtra("Share", false)) {
            shareImage(getIntent().getStringExtra("imgpath"));
            ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).cancel(getIntent().getIntExtra("nid", 4000));
            finish();
            // Returning here skips the pager setup, which needs the list and position extras that
            // this launch does not carry.
            return;
        }
        // Otherwise both extras must be present: a missing list or position, or a position that is
        // not a decimal integer, makes onCreate throw here or at parseInt.
        items = getIntent().getExtras().getParcelableArrayList("myitemsarray");
        getPosition = getIntent().getStringExtra("myposition");
        GetPosition_Int = Integer.parseInt(getPosition);

        ViewPager_main = (ViewPager) findViewById(R.id.pager_main_act);
        adapter = new ViewPagerAdapter(this, items);
        ViewPager_main.setAdapter(adapter);
        // Opens on the page the caller chose; for example, myposition "3" shows the fourth item in
        // the list.
        ViewPager_main.setCurrentItem(GetPosition_Int);
        CreateCoatsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens an external app listing with ACTION_VIEW, leaving it to the system to pick
                // the handler.
                Intent inte = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.otherapp&hl=en"));
                startActivity(inte);
            }
        });

        Dwnld_Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The index is read at tap time, so the picture fetched is the page currently
                // showing, which may differ from the start position after swiping.
                pOs = ViewPager_main.getCurrentItem();
                ContactInfo ci = items.get(pOs);
                String url = ci.img_ci;
                Log.d("imgtest", url);
                // false sends the finished download down the notification branch of onPostExecute.
                shareFlag = false;
                new LoadImage().execute(url);
            }
        });
        Share_Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pOs = ViewPager_main.getCurrentItem();
                ContactInfo ci = items.get(pOs);
                String url = ci.img_ci;
                Log.d("imgtest", url);
                // true sends the saved file to the share chooser instead of the notification.
                shareFlag = true;
                new LoadImage().execute(url);
            }
        });

    }

    /**
     * Fetches one image URL off the main thread, then on the main thread saves it and either
     * shares it or posts a notification.
     */
    private class LoadImage extends AsyncTask<String, String, Bitmap> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(SingleActivity.this);
            pDialog.setMessage("Loading Image ....");
            pDialog.show();
        }

        @Override
        protected Bitmap doInBackground(String... args) {
            try {

                // Any failure (bad URL, network error, undecodable data) is swallowed and leaves
                // bitmap null, so an earlier download is never acted on again.
                bitmap = null;
                InputStream in = (InputStream) new URL(args[0]).getContent();
                // decodeStream returns null for data that is not an image, which leads to the
                // toast branch in onPostExecute.
                bitmap = BitmapFactory.decodeStream(in);
                in.close();

            } catch (Exception e) {
                e.printStackTrace();
            }
            return bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap image) {

            if (image != null) {
                pDialog.dismiss();

                Globals gg = new Globals();
                // The bitmap is written to storage before branching, so both the share and the
                // notification paths have a file path to hand on.
                String path = gg.saveBitmapToSD(SingleActivity.this, image);

                if (shareFlag) {
                    shareImage(path);

                } else {
                    // The fetched picture is the notification's large icon and big picture.
                    showImageNotification(SingleActivity.this, image, path);

                }
            } else {

                pDialog.dismiss();
                Toast.makeText(SingleActivity.this, "Image Does Not exist or Network Error", Toast.LENGTH_SHORT).show();

            }
        }
    }

    /**
     * Shares a file by path through the system chooser. It is called both after a download and
     * when the notification's Share action relaunches the activity; the file URI passes the raw
     * path to the receiving app.
     */
    void shareImage(String path) {
        Uri uri = Uri.fromFile(new File(path));

        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/*");
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        startActivity(Intent.createChooser(shareIntent, "Share image using"));
    }

    /**
     * Posts notification 4000 with the saved picture. Tapping its body opens the file in an image
     * viewer. Its Share action relaunches this activity with Share=true, and onCreate handles that
     * by sharing and cancelling the notification. Posting again under the same id replaces the
     * earlier notification.
     */
    public void showImageNotification(Context ctx, Bitmap largeIcon, String path) {

        Intent i = new Intent(ctx, SingleActivity.class);
        i.putExtra("imgpath", path);
        i.putExtra("Share", true);
        i.putExtra("nid", 4000);
        // FLAG_ONE_SHOT means this PendingIntent can be sent only once.
        PendingIntent pIntent = PendingIntent.getActivity(ctx, 1200, i, PendingIntent.FLAG_ONE_SHOT);

        Intent intent3 = new Intent();
        intent3.setAction(Intent.ACTION_VIEW);
        intent3.setDataAndType(Uri.parse("file://" + path), "image/*");
        // The request code matches pIntent, but the two intents differ in target and action, so
        // the system keeps them as separate PendingIntents.
        PendingIntent pIntent3 = PendingIntent.getActivity(ctx, 1200, intent3, PendingIntent.FLAG_ONE_SHOT);

        Notification n = new NotificationCompat.Builder(ctx)
                .setContentTitle("Profile Pictures - PP Cam")
                .setContentText("Image saved to SD Card")
                .setColor(ctx.getResources().getColor(R.color.material_drawer_selected_text))
                .setSmallIcon(R.drawable.ppicon)
                .setLargeIcon(largeIcon)
                .setStyle(new NotificationCompat.BigPictureStyle().bigPicture(largeIcon))
                .addAction(R.drawable.ppicon, "Share", pIntent)
                .setContentIntent(pIntent3)
                .setAutoCancel(true)
                .build();
        NotificationManager notificationManager = (NotificationManager) ctx.getSystemService(NOTIFICATION_SERVICE);
        // setAutoCancel removes the notification when its body is tapped; the Share path cancels
        // it explicitly in onCreate.
        notificationManager.notify(4000, n);

    }

    /**
     * Returns the absolute path of a ProfilePictures folder under external storage, always ending
     * in a slash. The folder name is a non-empty constant, so the null branch cannot run.
     */
    String getSvDir() {

        final String configFolder = "ProfilePictures";

        if (configFolder != null && !configFolder.isEmpty())
            return new File(android.os.Environment.getExternalStorageDirectory(), configFolder)
                    .getAbsolutePath() + "/";

        return null;
    }


}
