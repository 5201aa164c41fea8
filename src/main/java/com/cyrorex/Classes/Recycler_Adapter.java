/*
 * Adapts a recipe list to grid rows, binding each recipe's title and picture and copying all five
 * of its fields into the row's TextViews. RecyclerTouchListener turns raw touches on the list into
 * taps and long presses through a GestureDetector. It reports them with the row's adapter position
 * to a ClickListener that the caller implements.
 */
package com.cyrorex.Classes;

import android.content.Context;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.cyrorex.R;

import java.util.List;

/**
 * Grid rows of recipes: picture and title, and hidden TextViews that the click handlers read.
 */
public class Recycler_Adapter extends RecyclerView.Adapter<Recycler_Adapter.MyViewHolder> {

    /**
     * This is the caller's list itself, so the positions that the touch listener reports index the
     * caller's list too.
     */
    private final List<Variables> recipeList;
    private final Context context;

    public Recycler_Adapter(List<Variables> recipeList, Context context) {
        this.recipeList = recipeList;
        this.context = context;
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView thumbnail;
        TextView title, id, ingredients, recipe, recipe_thumb;

        MyViewHolder(View view) {
            super(view);
            thumbnail = view.findViewById(R.id.thumbnail);
            title = view.findViewById(R.id.title);
            id = view.findViewById(R.id.id);
            ingredients = view.findViewById(R.id.ingredients);
            recipe = view.findViewById(R.id.recipe);
            recipe_thumb = view.findViewById(R.id.recipe_thumb);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view itself.
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_recipe, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        Variables variables = recipeList.get(position);
        holder.title.setText(variables.getTitle());
        // The id is a String, so this calls the text overload of setText, not the one that takes a
        // resource id.
        holder.id.setText(variables.getId());
        holder.ingredients.setText(variables.getIngr());
        holder.recipe.setText(variables.getRcp());
        holder.recipe_thumb.setText(variables.getThumb());
        // Glide loads the picture off the main thread; a new load into a reused holder's ImageView
        // replaces the earlier request for that view.
        Glide.with(context).load(variables.getThumb()).into(holder.thumbnail);
    }

    @Override
    public int getItemCount() {
        return recipeList.size();
    }

    public interface ClickListener {
        void onClick(View view, int position);

        void onLongClick(View view, int position);
    }

    // Reports a tap on a row as onClick and a long press as onLongClick.
    public static class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {

        private final GestureDetector gestureDetector;
        private final ClickListener clickListener;

        public RecyclerTouchListener(Context context, final RecyclerView recyclerView, final ClickListener clickListener) {
            this.clickListener = clickListener;
            gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    // Returning true makes GestureDetector.onTouchEvent report the ACTION_UP of a
                    // tap as handled, and that is what triggers onClick below.
                    return true;
                }

                @Override
                public void onLongPress(MotionEvent e) {
                    // The detector's own timer fires the long press, so the row is looked up from
                    // the press's coordinates; a press on empty space reports nothing.
                    View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                    if (child != null) {
                        clickListener.onLongClick(child, recyclerView.getChildAdapterPosition(child));
                    }
                }
            });
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            View child = rv.findChildViewUnder(e.getX(), e.getY());
            // The && skips the detector when no row is under the touch.
            if (child != null && gestureDetector.onTouchEvent(e)) {
                clickListener.onClick(child, rv.getChildAdapterPosition(child));
            }
            // Returning false never takes the gesture from RecyclerView, so scrolling and the
            // rows' own handling still work, and onTouchEvent below is never called.
            return false;
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }
    }
}
