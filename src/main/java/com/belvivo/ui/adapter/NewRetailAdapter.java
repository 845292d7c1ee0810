/*
 * Shows product records as rows with a name, a minimum price, a large product image and a
 * buy-button image. Records are appended with addAll. Binding splits the record's sliders string
 * to pick the first image and sizes it to the screen width minus a dimension. Both the buy image
 * and the big image open the record's detail page by id, after a fast-click check and a network
 * check. The two handlers use different network checks: PlatformUtil.checkNetworkIsOk and
 * AliUtil.isNetworkConnected.
 */
package com.belvivo.ui.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calrolix.lib.base.util.DisplayUtil;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.belvivo.R;
import com.belvivo.bean.model.SearchSelfPrdModel;
import com.belvivo.util.AliUtil;
import com.belvivo.util.ButtonUtil;
import com.belvivo.util.PlatformUtil;
import com.belvivo.util.RecyclerViewUtil;
import com.belvivo.view.AutoRatioCircleImage;
import com.belvivo.view.AutoRatioImage;

import java.util.ArrayList;
import java.util.List;

public class NewRetailAdapter extends RecyclerView.Adapter<NewRetailAdapter.GridViewHolder> {
    /**
     * Never null after construction, though getItemCount still guards against null.
     */
    private List<SearchSelfPrdModel.RecordsBean> mList;

    public NewRetailAdapter() {
        mList = new ArrayList<>();
    }

    /**
     * A null or empty list is ignored; otherwise the items are appended and RecyclerViewUtil
     * notifies using the whole list.
     */
    public void addAll(List<SearchSelfPrdModel.RecordsBean> list){
        if (ListUtil.isNotEmpty(list)){
            mList.addAll(list);
            RecyclerViewUtil.getInstance().notifyItemRangeChanged(this,mList);
        }
    }
    public List<SearchSelfPrdModel.RecordsBean> getData() {
        return mList;
    }

    /**
     * Clears the items without notifying the adapter.
     */
    public void clear(){
        mList.clear();
    }

    @Override
    public GridViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_list_new_retail, parent, false);
        return new GridViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(GridViewHolder holder, int position) {
        final SearchSelfPrdModel.RecordsBean mData = mList.get(position);

        // Name and minimum price are shown as given, with no formatting.
        ViewUtil.setText(holder.tvNewRetailPrdName,mData.getName());
        ViewUtil.setText(holder.tvNewRetailPrdSalePrice,mData.getMinPrice());

        // The fast-click check is keyed by the buy image's id. That id comes from the layout, not
        // the position, so every row passes the same key.
        holder.ivNewRetailBuy.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (ButtonUtil.isFastDoubleClick(v.getId())) {
                    return;
                }


                // When the network check fails, the tap does nothing and shows no message.
                if (PlatformUtil.checkNetworkIsOk()) {
                    PlatformUtil.goSelfPrdDetail(mData.getId());
                }

            }
        });
        // sliders holds image URLs separated by ';'. For example, "a.jpg;b.jpg" gives two entries,
        // and only the first is displayed. A null or empty value gives an empty list.
        List<String> sliders = new ArrayList<>();
        if(!TextUtils.isEmpty( mData.getSliders())){
            String[] split = mData.getSliders().split(";");
            for (int i=0;i<split.length;i++){
                sliders.add( split[i] );
            }
        }

        // Only the first slider URL is displayed.
        String imageUrl = ListUtil.getItem(sliders, 0);
       // The image width is the screen width minus the sw_px_20 dimension in pixels. For example,
       // if that dimension resolves to 40 px on a 1080 px screen, the image is 1040 px wide and
       // its height wraps.
       int  imageWidth = DisplayUtil.getScreenWidth()- ResourceUtil.getPx( R.dimen.sw_px_20);
        holder.ivPrdImageBig.setImageUrl(imageUrl  ,imageWidth,  LinearLayout.LayoutParams.WRAP_CONTENT);
        // The buy button is a fixed drawable sized by the sw_px_324 and sw_px_58 dimensions,
        // re-set on every bind.
        holder.ivNewRetailBuy.setImageUrl( R.drawable.img_btn_new_retail_buy , ResourceUtil.getPx( R.dimen.sw_px_324),ResourceUtil.getPx( R.dimen.sw_px_58) );

        // Opens the same detail page as the buy image, but gated by AliUtil.isNetworkConnected.
        holder.ivPrdImageBig.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (ButtonUtil.isFastDoubleClick(v.getId())) {
                    return;
                }
                if (AliUtil.isNetworkConnected()) {
                    PlatformUtil.goSelfPrdDetail(mData.getId());
                }


            }
        });
    }

    @Override
    public int getItemCount() {
        return mList==null?0:mList.size();
    }

    public static class GridViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvNewRetailPrdName;
        private final TextView tvNewRetailPrdSalePrice;
        private final AutoRatioCircleImage ivPrdImageBig;
        private final AutoRatioImage ivNewRetailBuy;

        GridViewHolder(View itemView) {
            super(itemView);
            tvNewRetailPrdName = (TextView) itemView.findViewById(R.id.tvNewRetailPrdName);
            tvNewRetailPrdSalePrice = (TextView) itemView.findViewById(R.id.tvNewRetailPrdSalePrice);
            ivPrdImageBig = (AutoRatioCircleImage) itemView.findViewById(R.id.ivPrdImageBig);
            ivNewRetailBuy = (AutoRatioImage) itemView.findViewById(R.id.ivNewRetailBuy);
        }
    }
}
