package com.ixrizo.profilepictures;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Parcel;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;

import imagehost.ImageHost;

@RunWith(RobolectricTestRunner.class)
public class SingleActivityTest {
    static final String HOST = "http://imagehost.example/pics/girls-profile-pictures/";
    NotificationManager notifications;
    File folder;

    @Before
    public void start() throws Exception {
        ImageHost.start();
        notifications = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        folder = new File(Environment.getExternalStorageDirectory(), "ProfilePictures");
    }

    @AfterClass
    public static void stopHost() {
        ImageHost.stop();
    }

    /** Opens the viewer as ContactAdapter does, over pictures with these file names. */
    static SingleActivity open(int position, String... files) {
        ArrayList<ContactInfo> list = new ArrayList<>();
        for (String file : files) {
            ContactInfo ci = new ContactInfo(Parcel.obtain());
            ci.id_ci = file;
            ci.img_ci = HOST + file;
            list.add(ci);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SingleActivity.class);
        intent.putParcelableArrayListExtra("myitemsarray", list);
        intent.putExtra("myposition", String.valueOf(position));
        return Robolectric.buildActivity(SingleActivity.class, intent).setup().get();
    }

    Notification download(SingleActivity activity) throws Exception {
        activity.findViewById(R.id.dwnld_).performClick();
        Loop.until(() -> shadowOf(notifications).getNotification(4000) != null);
        return shadowOf(notifications).getNotification(4000);
    }

    static void assertSharesFile(Intent chooser, File file) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share image using", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        assertEquals(Uri.fromFile(file), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void downloadSavesThePictureOnScreenAndNotifiesWithIt() throws Exception {
        SingleActivity activity = open(0, "girls-1.png", "girls-2.png");
        activity.ViewPager_main.setCurrentItem(1);
        Notification n = download(activity);

        File[] saved = folder.listFiles();
        assertEquals(1, saved.length);
        assertEquals("Image saved to SD Card", n.extras.getString(Notification.EXTRA_TEXT));
        Bitmap picture = n.extras.getParcelable(Notification.EXTRA_PICTURE);
        assertEquals(64, picture.getWidth());
        assertEquals("girls-2.png", activity.items.get(activity.pOs).id_ci);

        Intent view = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.fromFile(saved[0]), view.getData());
    }

    @Test
    public void shareOpensTheChooserWithTheSavedFile() throws Exception {
        SingleActivity activity = open(0, "girls-3.png");
        activity.findViewById(R.id.share_x).performClick();
        Loop.until(() -> folder.listFiles() != null && folder.listFiles().length == 1
                && shadowOf(activity).peekNextStartedActivity() != null);
        assertSharesFile(shadowOf(activity).getNextStartedActivity(), folder.listFiles()[0]);
        assertNull(shadowOf(notifications).getNotification(4000));
    }

    @Test
    public void missingPictureAfterAGoodOneGivesTheToastAndSavesNothing() throws Exception {
        SingleActivity activity = open(0, "girls-4.png", "no-such.png");
        download(activity);
        notifications.cancelAll();
        activity.ViewPager_main.setCurrentItem(1);
        activity.findViewById(R.id.dwnld_).performClick();
        Loop.until(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Image Does Not exist or Network Error", ShadowToast.getTextOfLatestToast());
        assertEquals(1, folder.listFiles().length);
        assertNull(shadowOf(notifications).getNotification(4000));
    }

    @Test
    public void notificationShareActionSharesTheFileAndFinishes() throws Exception {
        Notification n = download(open(0, "girls-5.png"));
        Intent share = shadowOf(n.actions[0].actionIntent).getSavedIntent();
        assertEquals("Share", n.actions[0].title.toString());

        SingleActivity again = Robolectric.buildActivity(SingleActivity.class, share).setup().get();
        assertSharesFile(shadowOf(again).getNextStartedActivity(), folder.listFiles()[0]);
        assertTrue(again.isFinishing());
        assertNull(shadowOf(notifications).getNotification(4000));
    }

    @Test
    public void storeButtonOpensTheStorePage() {
        SingleActivity activity = open(0, "girls-1.png");
        activity.findViewById(R.id.buttonflat).performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertNotNull(store.getData().getQueryParameter("id"));
    }
}
