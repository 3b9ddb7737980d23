/*
 * Sticky-header list adapter for stations, with sections formed by runs of equal road numbers. Its
 * filter matches stations by pinyin initials or by substring of the full name. Publishing results
 * replaces the adapter's items with the matches and rebuilds sections. The filter keeps its own
 * reference to the full list, which setItems refreshes. Headers show the road name of the station
 * at a position, and header ids are section numbers.
 */
package com.privevia.gtkairrecharge.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.SectionIndexer;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.privevia.gtkairrecharge.R;
import com.privevia.gtkairrecharge.http.bean.Station;
import com.privevia.gtkairrecharge.util.PinyinUtils;

import java.util.ArrayList;
import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

public class StationAdapter extends ListAdapterBase<Station> implements
		Filterable, SectionIndexer, StickyListHeadersAdapter {
	
	private Filter filter;
	private List<Integer> sectionIndices;

	public StationAdapter(Context context, List<Station> items) {
		super(context, items);

		this.buildSectionIndices(items);
	}

	@Override
	public void setItems(List<Station> items) {
		super.setItems(items);
		// Keeps the filter's source in step with the new items, so later queries search this list
		// rather than the old one.
		if (this.filter != null) {
			((StationFilter) this.filter).mStations = this.items;
		}

		this.buildSectionIndices(this.items);
	}

	// Stations with the same road number share a section.
	public void buildSectionIndices(List<Station> items) {
		if (items != null && items.size() > 0) {
			this.sectionIndices = new ArrayList<Integer>();
			String thisRoadName = this.items.get(0).getRoadNo();
			int section = 0;
			for (Station station : this.items) {
                
                if (!thisRoadName.equals(station.getRoadNo())) {
                	thisRoadName = station.getRoadNo();
                	section++;
                }
                this.sectionIndices.add(section);
            }
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(this.context).inflate(R.layout.list_item_station, null);
			viewHolder = new ViewHolder(convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder)convertView.getTag();
		}
		
		viewHolder.mTvStationName.setText(this.items.get(position).getStationAllName());
		
		return convertView;
	}
	
	@Override
	public Filter getFilter() {
		if (this.filter == null) {
			// The filter keeps the full list, which setItems replaces, and always searches that
			// list, so each query runs against that full set rather than the previous result.
			this.filter = new StationFilter(this.items);
		}
		return this.filter;
	}
	
	public class StationFilter extends Filter {
		
		private List<Station> mStations;
		
		public StationFilter(List<Station> stations) {
			this.mStations = stations;
		}

		@Override
		protected FilterResults performFiltering(CharSequence name) {
			FilterResults filterResults = new FilterResults();
			
			if (TextUtils.isEmpty(name)) {
				// An empty query returns the source list itself, not a copy.
				filterResults.count = this.mStations.size();
				filterResults.values = this.mStations;
			} else {
				List<Station> temp = new ArrayList<>();
				for (Station station : this.mStations) {
					String fullName = station.getStationAllName();
					// The query is lower-cased only for the pinyin-initials test. The full-name
					// test uses it as typed.
					if (PinyinUtils.toPinyinInitials(fullName).contains(name.toString().toLowerCase())) {
						temp.add(station);
					} else if (fullName.contains(name)) {
						temp.add(station);
					}
				}
				filterResults.values = temp;
				filterResults.count = temp.size();
			}
			
			return filterResults;
		}

		@Override
		protected void publishResults(CharSequence name, FilterResults filterResults) {
			// Only the displayed list is replaced. The filter's mStations stays the full list, so
			// the next query starts from all stations.
			StationAdapter.this.items = (List<Station>) filterResults.values;
            // Sections are rebuilt before notifyDataSetChanged so header ids match the new
            // positions when the list redraws.
            StationAdapter.this.buildSectionIndices(StationAdapter.this.items);
            StationAdapter.this.notifyDataSetChanged();
		}
		
	}
	
	static class ViewHolder {
		@InjectView(R.id.tv_station_name)
		TextView mTvStationName;
		
		ViewHolder(View view) {
			ButterKnife.inject(this, view);
		}
	}

	@Override
	public View getHeaderView(int position, View convertView, ViewGroup parent) {
		HeaderViewHolder headerViewHolder = null;
      if (convertView == null) {
      	convertView = LayoutInflater.from(this.context).inflate(R.layout.list_header_item, null);
      	headerViewHolder = new HeaderViewHolder(convertView);
          convertView.setTag(headerViewHolder);
      } else {
      	headerViewHolder = (HeaderViewHolder) convertView.getTag();
      }
      Station station = this.items.get(position);
      // Only the road name is set. The card number view in the shared header layout is left as
      // inflated.
      headerViewHolder.mTvHeader.setText(station.getRoadName());

      return convertView;
	}
	
	@Override
	public long getHeaderId(int position) {
		int section = this.getSectionForPosition(position);
		return section;
	}

	@Override
	public Object[] getSections() {
		// No section list and every section maps to position 0. Only getSectionForPosition carries
		// real data.
		return new Object[0];
	}

	@Override
	public int getPositionForSection(int sectionIndex) {
		return 0;
	}

	@Override
	public int getSectionForPosition(int position) {
		// Returns 0 when no sections have been built.
		return this.sectionIndices == null ? 0 : this.sectionIndices.get(position);
	}
	
    static class HeaderViewHolder {
    	@InjectView(R.id.tv_header)
    	TextView mTvHeader;
    	@InjectView(R.id.tv_card_number)
    	TextView mTvCardNumber;
    	
		HeaderViewHolder(View view) {
			ButterKnife.inject(this, view);
		}
	}

}
