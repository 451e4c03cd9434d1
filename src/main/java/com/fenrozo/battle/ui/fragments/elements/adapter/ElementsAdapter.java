/*
 * Shows a mixed list of Elements and other objects in a RecyclerView, using three row kinds.
 * getItemViewType classifies each item by its class and by whether it has sub-elements.
 * onCreateViewHolder inflates the matching layout and holder, and onBindViewHolder casts the
 * holder and item back to fill them. Clicks go to an ItemListener supplied by the caller.
 * setFavorite changes an element's favorite time and redraws that row.
 */
package com.fenrozo.battle.ui.fragments.elements.adapter;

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

public class ElementsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type codes; getItemViewType and both the create and bind methods must agree on these
     * values.
     */
    private final int TYPE_ELEMENT=0;
    private final int TYPE_CATEGORY=1;
    private final int TYPE_AD=2;

    /**
     * Kept as the same list passed in; Element entries become category or element rows, and every
     * other object becomes an ad row.
     */
    private List<Object> items;
    private ItemListener listener;

    /**
     * Loaded once here and shared by every holder this adapter creates.
     */
    private Typeface typeface;

    public ElementsAdapter(List<Object> items, Context context,
                           ItemListener listener) {
        this.items = items;
        this.listener = listener;

        typeface = FontUtils.getTypeface(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each branch pairs a layout with a holder class. Bind later casts by the same view type,
        // so changing one side without the other causes a ClassCastException.
        if (viewType == TYPE_CATEGORY) {
            View layoutView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_category, parent, false);
            return new CategoryHolder(layoutView, typeface, parent.getContext());
        }
        if(viewType==TYPE_ELEMENT){
            View layoutView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_element, parent, false);
            return new ElementsHolder(layoutView, typeface, parent.getContext());
        }else{
            View layoutView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_ad, parent, false);
            return new ElementViewHolder(layoutView, typeface);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Any view type other than TYPE_CATEGORY or TYPE_ELEMENT is handled as an ad row.
        if (holder.getItemViewType() == TYPE_CATEGORY) {
            ((CategoryHolder) holder).loadImage(((Element) items.get(position)).getImageUrl());
            ((CategoryHolder) holder).setTitle(((Element) items.get(position)).getTitle());
            ((CategoryHolder) holder).setClickListener(listener, (Element) items.get(position));
        }else if (holder.getItemViewType() == TYPE_ELEMENT) {
            ((ElementsHolder) holder).loadImage(((Element) items.get(position)).getImageUrl());
            ((ElementsHolder) holder).setTitle(((Element) items.get(position)).getTitle());
            ((ElementsHolder) holder).setFavorite((((Element) items.get(position)).getFavoriteTime() > 0));
            ((ElementsHolder) holder).setClickListeners(listener, (Element) items.get(position), position);
        }else{
            ((ElementViewHolder) holder).recycle();
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty rather than failing.
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Elements that contain sub-elements are shown as categories; anything else is an ad
        if(items.get(position) instanceof Element){
            // Example: an Element whose getElements() returns any list, even an empty one, is a
            // category; null makes it a plain element row.
            return ((Element) items.get(position)).getElements()!=null?TYPE_CATEGORY:TYPE_ELEMENT;
        }else {
            return TYPE_AD;
        }

    }

    /**
     * Implemented by the owner of the adapter. onFavoriteClick receives the element's favorite
     * state at click time, its hash and the bound position.
     */
    public interface ItemListener {
        void onElementClick(Element element);
        void onFavoriteClick(boolean isFavorite, int hash, int position);
    }

    /**
     * Stores the current time as the favorite time when value is true and 0 otherwise, which
     * matches the > 0 test used when binding. The item at this position must be an Element.
     */
    public void setFavorite(int position, boolean value) {
        ((Element)items.get(position)).setFavoriteTime(value ? System.currentTimeMillis() : 0);
        // Rebinds only that row, so its favorite icon updates.
        notifyItemChanged(position);
    }
}
