/*
 * Shows a redemption request form for one order. onCreate reads the ids and display strings from
 * the launching Intent, fills the header, and then loadOrderMaterial fetches the saved order
 * material to prefill the share field and the image area. Photos come either from the server
 * (showUploadedFiles through createPhotoView) or from the image picker (onActivityResult through
 * addPhotoView). Both paths add 96dp tiles to llPhoto and register them in photoViews.
 * noPhotosUploaded and the share text together drive updateSubmitButton, which runs after each
 * text change, photo add or delete, and material load. With the isOnlyCheck extra, editing
 * controls are hidden and server photos show no delete icon.
 */
package com.dorrefen.investment.transaction;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.orhanobut.logger.Logger;
import com.dorrefen.investment.BaseActivity;
import com.dorrefen.investment.R;
import com.dorrefen.investment.bean.order.OrderMaterial;
import com.dorrefen.investment.bean.upload.UploadFile;
import com.dorrefen.investment.enums.ErrorType;
import com.dorrefen.investment.helper.MaterialUploader;
import com.dorrefen.investment.net.UrlBuilder;
import com.dorrefen.investment.utils.DensityUtils;
import com.dorrefen.investment.utils.GlideImageLoader;
import com.dorrefen.investment.utils.ImagePicker;
import com.dorrefen.investment.utils.ScreenUtils;
import com.dorrefen.investment.widget.FlowLayout;
import com.dorrefen.investment.widget.iconfont.IconFontView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 赎回申请页面
 */
public class RedemptionActivity extends BaseActivity {
	/**
	 * 每份参考净值标题
	 */
	@BindView(R.id.tv_net_value)
	TextView tvNetValue;
	/**
	 * 份额编辑框
	 */
	@BindView(R.id.et_share)
	EditText etShare;
	/**
	 * 全部赎回
	 */
	@BindView(R.id.tv_redemption_all)
	TextView tvRedemptionAll;
	/**
	 * 赎回单据下载
	 */
	@BindView(R.id.tv_download)
	TextView tvDownload;
	/**
	 * 提交
	 */
	@BindView(R.id.btn_submit)
	Button btnSubmit;
	@BindView(R.id.ll_root)
	LinearLayout llRoot;
	/**
	 * 产品名称
	 */
	@BindView(R.id.tv_title)
	TextView tvTitle;
	/**
	 * 产品净值区域
	 */
	@BindView(R.id.ll_net_value)
	LinearLayout llNetValue;
	/**
	 * Shows the voucher description from the order material; it is left as laid out when the
	 * material has no vouchers.
	 */
	@BindView(R.id.tv_image_title)
	TextView tvImageTitle;
	@BindView(R.id.fl_add)
	FrameLayout flAdd;
	/**
	 * Holds the photo tiles; new tiles are inserted before its last child, so that child always
	 * stays at the end.
	 */
	@BindView(R.id.ll_photo)
	FlowLayout llPhoto;

	private long projectId;
	private long orderId;
	/**
	 * 是否全部赎回
	 */
	private boolean redemptionAllSelected;
	/**
	 * Order amount divided by 10000, set when the order material arrives; a zero value is shown as
	 * the redemption-all text rather than a number.
	 */
	private BigDecimal redemptionAmount;
	/**
	 * 是否还没有已上传的图片
	 */
	private boolean noPhotosUploaded = true;
	/**
	 * Image view of the most recently created tile; each call of addPhotoView or createPhotoView
	 * overwrites it, as it does deleteIconView.
	 */
	private ImageView currentImageView;
	private String mName = "";
	private String netValue = "";
	private String updateTime = "";
	/**
	 * Image views of every tile on screen; delete handlers remove from it and recompute
	 * noPhotosUploaded from whether it is empty.
	 */
	private List<ImageView> photoViews = new ArrayList<>();
	private long orderVersion;
	/**
	 * True when opened with isOnlyCheck; hideEditControls disables editing and createPhotoView
	 * hides delete icons.
	 */
	private boolean onlyCheck;
	private IconFontView deleteIconView;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_redemption);
		ButterKnife.bind(this);
		projectId = getIntent().getLongExtra("projectId", 0);
		orderId = getIntent().getLongExtra("orderId", 0);
		mName = getIntent().getStringExtra("name");
		netValue = getIntent().getStringExtra("netValue");
		updateTime = getIntent().getStringExtra("updateTime");
		onlyCheck=getIntent().getBooleanExtra("isOnlyCheck",false);
		// Tapping the background dismisses the keyboard opened by the share field.
		llRoot.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				hideSoftInput();
			}
		});
		// Submit starts disabled; updateSubmitButton enables it only once a photo exists and the
		// share field has text.
		btnSubmit.setText(R.string.btn_submit);
		btnSubmit.setEnabled(false);
		tvTitle.setText(mName);
		llNetValue.setVisibility(TextUtils.isEmpty(netValue) ? View.GONE
				: View.VISIBLE);
		tvNetValue.setText(netValue + " " + updateTime);
		setupDownloadLink();
		// Edit controls are hidden before the material request starts, so a read-only page never
		// offers them.
		if(onlyCheck){
			hideEditControls();
		}
		loadOrderMaterial();
	}

	/**
	 * 仅查看时，隐藏编辑的一些控件
	 */
	private void hideEditControls() {
		etShare.setEnabled(false);
		tvRedemptionAll.setVisibility(View.GONE);
		tvDownload.setVisibility(View.GONE);
		btnSubmit.setVisibility(View.GONE);
		flAdd.setVisibility(View.GONE);
	}

	@OnClick(R.id.fl_add)
	public void onAddPhotoClick() {
		Intent pickImageIntent = ImagePicker.getPickImageIntent(RedemptionActivity.this,
				getString(R.string.pick_image));
		// Request code 1 is the only code onActivityResult treats as a picked image.
		startActivityForResult(pickImageIntent, 1);
	}

	@OnTextChanged(R.id.et_share)
	public void onTextChanged() {
		updateSubmitButton();
	}

	private void updateSubmitButton() {
		// Needs both at least one photo tile and non-empty trimmed share text; for example, a
		// field holding only spaces keeps the button disabled.
		if ((noPhotosUploaded == false)
				&& (etShare.getText().toString().trim().length() > 0)) {
			btnSubmit.setEnabled(true);
		} else {
			btnSubmit.setEnabled(false);
		}
	}

	/**
	 * 返回拍照或者选择照片
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
		// Results other than RESULT_OK are ignored entirely, even for request codes the base class
		// would handle.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
				case 1:
					Bitmap image = ImagePicker.getImageFromResult(this,
							resultCode, data);
					addPhotoView(image);
					// Runs after addPhotoView because that call clears noPhotosUploaded, which
					// this check reads.
					updateSubmitButton();
					break;
				default:
					super.onActivityResult(requestCode, resultCode, data);
					break;
			}
		}
	}

	private void addPhotoView(Bitmap image) {
		View photoView = LayoutInflater.from(this).inflate(
				R.layout.add_image_large, null);
		currentImageView = (ImageView) photoView.findViewById(R.id.iv_image);
		currentImageView.setImageBitmap(image);
		deleteIconView = (IconFontView) photoView.findViewById(R.id.if_delete);
		llPhoto.addView(photoView, llPhoto.getChildCount() - 1);// 插入到最后一个子 view 之前
		// Size and margins are set after addView because the inflated view has no layout params
		// until the FlowLayout attaches them; the cast expects margin params. Each tile is 96dp
		// square with 10dp right and bottom gaps.
		photoView.getLayoutParams().width = (int) DensityUtils.dpToPx(96, this);
		photoView.getLayoutParams().height = (int) DensityUtils.dpToPx(96, this);
		((ViewGroup.MarginLayoutParams) photoView.getLayoutParams())
				.setMargins(0, 0, (int) DensityUtils.dpToPx(10, this),
						(int) DensityUtils.dpToPx(10, this));

		deleteIconView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// v is the delete icon and its parent is the tile; the tile still holds the icon
				// after removal, so the next lookup finds its image view.
				llPhoto.removeView((View) (v.getParent()));// 移除view
				ImageView deleteImg = (ImageView) ((View) v.getParent()).findViewById(
						R.id.iv_image);
				photoViews.remove(deleteImg);
				// Recomputed from the list, so deleting the last tile, local or server-loaded,
				// disables submit again.
				noPhotosUploaded = photoViews.isEmpty();
				updateSubmitButton();
			}
		});
		currentImageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ScreenUtils.showImageDialog(RedemptionActivity.this,
						(ImageView) v);
			}
		});
		photoViews.add(currentImageView);
		noPhotosUploaded = false;
	}
	/**
	 * 设置下载单据中的link点击
	 */
	private void setupDownloadLink() {
		String downloadContent = getString(R.string.download_redemption);
		String downloadLink = getString(R.string.download_redemption_link);
		// The clickable span covers the part of the message equal to the link text; e.g. link text
		// starting at index 5 with length 4 gives the span [5, 9).
		int start = downloadContent.indexOf(downloadLink);
		int end = start + downloadLink.length();
		SpannableStringBuilder style=new SpannableStringBuilder(downloadContent);
		style.setSpan(new ClickableSpan() {
			@Override
			public void updateDrawState(TextPaint ds) {
				super.updateDrawState(ds);
				ds.setColor(Color.BLUE);
				ds.setUnderlineText(false);
			}

			@Override
			public void onClick(View widget) {
				Toast.makeText(getApplicationContext(),"Clicked",Toast.LENGTH_SHORT).show();
			}
		},start,end,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		// LinkMovementMethod is what lets the ClickableSpan receive taps.
		tvDownload.setMovementMethod(LinkMovementMethod.getInstance());
		tvDownload.setText(style);
	}

	/**
	 * 获取当前订单的信息，在进入界面时就需要显示出来
	 */
	private void loadOrderMaterial() {
		MaterialUploader.fetchMaterial(this, lifecycleSubject, orderId,
				projectId, new MaterialUploader.MaterialCallback() {
			@Override
			public void onMaterialLoaded(OrderMaterial result) {
				orderVersion = result.getOrderVersion();
				// Scales the stored amount down by 10000 for display, e.g. 25000 becomes 2.5;
				// dividing by 10000 always gives a finite decimal, so divide without a scale does
				// not throw.
				redemptionAmount = result.getAmount().divide(
						BigDecimal.valueOf(10000));
				// compareTo ignores scale, so 0 and 0.00 both count as zero and fill the field
				// with the redemption-all text.
				if (redemptionAmount.compareTo(BigDecimal.ZERO) == 0) {
					etShare.setText(getString(R.string.redemption_all));
				} else {
					etShare.setText(String.valueOf(redemptionAmount));
				}
				if (result.getVouchers() != null) {
					tvImageTitle.setText(result.getVouchers().getDesc());
				}
				// Server photos are shown only when the voucher list is non-empty;
				// showUploadedFiles then clears noPhotosUploaded, so the following
				// updateSubmitButton can enable submit.
				if (result.getVouchers() != null
						&& result.getVouchers().getUploadFiles().size() > 0) {
					showUploadedFiles(result.getVouchers().getUploadFiles());
				}
				updateSubmitButton();
			}

			@Override
			public void onMaterialFailed(ErrorType errorType, String message) {
				showError(getApplicationContext(), errorType, message, false,
						null);
			}
		});
	}

	/**
	 * 后台返回已上传的图片，加载并显示。
	 */
	private void showUploadedFiles(List<UploadFile> images) {
		if (images != null && images.size() > 0) {
			for (int i=0;i<images.size();i++){
				// The first character of each stored path is dropped before the full image URL is
				// built.
				final String url = UrlBuilder.getImageUrl(images.get(i).getPath()
						.substring(1));
				Logger.d("url = " + url);
				// createPhotoView adds the tile at once and returns its empty image view; the
				// bitmap is filled in later by GlideImageLoader.
				GlideImageLoader.loadAuthBitmap(RedemptionActivity.this, url,
						createPhotoView());
			}
			// Set once after the loop, since every iteration has added a tile to photoViews.
			noPhotosUploaded = false;
		}
	}

	/**
	 * 创建一个图片框并加入图片区域，返回其中的 ImageView。
	 */
	private ImageView createPhotoView() {
		View photoView = LayoutInflater.from(this).inflate(
				R.layout.add_image_large, null);
		currentImageView = (ImageView) photoView.findViewById(R.id.iv_image);
		deleteIconView = (IconFontView) photoView.findViewById(R.id.if_delete);
		// In read-only mode the delete icon is hidden, so server photos can't be removed.
		deleteIconView.setVisibility(onlyCheck ? View.GONE : View.VISIBLE);
		llPhoto.addView(photoView, llPhoto.getChildCount() - 1);
		photoView.getLayoutParams().width = (int) DensityUtils.dpToPx(96, this);
		photoView.getLayoutParams().height = (int) DensityUtils.dpToPx(96, this);
		((ViewGroup.MarginLayoutParams) photoView.getLayoutParams())
				.setMargins(0, 0, (int) DensityUtils.dpToPx(10, this),
						(int) DensityUtils.dpToPx(10, this));

		deleteIconView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				llPhoto.removeView((View) (v.getParent()));
				ImageView deleteImg = (ImageView) ((View) v.getParent()).findViewById(
						R.id.iv_image);
				photoViews.remove(deleteImg);
				noPhotosUploaded = photoViews.isEmpty();
				updateSubmitButton();
			}
		});
		currentImageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ScreenUtils.showImageDialog(RedemptionActivity.this,
						(ImageView) v);
			}
		});
		// Unlike addPhotoView, this leaves noPhotosUploaded alone; showUploadedFiles sets it after
		// all tiles exist.
		photoViews.add(currentImageView);
		return currentImageView;
	}
	/**
	 * 全部赎回点击
	 */
	@OnClick(R.id.tv_redemption_all)
	public void onRedemptionAllClick() {
		// Toggle: selecting fills the field with the redemption-all text and locks it, while
		// deselecting clears it, which fires the text watcher and disables submit. The label shows
		// the other choice, e.g. redemption_part while all is selected.
		redemptionAllSelected = !redemptionAllSelected;
		tvRedemptionAll
				.setText(redemptionAllSelected ? getString(R.string.redemption_part)
						: getString(R.string.redemption_all));
		etShare.setEnabled(redemptionAllSelected ? false : true);
		etShare.setText(redemptionAllSelected ? getString(R.string.redemption_all)
				: "");
		// Focus with the caret at 0 puts the cursor at the start of the new text.
		etShare.requestFocus();
		etShare.setSelection(0);
	}

	@Override
	protected void initViews() {
		setToolbarTitleRes(R.string.redemption);
	}

	@Override
	protected void setPageTitle(String title) {

	}
}
