/*
 * Sets up the launcher: onCreate calls readData, which fills the shared static settings and
 * appends each recipe to recipeList, then shows that list in a two-column grid. A tap on a row
 * sends that recipe's five fields as extras to the detail screen. The statics live for the whole
 * process, so each onCreate overwrites any values assigned to them since.
 */
package com.cyrorex;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyrorex.Classes.InterAds;
import com.cyrorex.Classes.Model;
import com.cyrorex.Classes.Recycler_Adapter;
import com.cyrorex.Classes.Variables;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

/**
 * The launcher. Reads the bundled data file, assets/data.json, into the ad settings that the other
 * screens read from the static fields below, and lists its recipes in a two-column grid.
 */
public class Act_RecyclerMainList extends AppCompatActivity {

    /**
     * readData overwrites all of these on each launcher start, so a value assigned elsewhere lasts
     * only until the launcher is created again.
     */
    public static String app_service = "", r_rcpban, r_rcpinter;
    public static int Adtime;
    // Back presses on the detail screens, counted up to Adtime and then reset to 1.
    public static int backPressed = 1;
    public static ArrayList<Model> modelArrayListBanner = new ArrayList<>(), modelArrayListInter = new ArrayList<>();

    /**
     * An instance list, so each new launcher starts empty; readData only appends to it, and both
     * the adapter and the click handler index this same list.
     */
    List<Variables> recipeList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_recycler_main_list);
        setSupportActionBar(findViewById(R.id.toolBar));

        try {
            readData();
        } catch (IOException | JSONException e) {
            // A missing file, a missing key or malformed JSON stops the app at launch instead of
            // showing an empty grid.
            throw new IllegalStateException("assets/data.json can't be read", e);
        }
        // The detail screen loads the next AdMob interstitial only after showing one, so the first
        // one is loaded here.
        if (app_service.equals("AdMob")) {
            new InterAds().LoadIAd(getApplicationContext());
        }

        RecyclerView recycler_main = findViewById(R.id.recycler_main);
        recycler_main.setLayoutManager(new GridLayoutManager(this, 2));
        recycler_main.setAdapter(new Recycler_Adapter(recipeList, this));
        recycler_main.addOnItemTouchListener(new Recycler_Adapter.RecyclerTouchListener(this, recycler_main, new Recycler_Adapter.ClickListener() {
            @Override
            public void onClick(View view, int position) {
                // The adapter binds recipeList.get(position) to each row, so the reported position
                // indexes this same list.
                Variables variables = recipeList.get(position);
                Intent intent = new Intent(getApplicationContext(), Act_RecipeDetail.class);
                // An id that isn't a decimal integer throws NumberFormatException here on the tap;
                // the detail screen gets an int extra.
                intent.putExtra("id", Integer.parseInt(variables.getId()));
                intent.putExtra("title", variables.getTitle());
                intent.putExtra("strthumb", variables.getThumb());
                intent.putExtra("ingredients", variables.getIngr());
                intent.putExtra("recipe", variables.getRcp());
                startActivity(intent);
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));
    }

    void readData() throws IOException, JSONException {
        JSONObject data;
        // Closing the Scanner also closes the asset stream.
        try (Scanner scanner = new Scanner(getAssets().open("data.json"), "UTF-8")) {
            // The \\A delimiter matches only at the start of input, so next() returns the whole
            // file as one token; on an empty file next() throws NoSuchElementException.
            data = new JSONObject(scanner.useDelimiter("\\A").next());
        }
        // getString and getInt throw JSONException when a key is absent, so every key read here is
        // required.
        app_service = data.getString("app_service");
        r_rcpban = data.getString("r_rcpban");
        r_rcpinter = data.getString("r_rcpinter");
        Adtime = data.getInt("Adtime");
        modelArrayListBanner = readModels(data.getJSONArray("qureka_banner"));
        modelArrayListInter = readModels(data.getJSONArray("qureka_inter"));

        JSONArray recipes = data.getJSONArray("recipes");
        for (int i = 0; i < recipes.length(); i++) {
            JSONObject recipe = recipes.getJSONObject(i);
            recipeList.add(new Variables(recipe.getString("id"), recipe.getString("title"), recipe.getString("thumb"),
                    recipe.getString("ingredients"), recipe.getString("recipe")));
        }
    }

    /**
     * An empty array gives an empty list; every entry needs both img and link, or the whole read
     * fails.
     */
    static ArrayList<Model> readModels(JSONArray entries) throws JSONException {
        ArrayList<Model> models = new ArrayList<>();
        for (int i = 0; i < entries.length(); i++) {
            JSONObject entry = entries.getJSONObject(i);
            models.add(new Model(entry.getString("img"), entry.getString("link")));
        }
        return models;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // Returning true makes the inflated menu show.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_favourite) {
            startActivity(new Intent(this, Act_FavouriteRecipe.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
