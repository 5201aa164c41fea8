/*
 * Runs the app on the JVM under Robolectric. Each test starts a fresh launcher, which rereads the
 * data file and so resets the shared static settings, and then drives the screens through touches,
 * clicks and menu items. Robolectric records started activities without launching them, so the
 * helpers take each recorded intent and build the next screen from it. Checks on pictures poll
 * while running the main looper, and checks on ads count log messages.
 */
package com.cyrorex;

import static com.cyrorex.Act_RecyclerMainList.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.os.*;
import android.view.*;
import android.widget.*;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.cyrorex.Classes.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

import java.time.Duration;
import java.util.*;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    Act_RecyclerMainList main;

    @Before
    public void startLauncher() {
        // setup() takes the launcher through create, start, resume and visibility, so the grid is
        // laid out and its rows exist as children.
        main = Robolectric.buildActivity(Act_RecyclerMainList.class).setup().get();
    }

    static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // Up to 500 rounds of 10 ms, about five seconds; each round runs the main looper's queued
        // tasks, and picture-load results arrive there.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    static void tapRow(RecyclerView list, int position) {
        // Taps closer than the double-tap window would make a double tap
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // getChildAt takes a child index, which equals the adapter position only while the grid is
        // unscrolled.
        View row = list.getChildAt(position);
        long now = SystemClock.uptimeMillis();
        // A DOWN and an UP at the same time and point, one pixel inside the row, read as a single
        // tap, not a long press or drag, so the touch listener calls onClick.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            list.dispatchTouchEvent(MotionEvent.obtain(now, now, action, row.getLeft() + 1, row.getTop() + 1, 0));
        }
    }

    static Intent nextStarted() {
        // Takes the oldest recorded start, or null when none is left.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static String browsed() {
        Intent intent = nextStarted();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        return intent.getDataString();
    }

    Act_RecipeDetail openRecipe(int position) {
        tapRow(main.findViewById(R.id.recycler_main), position);
        return Robolectric.buildActivity(Act_RecipeDetail.class, nextStarted()).setup().get();
    }

    static Act_FavouriteRecipe favourites() {
        return Robolectric.buildActivity(Act_FavouriteRecipe.class).setup().get();
    }

    static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
    }

    static int visibility(Activity screen, int id) {
        return screen.findViewById(id).getVisibility();
    }

    static int icon(Act_RecipeDetail detail) {
        // Compares icons by the drawable resource that each was created from.
        return shadowOf(((ImageView) detail.findViewById(R.id.floatingButtonDetail)).getDrawable()).getCreatedFromResId();
    }

    static long logged(String tag, String message) {
        // Counts exact matches, so the message must include the unit id that the ad classes log.
        return ShadowLog.getLogsForTag(tag).stream().filter(log -> log.msg.equals(message)).count();
    }

    @Test
    public void launcherShowsEveryRecipeOfTheDataFileWithItsPicture() throws Exception {
        RecyclerView list = main.findViewById(R.id.recycler_main);
        // Three rows for the data file's three recipes, the third titled Tomato Soup.
        assertEquals(3, list.getChildCount());
        assertEquals("Tomato Soup", ((TextView) list.getChildAt(2).findViewById(R.id.title)).getText().toString());
        idleUntil(() -> ((ImageView) list.getChildAt(0).findViewById(R.id.thumbnail)).getDrawable() != null);
    }

    @Test
    public void tapOnRowOpensItsRecipeAndTheSpinnerHidesWhenThePictureLoadsOrFails() throws Exception {
        Act_RecipeDetail detail = openRecipe(1);
        assertEquals("Green Salad", ((TextView) detail.findViewById(R.id.recipeD_title)).getText().toString());
        assertTrue(((TextView) detail.findViewById(R.id.recipeD_ingredients)).getText().toString().startsWith("1 lettuce\n"));
        assertTrue(((TextView) detail.findViewById(R.id.recipeD_recipe)).getText().toString().startsWith("Wash and tear"));
        idleUntil(() -> visibility(detail, R.id.progress_Detail) == View.GONE);
        assertNotNull(((ImageView) detail.findViewById(R.id.recipeD_thumbnail)).getDrawable());

        // An intent that holds only a path to an absent asset checks that a failed load also hides
        // the spinner.
        Act_RecipeDetail missing = Robolectric.buildActivity(Act_RecipeDetail.class,
                new Intent().putExtra("strthumb", "file:///android_asset/none.png")).setup().get();
        idleUntil(() -> visibility(missing, R.id.progress_Detail) == View.GONE);
    }

    @Test
    public void heartSavesAndRemovesTheRecipeAndShowsTheSavedState() {
        Act_RecipeDetail detail = openRecipe(0);
        // The border icon means not saved; after the click the filled icon shows and the store
        // holds id 1, the first recipe's id.
        assertEquals(R.drawable.icnfavoriteborder, icon(detail));
        click(detail, R.id.floatingButtonDetail);
        assertEquals("Added To Favourite", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.icnfavorite, icon(detail));
        AddRecipeToFavourite store = new AddRecipeToFavourite(RuntimeEnvironment.getApplication());
        assertTrue(store.isFavourite(1));

        // A new detail screen for the same recipe reads the saved state back, so it starts filled,
        // and its click removes the recipe.
        Act_RecipeDetail again = openRecipe(0);
        assertEquals(R.drawable.icnfavorite, icon(again));
        click(again, R.id.floatingButtonDetail);
        assertEquals("Remove From Favourite", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.icnfavoriteborder, icon(again));
        assertFalse(store.isFavourite(1));
    }

    @Test
    public void shareOpensAChooserForThePlainTextRecipe() {
        click(openRecipe(2), R.id.floatingButtonShare);
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", send.getType());
        assertEquals("Tomato Soup\n\nIngredients : \n\n 1 kg tomatoes\n1 onion\n\nRecipe : \n\n"
                + "Soften the onion, add the tomatoes, simmer and blend.", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void favouritesScreenListsSavedRecipesIsRebuiltOnReturnAndGoesUp() {
        shadowOf(main).clickMenuItem(R.id.action_favourite);
        // The menu only records the intent, so the screen is built from it; the controller lets
        // the test pause and resume the screen.
        ActivityController<Act_FavouriteRecipe> controller = Robolectric.buildActivity(Act_FavouriteRecipe.class, nextStarted()).setup();
        Act_FavouriteRecipe favourites = controller.get();
        assertEquals("Favourite Recipes", ((Toolbar) favourites.findViewById(R.id.toolBar)).getTitle());
        assertEquals(View.VISIBLE, visibility(favourites, R.id.favnofound));
        assertEquals(View.GONE, visibility(favourites, R.id.recycler_fav));

        Act_RecipeDetail detail = openRecipe(1);
        // saved counts down from 1 to 0: the first click saves the recipe and the second removes
        // it, each while favourites is paused, so onResume must rebuild the list for the change to
        // show.
        for (int saved = 1; saved >= 0; saved--) {
            controller.pause();
            click(detail, R.id.floatingButtonDetail);
            controller.resume();
            assertEquals(saved == 1 ? View.GONE : View.VISIBLE, visibility(favourites, R.id.favnofound));
            assertEquals(saved == 1 ? View.VISIBLE : View.GONE, visibility(favourites, R.id.recycler_fav));
        }
        shadowOf(favourites).clickMenuItem(android.R.id.home);
        assertTrue(favourites.isFinishing());
    }

    @Test
    public void tapOnFavouriteOpensItsSavedRecipe() {
        click(openRecipe(2), R.id.floatingButtonDetail);
        tapRow(favourites().findViewById(R.id.recycler_fav), 0);
        Intent intent = nextStarted();
        // These extras come from the stored row; 3 is the soup's id.
        assertEquals(3, intent.getIntExtra("id", 0));
        assertEquals("Tomato Soup", intent.getStringExtra("title"));
        assertEquals("file:///android_asset/thumb_soup.png", intent.getStringExtra("strthumb"));
        assertEquals("1 kg tomatoes\n1 onion", intent.getStringExtra("ingredients"));
    }

    @Test
    public void bannerOnBothScreensFollowsAppService() throws Exception {
        for (String service : new String[]{"Facebook", "AdMob", "Qureka", "other"}) {
            // Only the launcher's onCreate rewrites app_service, so this assignment holds for the
            // screens opened below.
            app_service = service;
            for (Activity screen : new Activity[]{openRecipe(0), favourites()}) {
                ViewGroup banner = screen.findViewById(screen instanceof Act_RecipeDetail ? R.id.bannerImgViewDt : R.id.bannerImgViewFav);
                Class<?> expected = service.equals("Facebook") ? com.facebook.ads.AdView.class
                        : service.equals("AdMob") ? com.google.android.gms.ads.AdView.class : null;
                // Facebook and AdMob put a banner view as the first child; Qureka and any other
                // value put none.
                assertEquals(expected, banner.getChildCount() == 0 ? null : banner.getChildAt(0).getClass());
                if (service.equals("Qureka")) {
                    idleUntil(() -> banner.getBackground() != null);
                } else {
                    assertNull(banner.getBackground());
                }
            }
        }
        // Two loads per network, one for each screen opened while that network was set.
        assertEquals(2, logged("FacebookAds", "load banner recipe-banner-unit"));
        assertEquals(2, logged("GoogleAds", "load banner recipe-banner-unit"));
    }

    @Test
    public void bannerTapOpensItsLinkWithAScheme() {
        app_service = "Qureka";
        String[][] links = {{"example.com/quiz", "http://example.com/quiz"}, {"https://example.org/play", "https://example.org/play"}};
        for (String[] link : links) {
            modelArrayListBanner = new ArrayList<>(Arrays.asList(new Model("file:///android_asset/banner_quiz.png", link[0])));
            click(openRecipe(0), R.id.bannerImgViewDt);
            assertEquals(link[1], browsed());
            click(favourites(), R.id.bannerImgViewFav);
            assertEquals(link[1], browsed());
        }
        modelArrayListBanner.clear();
        click(openRecipe(0), R.id.bannerImgViewDt);
        // With no banner entries, a tap starts nothing.
        assertNull(nextStarted());
    }

    @Test
    public void backShowsAnInterstitialOnEveryAdtimeThPressAndAlwaysLeaves() {
        for (String service : new String[]{"other", "Facebook", "AdMob"}) {
            app_service = service;
            backPressed = 1;
            for (int press = 1; press <= 2 * Adtime; press++) {
                Act_RecipeDetail detail = openRecipe(0);
                detail.onBackPressed();
                assertTrue(detail.isFinishing());
                // press / Adtime in integer division is the number of interstitials shown so far;
                // with an Adtime of 3, presses 1 to 6 give 0, 0, 1, 1, 1, 2. The other service
                // shows none.
                assertEquals(service.equals("other") ? 0 : press / Adtime,
                        logged(service.equals("AdMob") ? "GoogleAds" : "FacebookAds", "show interstitial recipe-interstitial-unit"));
            }
        }
    }

    @Test
    public void qurekaBackLeavesAtOnceOrThroughTheDialog() throws Exception {
        app_service = "Qureka";
        ArrayList<Model> entries = modelArrayListInter;
        modelArrayListInter = new ArrayList<>();
        Act_RecipeDetail detail = openRecipe(0);
        // With no interstitial entries, back finishes the screen at once and shows no dialog.
        detail.onBackPressed();
        assertTrue(detail.isFinishing());
        assertNull(ShadowDialog.getLatestDialog());

        modelArrayListInter = entries;
        // Both the picture and the close button dismiss the dialog and finish the screen, and only
        // the picture opens the entry's link.
        for (int tapped : new int[]{R.id.img_interstitial, R.id.img_interstitialClose}) {
            detail = openRecipe(0);
            detail.onBackPressed();
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertFalse(detail.isFinishing());
            idleUntil(() -> ((ImageView) dialog.findViewById(R.id.img_interstitial)).getDrawable() != null);
            dialog.findViewById(tapped).performClick();
            assertFalse(dialog.isShowing());
            assertTrue(detail.isFinishing());
            if (tapped == R.id.img_interstitial) {
                assertEquals("http://example.com/quiz", browsed());
            }
            assertNull(nextStarted());
        }
    }
}
