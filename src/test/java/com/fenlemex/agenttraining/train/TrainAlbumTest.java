/*
 * Walks the album flow for the NORMAL user. Home's album shortcut opens the list, where only
 * albums for the user's product may appear; the test opens one, waits for its three-photo grid and
 * taps the second photo, and the browser must open at index 1 with the counter 2/3.
 */
package com.fenlemex.agenttraining.train;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.fenlemex.agenttraining.R;
import com.fenlemex.agenttraining.mvp.view.activity.ImageBrowseActivity;
import com.fenlemex.agenttraining.mvp.view.activity.TrainAlbumActivity;
import com.fenlemex.agenttraining.mvp.view.activity.TrainDetailAlbumActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Training albums: the list for the user's product, an album's photos, one photo in the browser. */
public class TrainAlbumTest extends Screens {

    @Test
    public void albumsOfMyProductOpenToTheirPhotosAndTheBrowser() {
        TrainAlbumActivity albums = launch(TrainAlbumActivity.class, fromHome(NORMAL, R.id.text_album_one)).get();
        View album = row(albums, R.id.recycler_album, "液压系统实操现场");
        assertTrue(shownText(albums).contains("电气检修课堂"));
        assertFalse(shownText(albums).contains("装载机专场")); // another product's album
        album.performClick();
        TrainDetailAlbumActivity photos = launch(TrainDetailAlbumActivity.class, started(albums)).get();
        assertTrue(shownText(photos).contains("挖掘机液压系统维修培训班"));
        assertTrue(shownText(photos).contains("编号:PX2026-101"));
        RecyclerView[] grid = new RecyclerView[1];
        // The grid, its three items and at least two laid-out children must all exist before child
        // 1 can be tapped.
        waitFor(() -> (grid[0] = photos.findViewById(R.id.recycler_train_detail_imageList)) != null
                && grid[0].getAdapter().getItemCount() == 3 && grid[0].getChildCount() > 1);
        grid[0].getChildAt(1).findViewById(R.id.image_train_detail).performClick();
        ImageBrowseActivity browse = launch(ImageBrowseActivity.class, started(photos)).get();
        // Zero-based page 1 is the second photo, which the user sees as 2/3.
        assertEquals(1, ((ViewPager) browse.findViewById(R.id.viewPage_image_browse)).getCurrentItem());
        assertTrue(shownText(browse).contains("2/3"));
    }
}
