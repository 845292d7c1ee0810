/*
 * Shows a popup of tappable text labels, one per string, laid out by a FlowLayout, with at most
 * one marked selected. Tapping a label dismisses the popup and reports that label's index through
 * OnItemClickCallBack. onCreateContentView inflates the layout, onViewCreated binds the views and
 * sets label spacing, and setList rebuilds every label from a fresh list. setList reads
 * flowMaterialsTab, which only onViewCreated assigns, so that hook must run before the first
 * setList call. The close icon, the background and the title each dismiss the popup without
 * reporting a selection.
 */
package com.belvivo.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.belvivo.R;
import com.belvivo.sku.view.FlowLayout;
import com.belvivo.view.MaterialsLabelItemView;
import com.belvivo.view.SingleClickListener;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class MaterialsTabListPopup extends BasePopupWindow implements View.OnClickListener {
    /**
     * Label views in the same order as mList, so entry i is the label showing mList.get(i);
     * setList clears both lists together before refilling them.
     */
    private List<MaterialsLabelItemView> mViewList = new ArrayList<>();
    private List<String> mList = new ArrayList<>();
    private FlowLayout flowMaterialsTab;
    private OnItemClickCallBack clickCallBack;
    private ConstraintLayout clPopupBg;


    public MaterialsTabListPopup(Context context,OnItemClickCallBack clickCallBack) {
        super(context);
        this.clickCallBack = clickCallBack;
    }


    /**
     * A null or empty list hides the label area. Otherwise every label is recreated and only the
     * one at curSelectedIndex is selected: three names with index 1 select just the second, while
     * -1 or an index past the end selects none.
     */
    public void setList(List<String> list,int curSelectedIndex) {
        mList.clear();
        mViewList.clear();
        if(ListUtil.isNotEmpty(list)){
            mList.addAll(list);
        }
        //标签展示
        if (mList.size() > 0) {
            // Clears the previous labels without requesting a layout pass; the addView calls below
            // request one.
            flowMaterialsTab.removeAllViewsInLayout();
            //创建标签
            for (int i = 0,len = mList.size(); i < len; i++) {
                MaterialsLabelItemView itemView =  createMaterialsLabelItemView(i,mList.get(i));
                if(curSelectedIndex==i){
                    itemView.setItemSelected(true);
                }else {
                    itemView.setItemSelected(false);
                }
                mViewList.add(itemView);
                flowMaterialsTab.addView(itemView);
            }
            ViewUtil.showViews(flowMaterialsTab);
        } else {
            ViewUtil.goneViews(flowMaterialsTab);
        }
    }


    /**
     * 创建物料名称标签
     * @param name
     */
    private MaterialsLabelItemView createMaterialsLabelItemView(int position,String name) {
        // Each label's listener captures its position, so the reported index is the one the label
        // had when it was created. With a null callback a tap does nothing and the popup stays
        // open; otherwise the popup is dismissed before the callback runs.
        MaterialsLabelItemView materialsLabelItemView = new MaterialsLabelItemView(getContext());
        materialsLabelItemView.setValue(name);
        materialsLabelItemView.setOnClickListener(new SingleClickListener(true) {

            @Override
            protected void onSingleClick(View view) {
                if(clickCallBack!=null){
                    dismiss();
                    clickCallBack.itemClickCallBack(position);
                }
            }
        });
        //设置MaterialsLabelItemView的布局参数
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // WRAP_CONTENT lets each label take the size of its text, so the FlowLayout can wrap
        // labels onto new rows.
        materialsLabelItemView.setLayoutParams(lp);
        return materialsLabelItemView;
    }



    private AppCompatImageView  ivClosePopup;
    private TextView tvPopupTitle;

    @Override
    public void onViewCreated(@NonNull View contentView) {
        ivClosePopup = contentView.findViewById(R.id.ivClosePopup);
        clPopupBg = contentView.findViewById(R.id.clPopupBg);
        tvPopupTitle = contentView.findViewById(R.id.tvPopupTitle);
        flowMaterialsTab = (FlowLayout) contentView.findViewById(R.id.flowMaterialsTab);
        flowMaterialsTab.setMinimumHeight(ResourceUtil.getPx(R.dimen.sw_px_40));
        flowMaterialsTab.setChildSpacing(ResourceUtil.getPx(R.dimen.sw_px_10));
        flowMaterialsTab.setRowSpacing(ResourceUtil.getPx(R.dimen.sw_px_12));

        ivClosePopup.setOnClickListener(this);
        // Registering a listener makes the label area consume taps, and onClick has no branch for
        // its id, so taps in the gaps between labels leave the popup open.
        flowMaterialsTab.setOnClickListener(this);
        clPopupBg.setOnClickListener(this);
        tvPopupTitle.setOnClickListener(this);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_materials_tab_list);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ivClosePopup){
            dismiss();
        }else  if(id==R.id.clPopupBg){
            dismiss();
        }
        else  if(id==R.id.tvPopupTitle){
            dismiss();
        }
    }


    public interface  OnItemClickCallBack{
        void itemClickCallBack(int position);
    }
}
