/*
 * Shows the signed-in user's investor certification (level, proof asset type, proof expiry and
 * thumbnails of uploaded proof images), with buttons that lead to the recording entrance or to the
 * proof upload screen. Loading runs as a chain. onCreate loads the "assetsCert" data dictionary,
 * its success calls requestUserInfo, and that call's init success calls initView, which calls
 * loadProofAttachments. The dictionary has to be loaded first because initView resolves the proof
 * type name through DataDictionaryHelper. Each value shown is read fresh from
 * UserManager.getUser() on every pass, and views are looked up through a lazily filled id-to-view
 * cache.
 */
package com.dorrefen.investment.investors;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.dorrefen.investment.BaseActivity;
import com.dorrefen.investment.R;
import com.dorrefen.investment.bean.init.Init;
import com.dorrefen.investment.bean.investor.UserInvestorInfo;
import com.dorrefen.investment.bean.upload.UploadFile;
import com.dorrefen.investment.bean.user.User;
import com.dorrefen.investment.enums.ErrorType;
import com.dorrefen.investment.enums.InvestorLevel;
import com.dorrefen.investment.helper.DataDictionaryHelper;
import com.dorrefen.investment.helper.DataDictionaryHelper.DictionaryCallback;
import com.dorrefen.investment.helper.ImageUploader;
import com.dorrefen.investment.helper.InitManager;
import com.dorrefen.investment.helper.UserManager;
import com.dorrefen.investment.recording.PlayerRecordingEntranceInvstorActivity;
import com.dorrefen.investment.utils.GlideImageLoader;
import com.dorrefen.investment.utils.GlidePreviewLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * 投资者认证信息
 */
public final class InvestorCertificationInfoActivity extends BaseActivity {
    /**
     * Maps a boxed view id to the View found for it. findCachedView creates it on first use, and
     * it is kept for the life of the activity.
     */
    private HashMap viewCache;

    /**
     * Set in onCreate before the dictionary load starts. Its success begins the chain that builds
     * the page, and its failure shows the message and closes the activity.
     */
    private  DictionaryCallback dictionaryListener;

    /**
     * The static call* helpers let the anonymous callbacks and click listeners below reach this
     * activity's private methods by passing the outer instance explicitly.
     */
    public static final void callRequestUserInfo(final InvestorCertificationInfoActivity activity) {
        activity.requestUserInfo();
    }

    public static final void callInitView(final InvestorCertificationInfoActivity activity) {
        activity.initView();
    }

    public static final void callOpenRecording(final InvestorCertificationInfoActivity activity) {
        activity.openRecordingEntrance();
    }

    public static final void callOpenUploadProof(final InvestorCertificationInfoActivity activity) {
        activity.openUploadProof();
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_investor_certification_info);
        this.dictionaryListener = new DictionaryCallback() {
            public void onSuccess() {
                callRequestUserInfo(InvestorCertificationInfoActivity.this);
            }

            public void onError(String message) {
                Intrinsics.checkParameterIsNotNull(message, "message");
                Toast toast = Toast.makeText(InvestorCertificationInfoActivity.this, message, Toast.LENGTH_SHORT);
                toast.show();
                VdsAgent.showToast(toast);
                InvestorCertificationInfoActivity.this.finish();
            }
        };
        DictionaryCallback listener = this.dictionaryListener;
        // The field was assigned just above, so this Kotlin runtime throw only fires if that
        // assignment is removed or moved below it.
        if(listener == null) {
            Intrinsics.throwUninitializedPropertyAccessException("onDictionaryCompleteListener");
        }

        // The listener decides what happens next, so no page content is filled in until this load
        // reports success or failure.
        DataDictionaryHelper.loadDictionary(this, "assetsCert", false, listener);
    }

    /**
     * A failure leaves the current views unchanged because onInitFailed is empty. Only a success
     * redraws the page.
     */
    private final void requestUserInfo() {
        InitManager.fetchInitInfo(this, false, this.lifecycleSubject, new InitManager.InitCallback() {
            public void onInitFailed(ErrorType errorType, String message) {
            }

            public void onInitSuccess(Init init) {
                callInitView(InvestorCertificationInfoActivity.this);
            }
        });
    }

    /**
     * Runs on every resume, not only the first, so the page is rebuilt after coming back from the
     * recording or proof upload screens. Everything initView touches must therefore be set on each
     * pass, not just once. The first pass waits for the dictionary, whose success starts it.
     */
    protected void onResume() {
        super.onResume();
        // A non-null dataDictionaryResource means names can already be resolved by getName in
        // initView. When it is null, the pending load from onCreate starts the refresh itself.
        if (DataDictionaryHelper.dataDictionaryResource != null) {
            this.requestUserInfo();
        }
    }

    /**
     * Every getUser() and userInvestorInfo result passes a Kotlin not-null check that throws on
     * null, so this must only run once a user with investor info is present.
     */
    private final void initView() {
        TextView textView = (TextView)this.findCachedView(R.id.tv_investor_type);
        Intrinsics.checkExpressionValueIsNotNull(textView, "tv_investor_type");
        User user = UserManager.getUser();
        Intrinsics.checkExpressionValueIsNotNull(user, "UserHelper.getUser()");
        CharSequence text = user.getInvestorTypeName();
        textView.setText(text);
        // The level label set here is the text that stays shown. It is the ordinary string when
        // investorType equals ORDINARY_INVESTOR's code and the professional string for any other
        // code.
        textView = (TextView)this.findCachedView(R.id.tv_investor_type);
        Intrinsics.checkExpressionValueIsNotNull(textView, "tv_investor_type");
        user = UserManager.getUser();
        Intrinsics.checkExpressionValueIsNotNull(user, "UserHelper.getUser()");
        text = user.getInvestorType() == InvestorLevel.ORDINARY_INVESTOR.getCode()?this.getString(R.string.ordinary_investor):this.getString(R.string.professional_investor);
        textView.setText(text);
        textView = (TextView)this.findCachedView(R.id.tv_proof_type);
        Intrinsics.checkExpressionValueIsNotNull(textView, "tv_proof_type");
        user = UserManager.getUser();
        Intrinsics.checkExpressionValueIsNotNull(user, "UserHelper.getUser()");
        UserInvestorInfo investorInfo = user.getUserInvestorInfo();
        Intrinsics.checkExpressionValueIsNotNull(investorInfo, "UserHelper.getUser().userInvestorInfo");
        // Maps the stored proof asset type code to its display name through the loaded dictionary,
        // which is why the page waits for loadDictionary.
        text = DataDictionaryHelper.getName(investorInfo.getProofAssetsType());
        textView.setText(text);
        textView = (TextView)this.findCachedView(R.id.tv_proof_expire_date);
        Intrinsics.checkExpressionValueIsNotNull(textView, "tv_proof_expire_date");
        user = UserManager.getUser();
        Intrinsics.checkExpressionValueIsNotNull(user, "UserHelper.getUser()");
        investorInfo = user.getUserInvestorInfo();
        Intrinsics.checkExpressionValueIsNotNull(investorInfo, "UserHelper.getUser().userInvestorInfo");
        text = investorInfo.getProofAssetsExpiryDate();
        textView.setText(text);
        user = UserManager.getUser();
        Intrinsics.checkExpressionValueIsNotNull(user, "UserHelper.getUser()");
        UserInvestorInfo proofInfo = user.getUserInvestorInfo();
        Intrinsics.checkExpressionValueIsNotNull(proofInfo, "UserHelper.getUser().userInvestorInfo");
        TextView expireView;
        // Both branches set the date colour and the warning visibility. A page redrawn after the
        // proof stops being expired therefore loses the orange colour and the warning instead of
        // keeping them from the earlier pass.
        if(proofInfo.getIsProofExpire()) {
            ((TextView)this.findCachedView(R.id.tv_proof_expire_date)).setTextColor(ContextCompat.getColor(this, R.color.title_orange));
            expireView = (TextView)this.findCachedView(R.id.tv_proof_expire_text);
            Intrinsics.checkExpressionValueIsNotNull(expireView, "tv_proof_expire_text");
            expireView.setVisibility(View.VISIBLE);
        } else {
            user = UserManager.getUser();
            Intrinsics.checkExpressionValueIsNotNull(user, "UserHelper.getUser()");
            proofInfo = user.getUserInvestorInfo();
            Intrinsics.checkExpressionValueIsNotNull(proofInfo, "UserHelper.getUser().userInvestorInfo");
            // A proof marked forever has its raw expiry date replaced by the forever text. A proof
            // that is neither expired nor forever keeps the date set above.
            if(proofInfo.isProofAssetsForever()) {
                expireView = (TextView)this.findCachedView(R.id.tv_proof_expire_date);
                Intrinsics.checkExpressionValueIsNotNull(expireView, "tv_proof_expire_date");
                text = this.getString(R.string.investor_forever_expired);
                expireView.setText(text);
            }

            ((TextView)this.findCachedView(R.id.tv_proof_expire_date)).setTextColor(ContextCompat.getColor(this, R.color.text_grey));
            expireView = (TextView)this.findCachedView(R.id.tv_proof_expire_text);
            Intrinsics.checkExpressionValueIsNotNull(expireView, "tv_proof_expire_text");
            expireView.setVisibility(View.GONE);
        }

        this.loadProofAttachments();
        user = UserManager.getUser();
        Intrinsics.checkExpressionValueIsNotNull(user, "UserHelper.getUser()");
        // btn_one is made visible on every pass before the branches below adjust it. btn_two's
        // visibility is set explicitly in both level branches.
        Button button;
        ((Button)this.findCachedView(R.id.btn_one)).setVisibility(View.VISIBLE);
        // Ordinary investors get two buttons: btn_one labelled as change and btn_two labelled as
        // proof update. Every other level gets only btn_one, labelled as proof update.
        if(user.getInvestorType() == InvestorLevel.ORDINARY_INVESTOR.getCode()) {
            button = (Button)this.findCachedView(R.id.btn_one);
            Intrinsics.checkExpressionValueIsNotNull(button, "btn_one");
            text = this.getString(R.string.investor_change);
            button.setText(text);
            button = (Button)this.findCachedView(R.id.btn_two);
            Intrinsics.checkExpressionValueIsNotNull(button, "btn_two");
            text = this.getString(R.string.investor_proof_update);
            button.setText(text);
            button = (Button)this.findCachedView(R.id.btn_two);
            Intrinsics.checkExpressionValueIsNotNull(button, "btn_two");
            button.setVisibility(View.VISIBLE);
        } else {
            button = (Button)this.findCachedView(R.id.btn_one);
            Intrinsics.checkExpressionValueIsNotNull(button, "btn_one");
            text = this.getString(R.string.investor_proof_update);
            button.setText(text);
            button = (Button)this.findCachedView(R.id.btn_two);
            Intrinsics.checkExpressionValueIsNotNull(button, "btn_two");
            button.setVisibility(View.GONE);
        }

        user = UserManager.getUser();
        Intrinsics.checkExpressionValueIsNotNull(user, "UserHelper.getUser()");
        // This check runs after the level branch, so non-personal customers see neither button
        // whatever their level.
        if(!user.isPersonalCusotmer()) {
            button = (Button)this.findCachedView(R.id.btn_one);
            Intrinsics.checkExpressionValueIsNotNull(button, "btn_one");
            button.setVisibility(View.GONE);
            button = (Button)this.findCachedView(R.id.btn_two);
            Intrinsics.checkExpressionValueIsNotNull(button, "btn_two");
            button.setVisibility(View.GONE);
        }

        ((Button)this.findCachedView(R.id.btn_one)).setOnClickListener(new View.OnClickListener() {
            // btn_one routes by its current label. If the label equals the investor_change string
            // it opens the recording entrance, otherwise the proof upload screen, so changing
            // those label assignments changes the action. Each pass replaces the previous
            // listener.
            @Instrumented
            public final void onClick(View view) {
                VdsAgent.onClick(this, view);
                Button button = (Button)InvestorCertificationInfoActivity.this.findCachedView(R.id.btn_one);
                Intrinsics.checkExpressionValueIsNotNull(button, "btn_one");
                if(Intrinsics.areEqual(button.getText(), InvestorCertificationInfoActivity.this.getString(R.string.investor_change))) {
                    callOpenRecording(InvestorCertificationInfoActivity.this);
                } else {
                    callOpenUploadProof(InvestorCertificationInfoActivity.this);
                }

            }
        });
        ((Button)this.findCachedView(R.id.btn_two)).setOnClickListener(new View.OnClickListener() {
            // btn_two only opens the proof upload screen and is only made visible for ordinary
            // investors.
            @Instrumented
            public final void onClick(View v) {
                VdsAgent.onClick(this, v);
                callOpenUploadProof(InvestorCertificationInfoActivity.this);
            }
        });
    }

    /**
     * Splits the user's attachments into asset proofs (category "assets_cert") and experience
     * proofs (category "investment_experience"). Attachments of any other category are not shown.
     * Each list then becomes a row of thumbnails, and tapping one opens a preview of its whole
     * row.
     */
    private final void loadProofAttachments() {
        // The lists are held in Ref.ObjectRef boxes so the click listeners below can capture them.
        // A listener reads its list when tapped, after the loops have filled it.
        Ref.ObjectRef assertsProofList = new Ref.ObjectRef();
        assertsProofList.element = new ArrayList();
        Ref.ObjectRef experienceProofList = new Ref.ObjectRef();
        experienceProofList.element = new ArrayList();
        User user = UserManager.getUser();
        Intrinsics.checkExpressionValueIsNotNull(user, "UserHelper.getUser()");
        UserInvestorInfo investorInfo = user.getUserInvestorInfo();
        Intrinsics.checkExpressionValueIsNotNull(investorInfo, "UserHelper.getUser().userInvestorInfo");
        List attachments = investorInfo.getAttachments();
        Intrinsics.checkExpressionValueIsNotNull(attachments, "UserHelper.getUser().userInvestorInfo.attachments");
        Iterator iterator = attachments.iterator();

        while(iterator.hasNext()) {
            UploadFile it = (UploadFile)iterator.next();
            Intrinsics.checkExpressionValueIsNotNull(it, "it");
            if(Intrinsics.areEqual(it.getCategoryName(), "assets_cert")) {
                ((ArrayList)assertsProofList.element).add(it);
            } else if(Intrinsics.areEqual(it.getCategoryName(), "investment_experience")) {
                ((ArrayList)experienceProofList.element).add(it);
            }
        }

        // Only the experience section is hidden when its list is empty. The asset container is
        // merely emptied, so with no asset proofs it stays visible with no images.
        LinearLayout experienceLayout = (LinearLayout)this.findCachedView(R.id.ll_experience_proof);
        Intrinsics.checkExpressionValueIsNotNull(experienceLayout, "ll_experience_proof");
        int visibility;
        if(((ArrayList)experienceProofList.element).isEmpty()) {
            visibility = View.GONE;
        } else {
            visibility = View.VISIBLE;
        }

        experienceLayout.setVisibility(visibility);
        // One params object is shared by every thumbnail. The dimension resources override the -2
        // wrap-content sizes, giving squares of investor_submit_image_size with a right gap of
        // xxxsmall_margin.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, -2);
        params.rightMargin = this.getResources().getDimensionPixelOffset(R.dimen.xxxsmall_margin);
        params.width = this.getResources().getDimensionPixelOffset(R.dimen.investor_submit_image_size);
        params.height = this.getResources().getDimensionPixelOffset(R.dimen.investor_submit_image_size);
        ((LinearLayout)this.findCachedView(R.id.asserts_container)).removeAllViews();
        // The container was cleared just before this, so redraws from onResume do not stack
        // duplicate thumbnails.
        int assertsCount = ((ArrayList)assertsProofList.element).size();

        ImageView imageView;
        for(int i = 0; i < assertsCount; ++i) {
            imageView = new ImageView(this);
            // position is copied into a final local so each listener keeps its own index. With
            // three asset proofs, tapping the second opens a preview of all three URLs starting at
            // index 1.
            final int position = i;
            imageView.setOnClickListener(new View.OnClickListener() {
                @Instrumented
                public final void onClick(View view) {
                    VdsAgent.onClick(this, view);
                    GlidePreviewLoader.showPreviewDialog(InvestorCertificationInfoActivity.this.getSupportFragmentManager(),
                            ImageUploader.buildImageUrls((ArrayList)assertsProofList.element), position);
                }
            });
            Object proofFile = ((ArrayList)assertsProofList.element).get(i);
            Intrinsics.checkExpressionValueIsNotNull(proofFile, "assertsProofList[i]");
            // The stored path is turned into a loadable URL before Glide fills the view.
            String imageUrl = ImageUploader.buildImageUrl(((UploadFile)proofFile).getPath());
            GlideImageLoader.loadImageSimple(this, imageUrl, imageView);
            ((LinearLayout)this.findCachedView(R.id.asserts_container)).addView(imageView, params);
        }

        ((LinearLayout)this.findCachedView(R.id.experience_container)).removeAllViews();
        // Same steps as the asset row, using the experience list and the experience container,
        // which was also cleared first.
        int experienceCount = ((ArrayList)experienceProofList.element).size();

        for(int i = 0; i < experienceCount; ++i) {
            imageView = new ImageView(this);
            final int position = i;
            imageView.setOnClickListener(new View.OnClickListener() {
                @Instrumented
                public final void onClick(View view) {
                    VdsAgent.onClick(this, view);
                    GlidePreviewLoader.showPreviewDialog(InvestorCertificationInfoActivity.this.getSupportFragmentManager(),
                            ImageUploader.buildImageUrls((ArrayList)experienceProofList.element), position);
                }
            });
            Object proofFile = ((ArrayList)experienceProofList.element).get(i);
            Intrinsics.checkExpressionValueIsNotNull(proofFile, "experienceProofList[i]");
            String imageUrl = ImageUploader.buildImageUrl(((UploadFile)proofFile).getPath());
            GlideImageLoader.loadImageSimple(this, imageUrl, imageView);
            ((LinearLayout)this.findCachedView(R.id.experience_container)).addView(imageView, params);
        }

    }

    /**
     * Started without extras. When the user comes back, onResume redraws the page.
     */
    private final void openRecordingEntrance() {
        Intent intent = new Intent(this, PlayerRecordingEntranceInvstorActivity.class);
        this.startActivity(intent);
    }

    /**
     * Opens the upload screen in update mode. The investor_type extra is "ordinary_type" when the
     * user's level code equals ORDINARY_INVESTOR's and "professional_type" for every other code.
     */
    private final void openUploadProof() {
        User user = UserManager.getUser();
        Intrinsics.checkExpressionValueIsNotNull(user, "UserHelper.getUser()");
        Intent intent;
        String investorType;
        if(user.getInvestorType() == InvestorLevel.ORDINARY_INVESTOR.getCode()) {
            investorType = "ordinary_type";
            intent = new Intent(this, InvestorUploadProofActivity.class);
            intent.putExtra("isUpdate", true);
            intent.putExtra("investor_type", investorType);
            this.startActivity(intent);
        } else {
            investorType = "professional_type";
            intent = new Intent(this, InvestorUploadProofActivity.class);
            intent.putExtra("isUpdate", true);
            intent.putExtra("investor_type", investorType);
            this.startActivity(intent);
        }
    }

    protected void initViews() {
        // The not-null check throws if the base class has not provided toolbarTitle. Otherwise the
        // title comes from resources.
        Intrinsics.checkExpressionValueIsNotNull(this.toolbarTitle, "toolbarTitle");
        this.toolbarTitle.setText(this.getString(R.string.investor_certification_title));
    }

    protected void setPageTitle(String title) {
    }

    /**
     * Searches the layout only when the cache has no non-null entry for the id. A view that is not
     * found is stored as null and searched again on the next call. setContentView must have run
     * before the first call.
     */
    public View findCachedView(int id) {
        if(this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View)this.viewCache.get(Integer.valueOf(id));
        if(view == null) {
            view = this.findViewById(id);
            this.viewCache.put(Integer.valueOf(id), view);
        }

        return view;
    }

}
