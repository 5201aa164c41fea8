/*
 * Shows the user's saved favourite recipes in a two-column grid, with a banner ad above it chosen
 * by the shared app_service setting. Rows come from a cursor returned by
 * AddRecipeToFavourite.getAllData(). fillFavRecyclerView copies each row into recipeList, which
 * the Recycler_Adapter displays. onCreate and onResume both fill the list and switch between the
 * grid and the empty-state text. onResume also closes the old cursor and queries again, so changes
 * made on the detail screen show when the user returns. Tapping a row starts Act_RecipeDetail with
 * that row's values as extras.
 */
package com.cyrorex;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.cyrorex.Classes.AddRecipeToFavourite;
import com.cyrorex.Classes.Model;
import com.cyrorex.Classes.Recycler_Adapter;
import com.cyrorex.Classes.Variables;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.gms.ads.AdRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Act_FavouriteRecipe extends AppCompatActivity {

    RecyclerView recycler_fav;
    /**
     * Backing list for the adapter; onResume builds a new adapter but always wraps this same list.
     */
    List<Variables> recipeList;
    TextView favnofound;
    Recycler_Adapter adapter;
    AddRecipeToFavourite addRecipeToFavourite;
    /**
     * Open cursor over the favourites store; onResume closes it and replaces it.
     */
    Cursor mCursor;
    RelativeLayout bannerImgViewFav;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_favourite_recipe);

        Toolbar toolbar = findViewById(R.id.toolBar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setTitle("Favourite Recipes");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        recycler_fav = findViewById(R.id.recycler_fav);
        addRecipeToFavourite = new AddRecipeToFavourite(this);
        favnofound = findViewById(R.id.favnofound);
        recipeList = new ArrayList<>();
        mCursor = addRecipeToFavourite.getAllData();
        adapter = new Recycler_Adapter(recipeList, this);
        bannerImgViewFav = findViewById(R.id.bannerImgViewFav);

        // app_service is a static string on Act_RecyclerMainList. Only the exact values Facebook,
        // AdMob and Qureka add a banner; any other value leaves the layout empty. Both SDK
        // branches use the same unit id, r_rcpban.
        if (Act_RecyclerMainList.app_service.equals("Facebook")) {
            AdView adView = new AdView(getApplicationContext(), Act_RecyclerMainList.r_rcpban, AdSize.BANNER_HEIGHT_50);
            bannerImgViewFav.addView(adView);
            adView.loadAd();
        } else if (Act_RecyclerMainList.app_service.equals("AdMob")) {
            com.google.android.gms.ads.AdView adMobView = new com.google.android.gms.ads.AdView(this);
            adMobView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
            adMobView.setAdUnitId(Act_RecyclerMainList.r_rcpban);
            bannerImgViewFav.addView(adMobView);

            AdRequest adRequest = new AdRequest.Builder().build();
            adMobView.loadAd(adRequest);

        } else if (Act_RecyclerMainList.app_service.equals("Qureka")) {
            // The Qureka banner list is static and shared with other screens. Shuffling it and
            // taking index 0 picks a random entry each time the screen opens, and the size check
            // keeps get(0) from running on an empty list.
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
                                // The image becomes the layout's background rather than a child
                                // view; onLoadCleared leaves that background unchanged.
                                bannerImgViewFav.setBackground(resource);
                            }
                        });
            }
        }

        // This handler is set for every service, but it acts only when the Qureka banner list is
        // non-empty. It opens index 0, which is the shown entry unless the shared list has been
        // shuffled since, as the detail screen also does.
        bannerImgViewFav.setOnClickListener(new View.OnClickListener() {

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
        GridLayoutManager mLayoutManager = new GridLayoutManager(this, 2);
        recycler_fav.setLayoutManager(mLayoutManager);
        recycler_fav.setItemAnimator(new DefaultItemAnimator());

        fillFavRecyclerView();

        // Exactly one of the grid and the favnofound message is visible.
        if (adapter.getItemCount() != 0) {
            recycler_fav.setVisibility(View.VISIBLE);
            favnofound.setVisibility(View.GONE);
        } else {
            recycler_fav.setVisibility(View.GONE);
            favnofound.setVisibility(View.VISIBLE);
        }

        // The detail screen's data is read from the row's own TextViews, not from recipeList, so
        // each row layout must hold all five views.
        recycler_fav.addOnItemTouchListener(new Recycler_Adapter.RecyclerTouchListener(this, recycler_fav, new Recycler_Adapter.ClickListener() {
            @Override
            public void onClick(View view, int position) {
                TextView textView_title = view.findViewById(R.id.title);
                TextView textView_id = view.findViewById(R.id.id);
                TextView textView_ingr = view.findViewById(R.id.ingredients);
                TextView textView_rcp = view.findViewById(R.id.recipe);
                TextView textView_thumb = view.findViewById(R.id.recipe_thumb);

                String titletext = textView_title.getText().toString();
                String idtext = textView_id.getText().toString();
                String ingrtext = textView_ingr.getText().toString();
                String rcptext = textView_rcp.getText().toString();
                String thumbtext = textView_thumb.getText().toString();

                Intent intent = new Intent(getApplicationContext(), Act_RecipeDetail.class);
                // parseInt throws NumberFormatException unless the id view holds a plain integer,
                // so the adapter must bind the numeric id there.
                intent.putExtra("id", Integer.parseInt(idtext));
                intent.putExtra("title", titletext);
                intent.putExtra("strthumb", thumbtext);
                intent.putExtra("ingredients", ingrtext);
                intent.putExtra("recipe", rcptext);
                startActivity(intent);
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar up arrow acts like the system back button; the method still returns
            // false after handling it.
            case android.R.id.home:
                onBackPressed();
                return false;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume always runs after onCreate, which already filled recipeList. Clearing first
        // keeps rows from being added twice.
        recipeList.clear();
        // The previous cursor is closed before the new query, so the old one is not left open.
        mCursor.close();
        mCursor = addRecipeToFavourite.getAllData();
        // The new adapter wraps the already cleared recipeList and is attached inside
        // fillFavRecyclerView.
        adapter = new Recycler_Adapter(recipeList, this);

        fillFavRecyclerView();

        if (adapter.getItemCount() == 0) {

            recycler_fav.setVisibility(View.GONE);
            favnofound.setVisibility(View.VISIBLE);
        } else {
            recycler_fav.setVisibility(View.VISIBLE);
            favnofound.setVisibility(View.GONE);
        }
    }

    /**
     * Walks the cursor from the first row to past the last. For each row it builds one Variables
     * from the columns id, title, thumb, ingr and rcp, in that argument order, and appends it to
     * recipeList. On an empty cursor, isAfterLast is already true after moveToFirst, so the loop
     * never runs and the list stays empty. Because rows are only appended, callers must clear
     * recipeList first to avoid duplicates.
     */
    public void fillFavRecyclerView() {
        mCursor.moveToFirst();
        while (!mCursor.isAfterLast()) {

            Variables variables = new Variables(mCursor.getString(mCursor.getColumnIndex("id")),
                    mCursor.getString(mCursor.getColumnIndex("title")),
                    mCursor.getString(mCursor.getColumnIndex("thumb")),
                    mCursor.getString(mCursor.getColumnIndex("ingr")),
                    mCursor.getString(mCursor.getColumnIndex("rcp")));
            recipeList.add(variables);

            // setAdapter is repeated for each row, so after the last row the adapter covers the
            // whole list. With zero rows it is never called.
            recycler_fav.setAdapter(adapter);
            mCursor.moveToNext();
        }
    }
}
