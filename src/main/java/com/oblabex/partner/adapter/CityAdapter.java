/*
 * Renders a list of City names as picker rows with a divider between them. Row taps are forwarded,
 * with the tapped view and its position, to an optional OnCityClickListener. The list is fixed at
 * construction, and no setter replaces it.
 */
package com.oblabex.partner.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.oblabex.partner.R;
import com.oblabex.partner.base.dbs.entity.City;

import java.util.List;

public class CityAdapter extends RecyclerView.Adapter<CityAdapter.CityViewHolder> {
    private List<City> cities;
    private OnCityClickListener cityListener;

    /**
     * Keeps the given list as it is; a null list gives zero rows.
     */
    public CityAdapter(Context context, List<City> datas) {
        this.cities = datas;
    }

    @Override
    public CityViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext()).inflate( R.layout.list_item_picker,parent, false);
        return new CityViewHolder(v);
    }

    @Override
    public void onBindViewHolder(CityViewHolder holder, final int position) {
        holder.contentView.setText(cities.get(position).cityName);

        holder.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored until a listener is set.
                if (cityListener!=null)cityListener.onCityClick(v, position);
            }
        });

        // Hides the divider under the last row only: with five cities, position 4 has none. The
        // else branch is needed because a recycled last-row view may be reused at a middle
        // position.
        if (position == cities.size() - 1) {
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }
    }

    public void setOnCityClickListener(OnCityClickListener listener){
        this.cityListener=listener;
    }

    @Override
    public int getItemCount() {
        return cities == null ? 0 : cities.size();
    }

    static class CityViewHolder extends RecyclerView.ViewHolder {
        TextView contentView;
        View root;
        View divider;

        public CityViewHolder(View v) {
            super(v);
            // The whole row is the click target.
            root = v;
            contentView = (TextView) v.findViewById(R.id.tv_Content);
            divider = v.findViewById(R.id.view_line);
        }

    }

    /**
     * 城市切换监听
     */
    public interface OnCityClickListener{
        void onCityClick(View view,int position);
    }
}
