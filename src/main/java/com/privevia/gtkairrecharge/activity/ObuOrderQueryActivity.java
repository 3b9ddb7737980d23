/*
 * Lets the user pick an ID type from a popup list and type an ID number, then opens the order
 * detail screen with both values. idTypeIndex starts at -1 and changes only on a popup item click.
 * queryObuOrder goes on only when a type is chosen and the number is non-empty; for two of the
 * types the number must also pass the ID-card validator. The popup opens just under the
 * type-selector row, using a height that a layout listener keeps current.
 */
package com.privevia.gtkairrecharge.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.privevia.gtkairrecharge.R;
import com.privevia.gtkairrecharge.activity.base.BaseSubActivity;
import com.privevia.gtkairrecharge.c.AppConstants;
import com.privevia.gtkairrecharge.util.AppKeyboardUtils;
import com.privevia.gtkairrecharge.util.AppUtil;
import com.privevia.gtkairrecharge.util.IdCardValidator;
import com.privevia.gtkairrecharge.util.PopupUtils;
import com.privevia.gtkairrecharge.util.ToastUtil;

public class ObuOrderQueryActivity extends BaseSubActivity {
    @InjectView(R.id.tv_id_type)
    TextView mTvIdType;
    @InjectView(R.id.et_id_number)
    EditText mEtIdNumber;
    @InjectView(R.id.iv_select_id_type)
    ImageView ivSelectIdType;
    @InjectView(R.id.ll_select_id_type)
    LinearLayout mLlSelectIdType;
    @InjectView(R.id.ll_parent)
    LinearLayout llParent;
    @InjectView(R.id.btn_query)
    Button mBtnQuery;
    /**
     * -1 means no type chosen yet; otherwise it holds the position j in AppConstants.indexes whose
     * value matched the clicked row.
     */
    int idTypeIndex = -1;//默认-1，选择后改变

    /**
     * xOffset and yOffsetBase stay 0, so the popup's position comes from yOffset alone.
     */
    int yOffsetBase = 0;
    int yOffset = 0;
    int xOffset = 0;
    PopupWindow popupWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_obu_order_query);
        ButterKnife.inject(this);

        initTitleBar();
        setBarLeftOnClick(new Button.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                ObuOrderQueryActivity.this.finish();
            }
        });

    }

    private void initTitleBar() {
        setBarTitle("订单查询");

        AppUtil.limitInputChars(mEtIdNumber);
        // Keeps yOffset equal to the row's current height: top 0 and bottom 120 give 120. Before
        // the first layout pass it is still 0.
        mLlSelectIdType.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                yOffset = bottom - top;
            }
        });
    }

    @OnClick(R.id.btn_query)
    public void queryObuOrder() {
        final String id = mEtIdNumber.getText().toString();
        // The checks stop at the first failure, so only one toast shows: type chosen, then number
        // present, then the ID-card check.
        if (idTypeIndex < 0) {
            ToastUtil.show(this, "请选择证件类型！");
            return;
        }
        if (TextUtils.isEmpty(id)) {
            ToastUtil.show(this, "请输入证件号码！");
            return;
        }
        // Only indexes 0 and 4 go through IdCardValidator; every other type accepts any non-empty
        // number.
        if (idTypeIndex == 0 || idTypeIndex == 4) {
            IdCardValidator idCardValidator = new IdCardValidator();
            if (!idCardValidator.validate(id)) {
                ToastUtil.show(ObuOrderQueryActivity.this, "请输入正确的身份证号码");
                return;
            }
        }

        Bundle bd = new Bundle();
        // Whoever reads this bundle must use the keys exactly as written, "idTye" included.
        bd.putInt("idTye", idTypeIndex);
        bd.putString("id", id);
        this.openActivity(ObuOrderDetailActivity.class, bd);
    }

    @OnClick(R.id.ll_select_id_type)
    public void selectIdType() {
        AppKeyboardUtils.hideKeyboard(mEtIdNumber);

        final int[] indexes = AppConstants.indexes;
        // The array is sized by indexes.length and filled in list order by toArray.
        String[] types = new String[indexes.length];
        AppConstants.certificateTypes.toArray(types);
        LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(this)
                .inflate(R.layout.list_view, null);
        // The list gets the selector row's width so the popup lines up under it.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                mLlSelectIdType.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
        ListView listView = (ListView) linearLayout.findViewById(R.id.list_view);
        listView.setLayoutParams(layoutParams);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                R.layout.list_item_text_view, types);
        listView.setAdapter(adapter);

        if (popupWindow == null) {
            popupWindow = PopupUtils.createWrapContentPopup(this, linearLayout);
        }
        // Shown at x 0 and y equal to the selector row's height in llParent's window, with no
        // gravity.
        popupWindow.showAtLocation(llParent, Gravity.NO_GRAVITY, xOffset, yOffset + yOffsetBase);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                String selectedValue = ((TextView) view).getText().toString();
                // Maps the clicked position i to the j where indexes[j] equals i. For example, if
                // indexes[2] were 1, tapping row 1 sets idTypeIndex to 2. With no match,
                // idTypeIndex keeps its previous value.
                for (int j = 0; j < indexes.length; j++) {
                    if (indexes[j] == i) {
                        idTypeIndex = j;
                        break;
                    }
                }
                mTvIdType.setText(selectedValue);
                ivSelectIdType.setImageResource(R.drawable.ic_arrow_up);
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        AppKeyboardUtils.hideKeyboard(mEtIdNumber);
    }
}
