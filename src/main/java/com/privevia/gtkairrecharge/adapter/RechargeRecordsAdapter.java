/*
 * Adapter for a sticky-header list of recharge records. Consecutive records are grouped into
 * sections by the first six characters of their creation time. setItems rebuilds the section list,
 * and getHeaderId returns the section number, so a new header begins wherever that number changes.
 * Each row shows order number, time, amount and write-card status, and gets a
 * RechargeRecordClickListener. startWriteCard turns a record into a balance_pay order and opens
 * WriteCardActivity.
 */
package com.privevia.gtkairrecharge.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SectionIndexer;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.privevia.gtkairrecharge.R;
import com.privevia.gtkairrecharge.activity.WriteCardActivity;
import com.privevia.gtkairrecharge.bean.RechargeOrder;
import com.privevia.gtkairrecharge.bean.RechargeRecord;
import com.privevia.gtkairrecharge.util.DateUtil;

import java.util.ArrayList;
import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

public class RechargeRecordsAdapter extends ListAdapterBase<RechargeRecord>
		implements SectionIndexer, StickyListHeadersAdapter {
	
	/**
	 * Prefix joined to the product number to form the card number shown in headers and put on
	 * write-card orders.
	 */
	private final static String PLATE_FACTOR = "3601";
	List<Integer> sectionIndices;

	protected RechargeRecordsAdapter() {
		super(null, null);
	}
	
	@Override
	public void setItems(List<RechargeRecord> items) {
		super.setItems(items);
		
		// Rebuilt on every setItems so section numbers match the current list. Null or empty items
		// give null, which getSectionForPosition treats as section 0.
		this.sectionIndices = this.buildSectionIndices();
	}
	
	// Records whose creation time shares the first six characters fall into the same section.
	private List<Integer> buildSectionIndices() {
		// Only changes between neighbours count. Prefixes P, P, Q, P give sections 0, 0, 1, 2, so
		// a prefix that comes back after another gets a new section.
		List<Integer> indices = null;
        if (this.items != null && this.items.size() > 0) {
        	// Also assigns the field; setItems then assigns the returned list again.
        	indices = this.sectionIndices = new ArrayList<Integer>();
            // substring(0, 6) throws if a creation time is null or shorter than six characters.
            String thisMonth = this.items.get(0).getCreateTime().substring(0, 6);
            int section = 0;
            for (RechargeRecord record : this.items) {
                String month = record.getCreateTime().substring(0, 6);

                if (!thisMonth.equals(month)) {
                	section++;
                	thisMonth = month;
                }
                indices.add(section);
            }
        }
        return indices;
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (convertView == null) {
	        convertView = LayoutInflater.from(this.context).inflate(R.layout.list_item_recharge_record, null);
	        viewHolder = new ViewHolder(convertView);
	        convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		RechargeRecord record = this.items.get(position);
		final int status = record.getLoadStatus();
		final int tradeStatus = record.getTradeStatus();
		// Only trade status 1 shows details. Any other value blanks every field and hides the
		// button, so a reused view keeps nothing from its earlier record.
		if (tradeStatus == 1) {
			viewHolder.mTvOrderNo.setText(record.getBillNo());
			String datetime = DateUtil.parseDate(record.getCreateTime()
					, DateUtil.FORMAT_COMPACT_DATETIME, DateUtil.FORMAT_DATETIME);
			viewHolder.mTvCreateTime.setText(datetime);
			// The bill price is in hundredths: 1234 becomes "12.34", shown after the yuan sign.
			String money = String.format("%.2f", (record.getBillPrice() / 100.0));
			viewHolder.mTvMoney.setText("￥" + money);
			// Only status 0 shows the write-card button. A status outside 0 to 5 matches no case
			// and changes neither view.
			switch (status) {
				case 0:
					viewHolder.mTvStatus.setText("待写卡");
					viewHolder.mTvWriteCard.setVisibility(View.VISIBLE);
					break;
				case 1:
					viewHolder.mTvStatus.setText("写卡成功");
					viewHolder.mTvWriteCard.setVisibility(View.GONE);
					break;
				case 2:
					viewHolder.mTvStatus.setText("写卡失败");
					viewHolder.mTvWriteCard.setVisibility(View.GONE);
					break;
				case 5:
					viewHolder.mTvStatus.setText("写卡失败已处理");
					viewHolder.mTvWriteCard.setVisibility(View.GONE);
					break;
				case 3:
					viewHolder.mTvStatus.setText("转人工处理");
					viewHolder.mTvWriteCard.setVisibility(View.GONE);
					break;
				case 4:
					viewHolder.mTvStatus.setText("写卡未确认结果");
					viewHolder.mTvWriteCard.setVisibility(View.GONE);
					break;
			}
		} else {
			viewHolder.mTvOrderNo.setText("");
			viewHolder.mTvCreateTime.setText("");
			viewHolder.mTvMoney.setText("");
			viewHolder.mTvStatus.setText("");
			viewHolder.mTvWriteCard.setVisibility(View.GONE);
		}
		
		// A new listener is attached on every bind, including when the button is hidden.
		viewHolder.mTvWriteCard.setOnClickListener(new RechargeRecordClickListener(this, record));
		
		return convertView;
	}
	
	/**
	 * The trade status is narrowed to a byte. The card number is PLATE_FACTOR plus the product
	 * number. The order goes in as a Serializable extra under the key "model".
	 */
	void startWriteCard(RechargeRecord record) {
		RechargeOrder order = new RechargeOrder();
		order.setType("balance_pay");
		order.setOrderNo(record.getBillNo());
		order.setStatus((byte) (record.getTradeStatus()));
		order.setFaceCardNumber(PLATE_FACTOR + record.getProductNo());
		order.setTotalFee(record.getBillPrice());
		
		Bundle bundle = new Bundle();
		bundle.putSerializable("model", order);
		Intent intent = new Intent();
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.setClass(this.context, WriteCardActivity.class);
		intent.putExtras(bundle);
		this.context.startActivity(intent);
	}

	static class ViewHolder {
		@InjectView(R.id.tv_order_no)
		TextView mTvOrderNo;
		@InjectView(R.id.tv_money)
		TextView mTvMoney;
		@InjectView(R.id.tv_create_time)
		TextView mTvCreateTime;
		@InjectView(R.id.tv_write_card)
		TextView mTvWriteCard;
		@InjectView(R.id.tv_status)
		TextView mTvStatus;
		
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
      // The month text comes from this record's creation time. Every record in a section shares
      // the six-character prefix the month is read from.
      RechargeRecord record = this.items.get(position);
      String headerName = DateUtil.parseDate(record.getCreateTime()
    		  , DateUtil.FORMAT_COMPACT_DATETIME, DateUtil.FORMAT_CHINESE_MONTH);
      headerViewHolder.mTvHeader.setText(headerName);
      headerViewHolder.mTvCardNumber.setText("卡号:" + PLATE_FACTOR + record.getProductNo());

      return convertView;
	}
	
	@Override
	public long getHeaderId(int position) {
		// Header ids are section numbers, so consecutive rows in one section share one header.
		int section = this.getSectionForPosition(position);
		return section;
	}

	@Override
	public Object[] getSections() {
		// The indexer gives no section list and maps every section to position 0. Only
		// getSectionForPosition carries real data.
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
