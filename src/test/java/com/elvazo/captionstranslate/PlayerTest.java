/*
 * Exercises the 播放器 side of MainActivity under Robolectric: the video tab, importing device
 * videos, playlist folders, folder contents and the preview player. setUp registers MediaStoreRows
 * as the media provider and writes two small files. It gives their durations to the media shadows
 * and their sizes and dates to the provider rows, so the app's media queries and readers agree on
 * the same two clips. It also adds an instrumentation monitor that keeps a parcelled copy of each
 * started intent per target class. started prefers that copy, so each next screen built by follow
 * gets its extras as a real start delivers them. folder writes rows straight into the database
 * through DaoManager for tests that need folders to exist already.
 */
package com.elvazo.captionstranslate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Instrumentation;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Parcel;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.elvazo.captionstranslate.manager.DaoManager;
import com.elvazo.captionstranslate.db.model.VideoDao;
import com.elvazo.captionstranslate.db.model.VideoDirsDao;
import com.elvazo.captionstranslate.ui.video.MyGSYVideoPlayer;
import com.elvazo.captionstranslate.ui.video.VideoFragment;
import com.elvazo.captionstranslate.ui.video.VideoPreviewActivity;
import com.elvazo.captionstranslate.ui.video.playList.PlayListActivity;
import com.elvazo.captionstranslate.ui.video.videoList.VideoListActivity;
import com.elvazo.captionstranslate.ui.video.videoManager.VideoManageActivity;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import ps.center.centerinterface.constant.CenterConstant;

/** Player side: the 播放器 tab, import, playlists, folder contents and playback. */
@RunWith(RobolectricTestRunner.class)
public class PlayerTest {

    /** The platform's MediaStore as PictureSelector queries it (content://media/external/file). */
    public static class MediaStoreRows extends ContentProvider {
        /**
         * Shared by every query. setUp clears it before adding the two clips, so each test sees
         * only its own rows.
         */
        static final List<Map<String, Object>> ROWS = new ArrayList<>();

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Returns every row whatever the selection or sort order, with columns in the caller's
            // projection order.
            MatrixCursor cursor = new MatrixCursor(projection);
            // row::get yields null for a projected column that a row lacks, so unknown columns
            // read as null.
            for (Map<String, Object> row : ROWS) cursor.addRow(java.util.Arrays.stream(projection).map(row::get).toArray());
            return cursor;
        }

        /**
         * Writes are not kept: insert returns null, and delete and update report 0 rows.
         */
        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    private ActivityController<MainActivity> mainController;
    private MainActivity main;
    private String clipA;
    private String clipB;
    /**
     * Parcelled copies of started intents, keyed by target class name. A later start of the same
     * class replaces the earlier copy.
     */
    private final Map<String, Intent> sent = new HashMap<>();

    @Before
    public void setUp() throws Exception {
        AppTestSupport.startServers();
        MediaStoreRows.ROWS.clear();
        Robolectric.setupContentProvider(MediaStoreRows.class, "media");
        // Clip A is 65000 ms and 3 << 20 = 3145728 bytes, shown as 01:05 and 3.00 MB. Clip B is
        // 125000 ms and 1 << 20 bytes, shown as 02:05 and 1.00 MB.
        clipA = video(1, "holiday.mp4", 65000, 3 << 20);
        clipB = video(2, "birthday.mp4", 125000, 1 << 20);
        // A started screen gets its intent through Binder, a copy made at the start (Robolectric keeps the object).
        InstrumentationRegistry.getInstrumentation().addMonitor(new Instrumentation.ActivityMonitor() {
            @Override
            public Instrumentation.ActivityResult onStartActivity(Intent intent) {
                // The parcel round trip makes the copy; returning null lets the start go on as
                // usual.
                Parcel parcel = Parcel.obtain();
                intent.writeToParcel(parcel, 0);
                parcel.setDataPosition(0);
                // Starts with no component, such as the permission request, are not kept.
                if (intent.getComponent() != null) sent.put(intent.getComponent().getClassName(), Intent.CREATOR.createFromParcel(parcel));
                parcel.recycle();
                return null;
            }
        });
        // MainActivity launches only after the provider and monitor are in place, so its own
        // starts are captured too.
        mainController = AppTestSupport.launch(MainActivity.class);
        main = mainController.get();
    }

    /** A small file on the device, known to the MediaStore and to the platform's media readers. */
    private static String video(long id, String name, int ms, long size) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        // The file content stays short: the length comes from the shadows registered below and the
        // size from the provider row, not from the file.
        Files.write(file.toPath(), new byte[] {0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2'});
        String path = file.getAbsolutePath();
        // Registers the same duration for the metadata retriever and the media player shadow,
        // keyed by path, so both ways of reading the clip give one length.
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(ms));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(ms, 0));
        // Column names alternate with values. date_added is in seconds, 1700000000 + id, so clip A
        // (id 1) shows as date(1700000001000L) in the import list.
        Object[] pairs = {"_id", id, "_data", path, "mime_type", "video/mp4", "width", 640, "height", 360, "duration", ms,
                "_size", size, "bucket_display_name", "Movies", "_display_name", name, "bucket_id", 7L,
                "date_added", 1700000000L + id, "orientation", 0};
        Map<String, Object> row = new HashMap<>();
        // Steps by two to pair each column name with the value after it.
        for (int i = 0; i < pairs.length; i += 2) row.put((String) pairs[i], pairs[i + 1]);
        MediaStoreRows.ROWS.add(row);
        return path;
    }

    private static void idle() {
        // Called after each click and edit to let queued main-thread work run; the condition is
        // already true, so no waiting is asked for.
        AppTestSupport.idleUntil(() -> true, 0);
    }

    /** Taps the 播放器 tab and returns the video tab's view. */
    private View playerTab() {
        // Position 1 of the tab bar is 播放器; the video tab is then found among the top-level
        // fragments.
        tap(main.findViewById(R.id.tabList), 1);
        return main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof VideoFragment).findFirst().get().getView();
    }

    private static View row(RecyclerView list, int position) {
        // Measures the list and lays it out at 1080 x 1920 first. A RecyclerView with no layout
        // has no view holders, and findViewHolderForAdapterPosition would return null.
        int exactly = View.MeasureSpec.EXACTLY;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, exactly), View.MeasureSpec.makeMeasureSpec(1920, exactly));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void tap(RecyclerView list, int position) {
        row(list, position).performClick();
        idle();
    }

    private static List<String> rows(RecyclerView list) {
        List<String> out = new ArrayList<>();
        // Each row becomes its texts joined with |, for example 01:05|holiday.mp4|date, which the
        // tests compare whole or by prefix.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) out.add(String.join("|", AppTestSupport.texts(row(list, i))));
        return out;
    }

    private static int count(Activity activity, int listId) {
        return ((RecyclerView) activity.findViewById(listId)).getAdapter().getItemCount();
    }

    /** The screen that was started last, with the intent it received. */
    private Intent started(Activity from, Class<?> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Fails unless the last start recorded on the shadow went to the expected class. If
        // nothing was started, null is compared.
        assertEquals(expected.getName(), intent == null ? null : intent.getComponent().getClassName());
        // Uses the shadow's own intent when the monitor kept no copy for that class.
        return sent.getOrDefault(expected.getName(), intent);
    }

    private <A extends Activity> A follow(Activity from, Class<A> next) {
        return Robolectric.buildActivity(next, started(from, next)).setup().get();
    }

    private static void click(View root, int id) {
        root.findViewById(id).performClick();
        idle();
    }

    private static void click(Activity activity, int id) {
        click(root(activity), id);
    }

    private static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    private static View dialog() {
        // Returns the latest dialog, shown or not; callers read it right after the click that
        // opens it.
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    private static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
        idle();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static int visibility(Activity activity, int id) {
        return activity.findViewById(id).getVisibility();
    }

    private static String date(long millis) {
        // Formats with the default locale and time zone, the same form the rows are expected to
        // show.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(millis);
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Import (VIP) with the permission already granted: the result arrives and the import screen opens. */
    private VideoManageActivity openImport() {
        // VIP and the read permission are set before the tap, so the tap opens VideoManageActivity
        // directly. The list is then polled until both clips are loaded.
        CenterConstant.getUser().isVip = true;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO);
        click(playerTab(), R.id.importVideo);
        VideoManageActivity manage = follow(main, VideoManageActivity.class);
        assertTrue(AppTestSupport.idleUntil(() -> count(manage, R.id.videoList) == 2, 10000));
        return manage;
    }

    private PlayListActivity openPlayLists() {
        // VIP is set first; without it the button shows the pay page instead, as
        // importAndPlaylistsStayBehindPurchase checks.
        CenterConstant.getUser().isVip = true;
        click(playerTab(), R.id.createPlayDirs);
        return follow(main, PlayListActivity.class);
    }

    private static com.elvazo.captionstranslate.db.DaoSession db() {
        return DaoManager.getInstance().getDaoSession();
    }

    private static void folder(String name, String... paths) {
        // Writes a folder and its videos straight to the database. The folder's count is set to
        // the number of paths, and each video gets the folder's new id.
        VideoDirsDao dir = new VideoDirsDao();
        dir.setName(name);
        dir.setVideoNum(paths.length);
        long dirId = db().getVideoDirsDaoDao().insert(dir);
        for (String path : paths) {
            VideoDao video = new VideoDao();
            video.setDirId(dirId);
            video.setName(new File(path).getName());
            video.setFilePath(path);
            video.setTime(1700000000000L);
            // Every video gets the same time, and the duration is picked from the file name to
            // match that clip's registered length.
            video.setDuration(path.contains("holiday") ? 65000 : 125000);
            db().getVideoDaoDao().insert(video);
        }
    }

    private static void createFolder(PlayListActivity lists, String name) {
        // Opens the add dialog, types the name and submits. dialog() is read again at each step to
        // get the dialog currently shown.
        click(lists, R.id.addDirsBtn);
        type(dialog(), R.id.edit, name);
        click(dialog(), R.id.submit);
    }

    private static int startIcon(MyGSYVideoPlayer player) {
        // Reads the resource id the start button's drawable was made from, which tells the play
        // and pause icons apart.
        return shadowOf(((ImageView) player.findViewById(R.id.start)).getDrawable()).getCreatedFromResId();
    }

    // Empty tab, then a video played from a folder shows in the grid and plays on tap.
    @Test
    public void playerTabShowsPlayedVideoAndPlaysIt() {
        // A folder alone does not fill the tab; it stays empty until a video has been played.
        folder("旅行", clipA);
        View tab = playerTab();
        assertEquals(View.VISIBLE, tab.findViewById(R.id.notDataLayout).getVisibility());
        PlayListActivity lists = openPlayLists();
        tap(lists.findViewById(R.id.list), 0);
        VideoListActivity folder = follow(lists, VideoListActivity.class);
        tap(folder.findViewById(R.id.videoList), 0);
        // The pause and resume cycle brings the tab up to date before the grid is read.
        mainController.pause().resume();
        idle();

        RecyclerView grid = tab.findViewById(R.id.list);
        assertEquals(View.GONE, tab.findViewById(R.id.notDataLayout).getVisibility());
        // One row: 65000 ms shown as 01:05, the name, and the database time 1700000000000
        // formatted by date.
        assertEquals(List.of("01:05|holiday.mp4|" + date(1700000000000L)), rows(grid));
        tap(grid, 0);
        assertEquals(clipA, started(main, VideoPreviewActivity.class).getStringExtra("videoPath"));
    }

    // Permission on the first tap (denied: nothing opens, later taps toast until granted), the device's videos, search, manage, submit.
    @Test
    public void importListsDeviceVideosSearchAndPick() {
        CenterConstant.getUser().isVip = true;
        View tab = playerTab();
        // Without the permission, the first tap shows the tips text and starts the system
        // permission request.
        click(tab, R.id.importVideo);
        assertEquals(View.VISIBLE, tab.findViewById(R.id.permissionTipsText).getVisibility());
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(main).getNextStartedActivity().getAction());
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertEquals(List.of(Manifest.permission.READ_MEDIA_VIDEO), List.of(request.requestedPermissions));
        // After a denial the tips hide and nothing opens; the next tap shows the toast instead of
        // asking again.
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[] {PackageManager.PERMISSION_DENIED});
        idle();
        assertEquals(View.GONE, tab.findViewById(R.id.permissionTipsText).getVisibility());
        assertNull(shadowOf(main).getNextStartedActivity());
        click(tab, R.id.importVideo);
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals("您未授权相册/文件读取权限，请前往设置开启后重试。", toast());
        // Once the permission is granted, the same button opens the import screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO);
        click(tab, R.id.importVideo);
        VideoManageActivity manage = follow(main, VideoManageActivity.class);

        RecyclerView list = manage.findViewById(R.id.videoList);
        assertTrue(AppTestSupport.idleUntil(() -> list.getAdapter().getItemCount() == 2, 10000));
        String all = rows(list).toString();
        // Both clips appear with size, duration and date from their provider rows; their order is
        // not checked here.
        assertTrue(all, all.contains("birthday.mp4|1.00 MB|02:05|" + date(1700000002000L)) && all.contains("holiday.mp4|3.00 MB|01:05|" + date(1700000001000L)));
        type(root(manage), R.id.edit, "birth");
        // Searching for birth leaves only birthday.mp4. Clearing the search brings both back,
        // which is polled for.
        assertTrue(rows(list).toString(), rows(list).size() == 1 && rows(list).get(0).startsWith("birthday.mp4|"));
        type(root(manage), R.id.edit, "");
        assertTrue(AppTestSupport.idleUntil(() -> list.getAdapter().getItemCount() == 2, 10000));

        // Manage mode turns row taps into ticks; two ticks read 已选择2个项目.
        click(manage, R.id.manage);
        tap(list, 0);
        tap(list, 1);
        assertEquals("已选择2个项目", text(root(manage), R.id.num));
        click(manage, R.id.submit);
        // Submitting hands both picked videos to PlayListActivity as a parcelable list and leaves
        // manage mode, which hides the bottom bar.
        assertEquals(2, started(manage, PlayListActivity.class).getParcelableArrayListExtra("videos").size());
        assertEquals(View.GONE, visibility(manage, R.id.bottomLayout));
    }

    // Create (counter, empty name refused), search shows only matches, tap opens the folder.
    @Test
    public void playListCreateSearchAndOpen() {
        PlayListActivity lists = openPlayLists();
        assertEquals(View.VISIBLE, visibility(lists, R.id.notDataLayout));
        click(lists, R.id.addDirsBtn);
        View add = dialog();
        // Submitting an empty name only shows a toast.
        click(add, R.id.submit);
        assertEquals("请输入文件名称", toast());
        type(add, R.id.edit, "电影收藏");
        // The counter shows typed length over the limit: 电影收藏 is 4 characters out of 10.
        assertEquals("4/10", text(add, R.id.number));
        click(add, R.id.submit);
        createFolder(lists, "动画");
        RecyclerView list = lists.findViewById(R.id.list);
        assertEquals(View.GONE, visibility(lists, R.id.notDataLayout));
        assertEquals(2, count(lists, R.id.list));

        // The search keeps only names containing the text; a new folder reads 0个项目.
        type(root(lists), R.id.edit, "电影");
        assertEquals(1, count(lists, R.id.list));
        assertTrue(rows(list).get(0).startsWith("电影收藏|0个项目"));
        type(root(lists), R.id.edit, "");
        assertEquals(2, count(lists, R.id.list));
        // Row 1 is 动画, and the folder screen it opens shows that name as its title.
        tap(list, 1);
        assertEquals("动画", text(follow(lists, VideoListActivity.class).getWindow().getDecorView(), R.id.title));
    }

    // Add mode: with no folder the create dialog opens; the tapped folder takes the picked videos.
    @Test
    public void addModePutsPickedVideosIntoFolder() {
        VideoManageActivity manage = openImport();
        click(manage, R.id.manage);
        tap(manage.findViewById(R.id.videoList), 0);
        tap(manage.findViewById(R.id.videoList), 1);
        click(manage, R.id.submit);
        PlayListActivity lists = follow(manage, PlayListActivity.class);
        // Reached from the import submit, the list is in add mode: manage is hidden and, with no
        // folder yet, the create dialog is already up.
        assertEquals(View.GONE, visibility(lists, R.id.manage));
        type(dialog(), R.id.edit, "收藏");
        click(dialog(), R.id.submit);
        // Counts shown dialogs so that the no-match search below can prove no new create dialog
        // opened.
        int dialogs = ShadowDialog.getShownDialogs().size();
        type(root(lists), R.id.edit, "无"); // a search with no match: a folder exists, so no create dialog
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
        type(root(lists), R.id.edit, "");

        RecyclerView list = lists.findViewById(R.id.list);
        // In add mode, a tap puts the picked videos into that folder. It then reads 2个项目, and the
        // database holds both durations, 65000 and 125000 ms.
        tap(list, 0);
        assertEquals("添加成功", toast());
        assertTrue(rows(list).toString(), rows(list).get(0).startsWith("收藏|2个项目"));
        List<Long> durations = new ArrayList<>();
        db().getVideoDaoDao().loadAll().forEach(v -> durations.add(v.getDuration()));
        durations.sort(null);
        assertEquals(List.of(65000L, 125000L), durations);
        // manage shows again after the add, so the next tap opens the folder instead of adding
        // again.
        assertEquals(View.VISIBLE, visibility(lists, R.id.manage));
        tap(list, 0);
        String added = rows(follow(lists, VideoListActivity.class).findViewById(R.id.videoList)).toString();
        assertTrue(added, added.contains("holiday.mp4|3.00 MB|01:05|") && added.contains("birthday.mp4|1.00 MB|02:05|"));
    }

    // The folder's videos only, play all, play with one history row per video, delete, add.
    @Test
    public void folderListsItsVideosPlaysAndDeletes() {
        folder("旅行", clipA, clipB);
        // Both folders hold clip B, so the folder screen must list only its own two videos.
        folder("其他", clipB);
        PlayListActivity lists = openPlayLists();
        tap(lists.findViewById(R.id.list), 0);
        VideoListActivity folder = follow(lists, VideoListActivity.class);
        RecyclerView list = folder.findViewById(R.id.videoList);
        List<String> shown = rows(list);
        assertEquals(2, shown.size());
        assertTrue(shown.toString(), shown.get(0).startsWith("holiday.mp4|") && shown.get(0).contains("|01:05|" + date(1700000000000L)));
        assertTrue(shown.toString(), shown.get(1).startsWith("birthday.mp4|") && shown.get(1).contains("|02:05|"));

        click(folder, R.id.allPlay);
        assertEquals(clipA, started(folder, VideoPreviewActivity.class).getStringExtra("videoPath"));
        // The same video is tapped twice: clip B plays, and only one history row is kept.
        tap(list, 1);
        tap(list, 1);
        assertEquals(clipB, started(folder, VideoPreviewActivity.class).getStringExtra("videoPath"));
        assertEquals(1, db().getVideoHistoryDaoDao().loadAll().size());

        // Delete from row 0's menu removes holiday.mp4 from the list.
        row(list, 0).findViewById(R.id.set).performClick();
        click(dialog(), R.id.delete);
        assertTrue(rows(list).toString(), rows(list).size() == 1 && rows(list).get(0).startsWith("birthday.mp4|"));
        click(folder, R.id.manage);
        // Submitting in manage mode with nothing ticked only shows a toast.
        click(folder, R.id.submit);
        assertEquals("请选择要删除的文件", toast());
        tap(list, 0);
        click(folder, R.id.submit);
        assertEquals(0, count(folder, R.id.videoList));
        // One video row is left in the database, the clip B row of 其他.
        assertEquals(1, db().getVideoDaoDao().loadAll().size());
        // The add button opens the import screen; afterwards the folder list shows 旅行 with 0个项目.
        click(folder, R.id.added);
        started(folder, VideoManageActivity.class);
        assertTrue(rows(openPlayLists().findViewById(R.id.list)).get(0).startsWith("旅行|0个项目"));
    }

    private static int state(MyGSYVideoPlayer player) {
        // Reads the player's private mCurrentState by reflection, to compare with the
        // CURRENT_STATE constants.
        return ReflectionHelpers.getField(player, "mCurrentState");
    }

    // The preview plays the given path; the start button pauses and plays on, its icon following.
    @Test
    public void previewPlaysAndPauses() {
        VideoManageActivity manage = openImport();
        // Outside manage mode, a row tap opens the preview for that clip.
        tap(manage.findViewById(R.id.videoList), 0);
        VideoPreviewActivity preview = follow(manage, VideoPreviewActivity.class);
        MyGSYVideoPlayer player = preview.findViewById(R.id.player);
        // Waits up to 5 s for the player to leave preparing, then expects it to be playing with
        // the pause icon.
        AppTestSupport.idleUntil(() -> state(player) != MyGSYVideoPlayer.CURRENT_STATE_PREPARING, 5000);
        assertEquals(MyGSYVideoPlayer.CURRENT_STATE_PLAYING, state(player));
        assertEquals(R.mipmap.video_pause, startIcon(player));
        // Which clip is row 0 is not fixed, so the expected total follows the path the preview
        // got: 02:05 for clip B, 01:05 for clip A.
        String total = clipB.equals(preview.getIntent().getStringExtra("videoPath")) ? "02:05" : "01:05";
        assertEquals(total, text(player, R.id.total));
        click(player, R.id.start);
        assertEquals(MyGSYVideoPlayer.CURRENT_STATE_PAUSE, state(player));
        assertEquals(R.mipmap.video_play, startIcon(player));
        click(player, R.id.start);
        assertEquals(MyGSYVideoPlayer.CURRENT_STATE_PLAYING, state(player));
    }

    // Purchase check: without VIP, import and playlist creation show the pay page and open nothing.
    @Test
    public void importAndPlaylistsStayBehindPurchase() {
        View tab = playerTab();
        // Without VIP, each button must show a dialog, which is dismissed before the next button
        // is tried.
        for (int button : new int[] {R.id.importVideo, R.id.createPlayDirs}) {
            click(tab, button);
            assertTrue(AppTestSupport.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 10000));
            ShadowDialog.getLatestDialog().dismiss();
        }
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    // Folder menu: rename (empty refused), delete; manage mode deletes only the picked folders.
    @Test
    public void folderMenuRenamesDeletesAndManageDeletesPicked() {
        PlayListActivity lists = openPlayLists();
        // Three folders leave room to rename one and delete one, while manage mode still has two
        // to work with.
        createFolder(lists, "一");
        createFolder(lists, "二");
        createFolder(lists, "三");
        RecyclerView list = lists.findViewById(R.id.list);
        row(list, 0).findViewById(R.id.set).performClick();
        click(dialog(), R.id.rename);
        View rename = dialog();
        // Submitting the rename with an empty name shows a toast; after that, 纪录片 shows on row 0.
        click(rename, R.id.submit);
        assertEquals("请输入文件名称", toast());
        type(rename, R.id.nameEdit, "纪录片");
        click(rename, R.id.submit);
        assertTrue(rows(list).get(0).startsWith("纪录片|"));
        row(list, 1).findViewById(R.id.set).performClick();
        click(dialog(), R.id.delete);
        assertEquals(2, count(lists, R.id.list));

        click(lists, R.id.manage);
        click(lists, R.id.submit);
        assertEquals("请选择要删除的文件", toast());
        // Row 1 is ticked, then row 0 is tapped twice, which ticks and unticks it, so one folder
        // stays selected.
        tap(list, 1);
        tap(list, 0);
        tap(list, 0);
        assertEquals("已选择1个文件", text(root(lists), R.id.num));
        click(lists, R.id.manage);
        click(lists, R.id.manage); // a new manage mode starts with nothing ticked
        assertEquals("已选择0个文件", text(root(lists), R.id.num));
        int tick = shadowOf(((ImageView) row(list, 1).findViewById(R.id.checked)).getDrawable()).getCreatedFromResId();
        assertEquals(R.mipmap.video_checked_off, tick);
        // Deleting the single ticked row 1 leaves 纪录片 alone and hides the bottom bar.
        tap(list, 1);
        click(lists, R.id.submit);
        assertEquals("删除成功", toast());
        assertEquals(List.of("纪录片"), List.of(rows(list).get(0).split("\\|")[0]));
        assertEquals(View.GONE, visibility(lists, R.id.bottomLayout));
    }

    // Per-item menu of the import screen (rename, delete, add to a folder); back closes through the ad rule.
    @Test
    public void importItemMenuRenamesDeletesAddsAndBackFinishes() {
        VideoManageActivity manage = openImport();
        RecyclerView list = manage.findViewById(R.id.videoList);
        row(list, 0).findViewById(R.id.set).performClick();
        // Rename from the item menu changes the name shown on row 0.
        click(dialog(), R.id.rename);
        type(dialog(), R.id.nameEdit, "改名.mp4");
        click(dialog(), R.id.submit);
        assertTrue(rows(list).get(0).startsWith("改名.mp4|"));
        row(list, 0).findViewById(R.id.set).performClick();
        click(dialog(), R.id.delete);
        assertEquals(1, count(manage, R.id.videoList));
        type(root(manage), R.id.edit, ".mp4"); // the search no longer finds the deleted video
        assertEquals(1, count(manage, R.id.videoList));
        row(list, 0).findViewById(R.id.set).performClick();
        // The menu's add hands just that one video to PlayListActivity.
        click(dialog(), R.id.added);
        assertEquals(1, started(manage, PlayListActivity.class).getParcelableArrayListExtra("videos").size());

        // Calls onKeyDown directly with the back key, after which the screen must be finishing.
        manage.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(manage.isFinishing());
    }
}
