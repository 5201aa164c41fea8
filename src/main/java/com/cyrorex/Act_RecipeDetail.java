/*
 * Shows one recipe's title, ingredients, method and thumbnail, all passed in as Intent extras, and
 * lets the user toggle the recipe in the favourites store or share it as plain text. onCreate
 * picks a banner ad from Act_RecyclerMainList.app_service and creates the interstitial helper that
 * onBackPressed later uses for the same service. onBackPressed keeps a static press counter and
 * shows an interstitial when it reaches Adtime for Facebook and AdMob. For Qureka it shows a
 * full-screen image dialog before leaving. Favourite state is read from AddRecipeToFavourite on
 * each tap rather than cached.
 */
package com.cyrorex;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.cyrorex.Classes.AddRecipeToFavourite;
import com.cyrorex.Classes.FBInetstitial;
import com.cyrorex.Classes.InterAds;
import com.cyrorex.Classes.Model;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.Collections;

public class Act_RecipeDetail extends AppCompatActivity {
    TextView recipeD_title, recipeD_ingredients, recipeD_recipe;
    ImageView recipeD_thumbnail;
    ProgressBar progress_Detail;
    RelativeLayout bannerImgViewDt;
    FloatingActionButton floatingActionButton, floatingButtonShare;
    String title, ingredients, recipe, strthumb;
    Intent detail_intent;
    /**
     * Taken from the "id" extra, with 0 when the extra is missing; used as the favourites key.
     */
    int id;


    AddRecipeToFavourite addRecipeToFavourite;
    InterAds interAds;
    /**
     * Created only in the Facebook branch of onCreate, as interAds is only in the AdMob branch.
     * onBackPressed uses each one only under the same app_service value, so that value must not
     * change while the screen is open.
     */
    FBInetstitial fbInetstitial;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_recipedetail);

        addRecipeToFavourite = new AddRecipeToFavourite(this);

        floatingActionButton = findViewById(R.id.floatingButtonDetail);
        floatingButtonShare = findViewById(R.id.floatingButtonShare);
        recipeD_title = findViewById(R.id.recipeD_title);
        recipeD_ingredients = findViewById(R.id.recipeD_ingredients);
        recipeD_recipe = findViewById(R.id.recipeD_recipe);
        recipeD_thumbnail = findViewById(R.id.recipeD_thumbnail);
        progress_Detail = findViewById(R.id.progress_Detail);
        bannerImgViewDt = findViewById(R.id.bannerImgViewDt);


        if (Act_RecyclerMainList.app_service.equals("Facebook")) {
            AdView adView = new AdView(getApplicationContext(), Act_RecyclerMainList.r_rcpban, AdSize.BANNER_HEIGHT_50);

            bannerImgViewDt.addView(adView);
            adView.loadAd();

            fbInetstitial = new FBInetstitial(getApplicationContext());
        } else if (Act_RecyclerMainList.app_service.equals("AdMob")) {
            com.google.android.gms.ads.AdView adMobView = new com.google.android.gms.ads.AdView(this);
            adMobView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
            adMobView.setAdUnitId(Act_RecyclerMainList.r_rcpban);
            bannerImgViewDt.addView(adMobView);

            AdRequest adRequest = new AdRequest.Builder().build();
            adMobView.loadAd(adRequest);

            interAds = new InterAds();

        } else if (Act_RecyclerMainList.app_service.equals("Qureka")) {
            // The same shuffle-and-take-first choice as the favourites screen, applied to the
            // shared static banner list.
            if (Act_RecyclerMainList.modelArrayListBanner.size() != 0) {
                Collections.shuffle(Act_RecyclerMainList.modelArrayListBanner);
                Glide.with(getApplicationContext())
                        .load(Act_RecyclerMainList.modelArrayListBanner.get(0).getQimg())
                        .into(new CustomTarget<Drawable>() {
                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {
                            }

                            @Override
                            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                bannerImgViewDt.setBackground(resource);
                            }
                        });
            }
        }


        // Set for every service, but acts only when the Qureka banner list is non-empty. It opens
        // index 0, the entry the shuffle above placed first.
        bannerImgViewDt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Act_RecyclerMainList.modelArrayListBanner.size() != 0) {
                    String url = Act_RecyclerMainList.modelArrayListBanner.get(0).getQlink();
                    if (!url.startsWith("http://") && !url.startsWith("https://"))
                        url = "http://" + url;

                    new Model().DisplayQuAd(url, getApplicationContext());
                }
            }

        });

        detail_intent = getIntent();
        id = detail_intent.getIntExtra("id", 0);
        strthumb = detail_intent.getStringExtra("strthumb");
        title = detail_intent.getStringExtra("title");
        ingredients = detail_intent.getStringExtra("ingredients");
        recipe = detail_intent.getStringExtra("recipe");

        recipeD_title.setText(title);
        recipeD_ingredients.setText(ingredients);
        recipeD_recipe.setText(recipe);
        // Both callbacks hide the spinner, so it stops on failure as well as on success. Returning
        // false lets Glide go on and update recipeD_thumbnail itself.
        Glide.with(this).load(strthumb).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                progress_Detail.setVisibility(View.GONE);
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                progress_Detail.setVisibility(View.GONE);
                return false;
            }
        }).into(recipeD_thumbnail);

        // Only the filled icon is set here; when the recipe is not a favourite, the icon from the
        // layout stays.
        if (addRecipeToFavourite.isFavourite(id)) {
            floatingActionButton.setImageResource(R.drawable.icnfavorite);
        }
        floatingActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The store is checked on every tap, so repeated taps alternate correctly. An
                // unsaved recipe is inserted with all five fields, and a saved one is removed by
                // id alone.
                if (!addRecipeToFavourite.isFavourite(id)) {
                    addRecipeToFavourite.addRToFav(id, title, ingredients, recipe, strthumb);
                    floatingActionButton.setImageResource(R.drawable.icnfavorite);
                    Toast.makeText(Act_RecipeDetail.this, "Added To Favourite", Toast.LENGTH_SHORT).show();
                } else {
                    addRecipeToFavourite.removeRToFav(id);
                    floatingActionButton.setImageResource(R.drawable.icnfavoriteborder);
                    Toast.makeText(Act_RecipeDetail.this, "Remove From Favourite", Toast.LENGTH_SHORT).show();
                }
            }
        });
        floatingButtonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Layout of the text: title, blank line, Ingredients heading, ingredients, blank
                // line, Recipe heading, method. The "\n " piece starts the ingredients line with a
                // space.
                String shareBody = title + "\n" + "\n" + "Ingredients : " + "\n" + "\n " + ingredients + "\n" + "\n" + "Recipe : " + "\n" + "\n" + recipe;
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                // createChooser makes Android show the app picker every time instead of using a
                // default app.
                startActivity(Intent.createChooser(sharingIntent, "ShareVia"));
            }
        });
    }


    @Override
    public void onBackPressed() {

        // backPressed and Adtime are statics on Act_RecyclerMainList, so the count carries across
        // detail screens. Example with Adtime 3 and a counter of 1: presses move it to 2 and then
        // to 3. The next press finds 3, shows the ad and resets the counter to 1, so one ad shows
        // per three presses. The screen closes on every press in this branch, whether or not an ad
        // shows.
        if (Act_RecyclerMainList.app_service.equals("Facebook")) {
            if (Act_RecyclerMainList.backPressed == Act_RecyclerMainList.Adtime) {
                Act_RecyclerMainList.backPressed = 1;

                fbInetstitial.showAds();
            } else {
                Act_RecyclerMainList.backPressed++;
            }
            super.onBackPressed();
        } else if (Act_RecyclerMainList.app_service.equals("AdMob")) {
            if (Act_RecyclerMainList.backPressed == Act_RecyclerMainList.Adtime) {
                Act_RecyclerMainList.backPressed = 1;

                // ShowIAd is static and takes this activity; LoadIAd is then called on the
                // instance made in onCreate.
                InterAds.ShowIAd(Act_RecipeDetail.this);
                interAds.LoadIAd(getApplicationContext());
            } else {
                Act_RecyclerMainList.backPressed++;
            }
            super.onBackPressed();
        } else if (Act_RecyclerMainList.app_service.equals("Qureka")) {
            // With no Qureka interstitials the screen closes at once. Otherwise it stays open
            // until one of the dialog's images is tapped.
            if (Act_RecyclerMainList.modelArrayListInter.size() == 0) {
                super.onBackPressed();
            } else {
                // A full-screen dialog with no title bar, holding one shuffled interstitial image
                // and a close image.
                final Dialog dialogs = new Dialog(Act_RecipeDetail.this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
                dialogs.setContentView(R.layout.interstital_dialog);
                ImageView img_item = dialogs.findViewById(R.id.img_interstitial);
                ImageView img_close = dialogs.findViewById(R.id.img_interstitialClose);

                Collections.shuffle(Act_RecyclerMainList.modelArrayListInter);

                Glide.with(getApplicationContext())
                        .load(Act_RecyclerMainList.modelArrayListInter.get(0).getQimg())
                        .into(img_item);
                img_item.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        dialogs.dismiss();
                        // The qualified super call runs AppCompatActivity's back handling
                        // directly. Calling onBackPressed() here would re-enter this override and
                        // show another dialog.
                        Act_RecipeDetail.super.onBackPressed();

                        // Index 0 is read again at tap time; it matches the shown image unless the
                        // shared list was shuffled in between.
                        String url = Act_RecyclerMainList.modelArrayListInter.get(0).getQlink();
                        if (!url.startsWith("http://") && !url.startsWith("https://"))
                            url = "http://" + url;

                        new Model().DisplayQuAd(url, getApplicationContext());
                    }

                });

                img_close.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        dialogs.dismiss();
                        // Closes the screen the same way as tapping the image, but without opening
                        // the link.
                        Act_RecipeDetail.super.onBackPressed();
                    }

                });
                dialogs.show();
            }
        } else {
            // Any other app_service value closes the screen without an ad.
            super.onBackPressed();
        }

    }
}
