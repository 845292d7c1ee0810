/*
 * Binds one product row of an evaluation form: the product image, name and SKU, a star rating with
 * its text label, a comment box, an anonymity checkbox and a grid of attached photos. Each edit
 * the user makes is written straight into the bound ProductListInfo (describeLevel, comment,
 * isAnonymity), while picked photos stay in photoList and are read through getPhotoList. The
 * add-photo tile opens a bottom dialog that leads either to the camera, after a CAMERA permission
 * check, or to the gallery. Both paths end in MyImageResultCallback, which appends the photos and
 * rebuilds the grid, keeping at most MAX_PHOTO_COUNT photos.
 */
package com.belvivo.viewholder;

import android.app.Activity;
import android.app.Dialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import cn.iwgang.familiarrecyclerview.FamiliarRecyclerView;

import com.calrolix.lib.base.RVBaseItemView;
import com.calrolix.lib.base.RVBaseViewHolder;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ParseUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.ToastUtils;
import com.calrolix.lib.base.util.ViewUtil;
import com.hjq.permissions.XXPermissions;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.belvivo.R;
import com.belvivo.bean.EvaluateAddPhotoBean;
import com.belvivo.bean.ProductListInfo;
import com.belvivo.dialog.PermissionDialog;
import com.belvivo.glide.GlideUtil;
import com.belvivo.ui.adapter.EvaluateAddPhotoAdapter;
import com.belvivo.util.PermissionUtil;
import com.belvivo.util.PictureSelectorUtils;
import com.belvivo.util.RecyclerViewUtil;
import com.belvivo.view.CustomRatingBar;
import com.belvivo.view.ResizableCheckBox;

import java.util.ArrayList;
import java.util.List;

public class AddEvaluateListItemViewHolder extends RVBaseItemView<ProductListInfo> implements EvaluateAddPhotoAdapter.OnPhotoItemListener {
    public static final int VIEW_TYPE = -137;// 自定义view_holder传负值
    //最多选择/拍摄的图片数量
    private static final int MAX_PHOTO_COUNT = 6;
    //相册
    private static final int IMAGE_STORE = 200;
    //相机
    private static final int CAPTURE_IMAGE_CAMERA = 100;

    private FamiliarRecyclerView rvItemPhoto;
    private AppCompatImageView ivPrdImage;
    private TextView tvPrdName;
    private TextView tvPrdSku;
    private TextView etEvaluate;
    private TextView tv_score_logistics_quality_desc;
    private EvaluateAddPhotoAdapter photoAdapter;
    /**
     * Photos chosen so far, in display order. The list belongs to this item object, so it outlives
     * rebinding of the view.
     */
    private List<EvaluateAddPhotoBean> photoList = new ArrayList<>();
    /**
     * The single add-photo tile, kept so that every rebuild of the grid appends this same instance
     * as its last entry.
     */
    private EvaluateAddPhotoBean addPhotoBean;
    /**
     * What the grid adapter shows: photoList followed by addPhotoBean while there are fewer than
     * MAX_PHOTO_COUNT photos. Every change clears it and refills it from photoList rather than
     * editing it in place.
     */
    private List<EvaluateAddPhotoBean> allItemList = new ArrayList<>();
    private Dialog mPicChsDialog;
    private CustomRatingBar crb_score_logistics_quality;
    private ResizableCheckBox checkboxAnonymity;
    private Activity activity;

    public AddEvaluateListItemViewHolder(Activity context, ProductListInfo data) {
        super(data);
        activity = context;
    }

    @Override
    public RVBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The picker dialog is built here, once for each created view holder. onAddPhotoItem also
        // builds it if it is still null.
        initPhotoDialog();
        return new RVBaseViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.vh_add_evaluate_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RVBaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        ivPrdImage = holder.getView(R.id.ivPrdImage);
        rvItemPhoto = holder.getView(R.id.rvItemPhoto);
        RecyclerViewUtil.getInstance().closeDefaultAnimator(rvItemPhoto);
        tvPrdName = holder.getView(R.id.tvPrdName);
        etEvaluate = (EditText) holder.getView(R.id.etEvaluate);

        // A new add tile is made on every bind and replaces the stored one, so later rebuilds of
        // the grid use it as well.
        EvaluateAddPhotoBean addPhotoBean = new EvaluateAddPhotoBean(true);
        this.addPhotoBean = addPhotoBean;
        allItemList.clear();
        allItemList.addAll(photoList);
        // Example: with 4 photos the grid gets 5 entries, the last being the add tile; with 6
        // photos it gets 6 entries and no tile.
        if (photoList.size() < MAX_PHOTO_COUNT) {
            allItemList.add(addPhotoBean);
        }
        photoAdapter = new EvaluateAddPhotoAdapter(allItemList);
        photoAdapter.setOnPhotoItemListener(this);
        rvItemPhoto.setAdapter(photoAdapter);
        tv_score_logistics_quality_desc = (TextView) holder.getView(R.id.tv_score_logistics_quality_desc);
        crb_score_logistics_quality = (CustomRatingBar) holder.getView(R.id.crb_score_logistics_quality);
        checkboxAnonymity = holder.getView(R.id.checkboxAnonymity);

        checkboxAnonymity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A checked box stores "0" and an unchecked one stores "1", the same mapping used
                // at the end of binding to restore the box. The view's selected state is set
                // opposite to isChecked.
                if (checkboxAnonymity.isChecked()) {
                    mData.isAnonymity = "0";
                    v.setSelected(false);
                } else {
                    mData.isAnonymity = "1";
                    v.setSelected(true);
                }
            }
        });
        // A recycled EditText still carries the watcher from its previous bind, stored under this
        // tag. Removing it stops typing in this row from being written into another product's
        // data.
        Object oldWatcher = etEvaluate.getTag(R.id.etEvaluate);
        if (oldWatcher instanceof TextWatcher) {
            etEvaluate.removeTextChangedListener((TextWatcher) oldWatcher);
        }
        TextWatcher commentWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The whole current text is copied on every change, so mData.comment keeps
                // matching what the box shows.
                mData.comment = etEvaluate.getText().toString();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        etEvaluate.addTextChangedListener(commentWatcher);
        // Stored so that the next bind of this view can find this watcher and remove it.
        etEvaluate.setTag(R.id.etEvaluate, commentWatcher);
        crb_score_logistics_quality.setOnRatingChangeListener(new CustomRatingBar.onStarChangedListener() {
            @Override
            public void onStarChange(CustomRatingBar ratingBar, int rating) {
                // The rating is kept as a string, for example 3 becomes "3", and the label is
                // refreshed at the same time.
                mData.describeLevel = String.valueOf(rating);
                tv_score_logistics_quality_desc.setText(getScoreDesc(rating));
            }
        });
        tvPrdSku = (TextView) holder.getView(R.id.tvPrdSku);

        // Without data, the listeners above are attached but no product fields, rating or comment
        // are filled in.
        if (mData == null) {
            return;
        }


        ViewUtil.setText(tvPrdName, mData.getProductName());
        ViewUtil.setText(tvPrdSku, mData.getProductSku());
        String skuImage = null;
        // Any exception while reading the SKU image, such as getSkus() returning null, leaves
        // skuImage null, so the product image is loaded instead.
        try {
            skuImage = mData.getSkus().getImage();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!TextUtils.isEmpty(skuImage)) {
            GlideUtil.load(activity, skuImage, ivPrdImage, R.drawable.bg_image_default);
        } else {
            GlideUtil.load(activity, mData.getProductImg(), ivPrdImage, R.drawable.bg_image_default);
        }
        // Seeds mData on the first bind with the widgets' defaults (five stars, no comment, box
        // unchecked), so a product the user never touches still has a level, a comment and an
        // anonymity flag. The widgets then show this product's values, not those a recycled view
        // kept from another product.
        if (TextUtils.isEmpty(mData.describeLevel)) {
            mData.describeLevel = "5";
        }
        // ParseUtil.parseInt turns the stored string back into the star count shown by the bar,
        // and the label is then taken from the bar's own rating.
        crb_score_logistics_quality.setStar(ParseUtil.parseInt(mData.describeLevel));
        tv_score_logistics_quality_desc.setText(getScoreDesc(crb_score_logistics_quality.getRating()));
        // The new watcher is already attached, so this setText writes the same text back into
        // mData.comment.
        etEvaluate.setText(mData.comment == null ? "" : mData.comment);

        if (TextUtils.isEmpty(mData.isAnonymity)) {
            mData.isAnonymity = "1";
        }
        checkboxAnonymity.setChecked("0".equals(mData.isAnonymity));
    }

    /**
     * Maps a star count to a label: 1 or less, 2, 3 and 4 each get their own string, and anything
     * else, including 5, gets the last one. Example: a rating of 0 falls into the first branch.
     */
    public String getScoreDesc(int rating) {
        if (rating <= 1) {
            return ResourceUtil.getString(activity, R.string.ms_hc);
        } else if (rating == 2) {
            return ResourceUtil.getString(activity, R.string.ms_c);
        } else if (rating == 3) {
            return ResourceUtil.getString(activity, R.string.ms_yb);
        } else if (rating == 4) {
            return ResourceUtil.getString(activity, R.string.ms_lh);
        } else {
            return ResourceUtil.getString(activity, R.string.ms_fch);
        }
    }


    @Override
    public void onAddPhotoItem() {
        // The dialog is normally built in onCreateViewHolder. The else branch builds it when that
        // has not happened yet.
        if (mPicChsDialog != null) {
            mPicChsDialog.show();
        } else {
            initPhotoDialog();
            mPicChsDialog.show();
        }
    }

    /**
     * Returns the live list itself, so callers see later additions and deletions.
     */
    public List<EvaluateAddPhotoBean> getPhotoList() {
        return photoList;
    }

    @Override
    public void onDeletePhotoItem(int delPosition) {
        // delPosition is used as an index into photoList. This works because the photos come first
        // in allItemList and the add tile, when present, is last.
        allItemList.clear();
        EvaluateAddPhotoBean deletedPhoto = ListUtil.getItem(photoList, delPosition);
        if (deletedPhoto != null) {
            photoList.remove(deletedPhoto);
            allItemList.addAll(photoList);
            // Deleting one photo from a full set of 6 brings the add tile back, since 5 is below
            // the limit.
            if (photoList.size() < MAX_PHOTO_COUNT) {
                allItemList.add(this.addPhotoBean);
            }
            photoAdapter.setList(allItemList);
        }
    }


    private void initPhotoDialog() {
        // The dialog is anchored to the bottom of the window and stretched to the full width of
        // the display.
        mPicChsDialog = new Dialog(activity, R.style.floag_dialog);
        mPicChsDialog.setContentView(R.layout.dialog_pic_choose);

        Display d = activity.getWindowManager().getDefaultDisplay();
        Window window = mPicChsDialog.getWindow();
        WindowManager.LayoutParams p = window.getAttributes(); //获取对话框当前的参数值
        window.setGravity(Gravity.BOTTOM);
        p.width = d.getWidth(); //宽度设置为屏幕宽度
        mPicChsDialog.getWindow().setAttributes(p);  //设置生效

        TextView chos_camera;
        TextView pic_lib;
        TextView anchor_btn_cancel;

        chos_camera = mPicChsDialog.findViewById(R.id.chos_camera);
        pic_lib = mPicChsDialog.findViewById(R.id.pic_lib);
        anchor_btn_cancel = mPicChsDialog.findViewById(R.id.anchor_btn_cancel);

        chos_camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each option closes the dialog right after starting its action. Cancel only
                // closes it.
                getPicFrom(CAPTURE_IMAGE_CAMERA);
                mPicChsDialog.dismiss();
            }
        });
        pic_lib.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPicFrom(IMAGE_STORE);
                mPicChsDialog.dismiss();
            }
        });
        anchor_btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPicChsDialog.dismiss();
            }
        });
    }

    /**
     * Camera capture needs the CAMERA permission. When it is not granted, the settings dialog is
     * shown and no photo is taken on this tap. The gallery path asks for no permission here, and
     * any other source value does nothing.
     */
    private void getPicFrom(int source) {
        switch (source) {
            case CAPTURE_IMAGE_CAMERA:
                List<String> permissions = new ArrayList<>();
                permissions.add("android.permission.CAMERA");
                if (!XXPermissions.isGrantedPermissions(activity, permissions)) {
                    showPermissionsDialog(permissions);
                } else {
                    takePhoto();
                }
                break;
            case IMAGE_STORE:
                chooseImage();
                break;
        }
    }

    /**
     * 显示功能权限申请
     */
    private void showPermissionsDialog(List<String> permissions) {
        // The left button only closes the dialog. The right button closes it and opens the
        // permission page through XXPermissions for the same permission list.
        PermissionUtil.showSetPermissionDialog(activity, new PermissionDialog.OnPermissionDialogListener() {
            @Override
            public void onClickLeftBtn(Dialog dialog) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }

            @Override
            public void onClickRightBtn(Dialog dialog) {
                if (dialog != null) {
                    dialog.dismiss();
                    XXPermissions.startPermissionActivity(activity, permissions);
                }
            }
        }, permissions);
    }


    private void takePhoto() {
        // Refuses once the limit is reached and shows a toast whose format string gets
        // MAX_PHOTO_COUNT as its argument.
        if (photoList.size() >= MAX_PHOTO_COUNT) {
            String string = ResourceUtil.getString(activity, R.string.zdxztp);
            String content = String.format(string, MAX_PHOTO_COUNT);
            ToastUtils.getInstance().show(content);
            return;
        }

        PictureSelectorUtils.takePhoto(activity, new MyImageResultCallback());
    }

    private void chooseImage() {
        if (photoList.size() >= MAX_PHOTO_COUNT) {
            String string = ResourceUtil.getString(activity, R.string.zdxztp);
            String content = String.format(string, MAX_PHOTO_COUNT);
            ToastUtils.getInstance().show(content);
            return;
        }

        // Only the remaining slots may be picked. For example, with 2 photos already attached, at
        // most 4 more can be chosen.
        int maxSelectionNum = MAX_PHOTO_COUNT - photoList.size();
        PictureSelectorUtils.chooseImage(activity, maxSelectionNum, new MyImageResultCallback());
    }


    @Override
    public int getItemType() {
        return VIEW_TYPE;
    }

    private class MyImageResultCallback implements OnResultCallbackListener<LocalMedia> {

        @Override
        public void onResult(ArrayList<LocalMedia> result) {
            // An empty result leaves the grid as it is.
            if (!ListUtil.isEmpty(result)) {
                allItemList.clear();
                List<EvaluateAddPhotoBean> beans = new ArrayList<>();
                for (int i = 0; i < result.size(); i++) {
                    // A compressed item contributes its compressed file path, and any other item
                    // contributes its original path.
                    if (result.get(i).isCompressed()) {
                        beans.add(new EvaluateAddPhotoBean(result.get(i).getCompressPath()));
                    } else {
                        beans.add(new EvaluateAddPhotoBean(result.get(i).getPath()));
                    }
                }
                // New photos are appended after the existing ones. The grid is then rebuilt the
                // same way as during binding, with the add tile shown only while below the limit.
                photoList.addAll(beans);
                allItemList.addAll(photoList);
                if (photoList.size() < MAX_PHOTO_COUNT) {
                    allItemList.add(addPhotoBean);
                }
                photoAdapter.setList(allItemList);
            }
            for (LocalMedia media : result) {
            }
        }

        @Override
        public void onCancel() {

        }
    }

}
