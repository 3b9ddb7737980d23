/*
 * Renders each ObuOrderDetail as one row showing order number, product picture, brand and name,
 * price, credentials, plate, courier, tracking link, status and creation time. getView inflates
 * the row layout only when there is no view to recycle. It keeps the widgets in a ViewHolder
 * stored as the view's tag, then fills them from the item at that position in items, which
 * ListAdapterBase holds. Only the first product of an order is shown, and its picture is loaded
 * asynchronously with the shared displayOptions.
 */
package com.privevia.gtkairrecharge.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.privevia.gtkairrecharge.R;
import com.privevia.gtkairrecharge.bean.OBUProduct;
import com.privevia.gtkairrecharge.bean.ObuOrderDetail;
import com.privevia.gtkairrecharge.c.AppConstants;

import java.util.List;

public class ObuOrderDetailAdapter extends ListAdapterBase<ObuOrderDetail> {

    public ObuOrderDetailAdapter(Context context, List<ObuOrderDetail> items) {
        super(context, items);
    }

    /**
     * Holds the row widgets so a recycled row doesn't search its layout again. ButterKnife.inject
     * in the constructor fills every annotated field.
     */
    static class ViewHolder {

        @InjectView(R.id.tv_obu_order_no)
        TextView mTvObuOrderNo;
        @InjectView(R.id.iv_icon)
        ImageView mIvIcon;
        @InjectView(R.id.tv_obu_name)
        TextView mTvObuName;
        @InjectView(R.id.tv_money)
        TextView mTvMoney;
        @InjectView(R.id.tv_id_type)
        TextView mTvIdType;
        @InjectView(R.id.tv_id_number)
        TextView mTvIdNumber;
        @InjectView(R.id.tv_vehicle_plate)
        TextView mTvVehiclePlate;
        @InjectView(R.id.tv_express)
        TextView mTvExpress;
        @InjectView(R.id.tv_express_no)
        TextView mTvExpressNo;
        @InjectView(R.id.tv_status)
        TextView mTvStatus;
        @InjectView(R.id.tv_obu_brand)
        TextView mTvObuBrand;
        @InjectView(R.id.tv_create_time)
        TextView mTvCreateTime;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A null convertView means there is no row to recycle, so the layout is inflated and a new
        // holder is tagged onto it. Otherwise the holder saved on the recycled view is reused.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item_obu_order_detail, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        ObuOrderDetail item = items.get(position);
        if (item != null) {
            viewHolder.mTvObuOrderNo.setText("订单:" + item.getOrderNo());
            // The product list must hold at least one entry, since get(0) throws on an empty list.
            // Only that first product is displayed.
            OBUProduct product = item.getObuProductList().get(0);
            if (product != null) {
                if (product.getPicture() != null) {
                    // The picture field can carry several URLs separated by semicolons, and only
                    // the first is loaded. For example, a picture of a.jpg;b.jpg loads a.jpg into
                    // mIvIcon, passing an ObuOrderDetailHolder as the loading listener.
                    String[] strings = product.getPicture().split(";");
                    if (strings.length > 0) {
                        ImageLoader.getInstance().displayImage(strings[0], viewHolder.mIvIcon, displayOptions, new ObuOrderDetailHolder(this));
                    }
                }
                if (product.getBrand() != null) {
                    viewHolder.mTvObuBrand.setText("品牌：" + product.getBrand());
                }
                if (product.getName() != null) {
                    viewHolder.mTvObuName.setText(product.getName());
                }
            }

            // Money is held in hundredths and shown with two decimals. For example, 1999 becomes
            // 19.99 and is displayed as ￥19.99.
            double y = item.getMoney() / 100.0;
            String priceText = String.format("%.2f", y);
            viewHolder.mTvMoney.setText("￥" + priceText);
            // find the label index for the credentials type code, falling back to the first label
            int idType = 0;
            for (int i = 0, j = AppConstants.indexes.length; i < j; i++) {
                int index = AppConstants.indexes[i];
                if (item.getCredentialsType() == index) {
                    idType = i;
                    break;
                }
            }
            // Blank creation times are written as empty text so a recycled row doesn't keep the
            // previous order's time.
            String time = item.getCreateTime();
            if (!TextUtils.isEmpty(time)) {
                viewHolder.mTvCreateTime.setText(time);
            } else {
                viewHolder.mTvCreateTime.setText("");
            }
            // The label is read at the position found in indexes, so certificateTypes must be
            // ordered like indexes. For example, a type matching indexes[2] shows
            // certificateTypes.get(2).
            viewHolder.mTvIdType.setText(AppConstants.certificateTypes.get(idType));
            viewHolder.mTvIdNumber.setText(item.getCredentialsNo());
            viewHolder.mTvVehiclePlate.setText(item.getVehiclePlateNumber());
            viewHolder.mTvExpress.setText(item.getExpress());
            // The tracking number is trimmed and HTML-escaped before going into both the tracking
            // page's query string and the anchor text, so characters like < or & can't break the
            // markup. LinkMovementMethod makes the anchor respond to taps. A null or empty number
            // clears the view instead.
            if (item.getExpressNo() != null && !item.getExpressNo().equals("")) {
                String expressUrl = "http://m.kuaidi100.com/index_all.html?postid=" + TextUtils.htmlEncode(item.getExpressNo().trim());
                viewHolder.mTvExpressNo.setMovementMethod(LinkMovementMethod.getInstance());
                viewHolder.mTvExpressNo.setText(Html.fromHtml("<a href='" + expressUrl + "'>" + TextUtils.htmlEncode(item.getExpressNo().trim()) + "</a>"));
            } else {
                viewHolder.mTvExpressNo.setText("");
            }
            // Status codes -2 to 3 each map to their own string resource. Any other code shows
            // ----.
            switch (item.getStatus()) {
                case -2:
                    viewHolder.mTvStatus.setText(context.getString(R.string.obu_order_status__2));
                    break;
                case -1:
                    viewHolder.mTvStatus.setText(context.getString(R.string.obu_order_status__1));
                    break;
                case 0:
                    viewHolder.mTvStatus.setText(context.getString(R.string.obu_order_status_0));
                    break;
                case 1:
                    viewHolder.mTvStatus.setText(context.getString(R.string.obu_order_status_1));
                    break;
                case 2:
                    viewHolder.mTvStatus.setText(context.getString(R.string.obu_order_status_2));
                    break;
                case 3:
                    viewHolder.mTvStatus.setText(context.getString(R.string.obu_order_status_3));
                    break;
                default:
                    viewHolder.mTvStatus.setText("----");
                    break;
            }
        }

        return convertView;
    }

    /**
     * Built when the adapter is constructed, before any getView call. Empty URIs and failed loads
     * both show error_square. Images are cached on disk but not in memory, follow their EXIF
     * orientation, and are scaled down exactly to the target size. They are decoded as RGB_565 and
     * drawn with corners rounded to a radius of 20 pixels.
     */
    private DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
            .showImageForEmptyUri(R.drawable.error_square)
            .showImageOnFail(R.drawable.error_square)
            .cacheInMemory(false)
            .cacheOnDisk(true)
            .imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.EXACTLY)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .considerExifParams(true)
            .displayer(new com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer(20))
            .build();

}
