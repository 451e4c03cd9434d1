/*
 * Feeds a RecyclerView from a list of Element objects. Each row is inflated from item_small into a
 * SmallHolder and filled with the element's image URL, title and favorite mark. The list reference
 * is held as given, so setElements swaps it and redraws every row, while setFavorite edits one
 * element in place and redraws only that row. Clicks in a row go to the ItemListener passed to the
 * constructor.
 */
package com.fenrozo.battle.ui.base.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.fenrozo.battle.model.entities.Element;
import com.fenrozo.battle.ui.util.FontUtils;
import com.fenrozo.maps.battle.puzzle.R;

import java.util.List;

public class ElementAdapter extends RecyclerView.Adapter {
    private Typeface typeface;
    private List<Element> elements;
    private ItemListener listener;

    public ElementAdapter(List<Element> elements, Context context, ItemListener listener) {
        this.elements = elements;
        this.listener = listener;
        // The typeface is loaded once here and handed to every holder created later.
        this.typeface = FontUtils.getTypeface(context);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // The cast assumes every holder came from onCreateViewHolder, which always returns a
        // SmallHolder.
        bindHolder((SmallHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public SmallHolder createHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_small, parent, false);
        return new SmallHolder(view, typeface, parent.getContext());
    }

    public void bindHolder(SmallHolder holder, int position) {
        holder.loadImage(elements.get(position).getImageUrl());
        holder.setTitle(elements.get(position).getTitle());
        // A favorite time above zero marks the element as favorite, and setFavorite stores zero to
        // clear it.
        holder.setFavorite(elements.get(position).getFavoriteTime() > 0);
        holder.bindListeners(listener, elements.get(position), position);
    }

    @Override
    public int getItemCount() {
        return elements.size();
    }

    public void setElements(List<Element> elements) {
        this.elements = elements;
        notifyDataSetChanged();
    }

    public void setFavorite(int position, boolean state) {
        // Favorite state lives in the element's timestamp: true stores the current time and false
        // stores 0, which matches the greater-than-zero test in bindHolder.
        elements.get(position).setFavoriteTime(state ? System.currentTimeMillis() : 0);
        notifyItemChanged(position);
    }

    public interface ItemListener {
        void onElementClick(Element element);
        /**
         * Reports the state before the click, the element's hash and its row index, so the
         * receiver can flip the state and then update that row.
         */
        void onFavoriteChanged(boolean isFavorite, int elementHash, int position);
    }
}
