/*
 * Opens the photo viewer with image URLs served by the stub server, finds each page by its URL
 * tag, and waits on the main looper for loads and saves done on other threads. GalleryShadow
 * replaces the MediaStore gallery insert, so a test can check the path and name that the app
 * passed. The saved bytes are compared with the server's own file on disk.
 */
package com.miratro.haoche.widget.photo.view;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.miratro.haoche.JobBase;
import com.miratro.haoche.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

/** The photo viewer pages the given URLs; long-press → 保存图片 saves the cached file to DCIM. */
@Config(shadows = SimpleImageTest.GalleryShadow.class)
public class SimpleImageTest extends JobBase {

    /** Robolectric's legacy graphics cannot decode a file for the gallery; this records what the app adds. */
    @Implements(MediaStore.Images.Media.class)
    public static class GalleryShadow {
        /**
         * These are static, so they keep their values from one save to the next; the second save
         * is seen only when the name changes from car2.png to car1.png.
         */
        static String addedPath;
        static String addedName;

        @Implementation
        protected static String insertImage(android.content.ContentResolver cr, String imagePath, String name,
                String description) {
            addedPath = imagePath;
            addedName = name;
            // A non-null URI is returned, as a successful insert would give.
            return "content://media/external/images/media/1";
        }
    }

    @Test
    public void longPressSaveCopiesTheCachedImageToDcimAndTheGallery() throws Exception {
        String first = server.baseUrl() + "img/car1.png";
        String second = server.baseUrl() + "img/car2.png";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SimpleImageActivity.class);
        intent.putExtra("images", new ArrayList<>(Arrays.asList(first, second)));
        // Position 1 makes the viewer open on the second URL, which is checked next.
        intent.putExtra("position", 1);
        ActivityController<SimpleImageActivity> shown = Robolectric.buildActivity(SimpleImageActivity.class, intent).setup();
        SimpleImageActivity viewer = shown.get();

        ViewPager pager = (ViewPager) viewer.findViewById(R.id.pager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        View page = pager.findViewWithTag(second);
        ImageView image = (ImageView) page.findViewById(R.id.image);
        // The image arrives from another thread; waitFor idles the main looper between checks
        // until the drawable is set.
        waitFor("the photo", () -> image.getDrawable() != null);
        assertEquals(View.GONE, page.findViewById(R.id.loading).getVisibility());

        assertTrue(page.performLongClick());
        AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("保存图片", shadowOf(menu).getItems()[0].toString());
        shadowOf(menu).clickOnItem(0);

        // The copy is expected under the app's external DCIM folder, named by the last segment of
        // the URL.
        File saved = new File(viewer.getExternalFilesDir(Environment.DIRECTORY_DCIM), "car2.png");
        waitFor("the saved copy", () -> "保存成功".equals(lastToast()));
        // The path is relative to the working directory, and points at the file that the stub
        // server sends for this URL.
        assertArrayEquals(Files.readAllBytes(new File("stubs/server/img/car2.png").toPath()),
                Files.readAllBytes(saved.toPath()));
        assertEquals(saved.getAbsolutePath(), GalleryShadow.addedPath);
        assertEquals("car2.png", GalleryShadow.addedName);

        // a plain tap on a page closes the viewer; a save begun just before still ends in the gallery
        assertTrue(pager.findViewWithTag(first).performLongClick());
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        page.performClick();
        assertTrue(viewer.isFinishing());
        // Destroying the activity before waiting shows that the save of car1.png does not depend
        // on the viewer staying alive.
        shown.pause().stop().destroy();
        waitFor("the copy saved after closing", () -> "car1.png".equals(GalleryShadow.addedName));
    }

    @Test
    public void aMissingPhotoSaysSoAndStopsTheSpinner() {
        String missing = server.baseUrl() + "img/gone.png";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SimpleImageActivity.class);
        intent.putExtra("images", new ArrayList<>(Arrays.asList(missing)));
        // a viewer closed before the failure comes back says nothing
        Robolectric.buildActivity(SimpleImageActivity.class, intent).setup().pause().stop().destroy();
        SimpleImageActivity viewer = launch(SimpleImageActivity.class, intent);

        View page = ((ViewPager) viewer.findViewById(R.id.pager)).findViewWithTag(missing);
        waitFor("the failure", () -> "加载图片出错".equals(lastToast()));
        // A failed load also hides the spinner, not only a successful one.
        assertEquals(View.GONE, page.findViewById(R.id.loading).getVisibility());
    }
}
