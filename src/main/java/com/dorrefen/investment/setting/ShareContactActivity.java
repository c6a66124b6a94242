/*
 * Lists the device's contacts and lets the user text a share message to any of them. onCreate
 * reads the message from the "content" extra and asks for permission to read contacts. Only after
 * a grant does loadContacts fill the contacts list and initView hand that same list to a
 * ShareContactAdapter. Invite taps from the adapter come back here and open an SMS composer. On
 * denial a dialog explains the refusal, and no adapter is ever attached, so no contacts appear.
 */
package com.dorrefen.investment.setting;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import rx.Subscriber;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.dorrefen.investment.BaseActivity;
import com.dorrefen.investment.R;
import com.dorrefen.investment.bean.user.UserContact;
import com.dorrefen.investment.widget.ListDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class ShareContactActivity extends BaseActivity {

    /**
     * Filled by loadContacts and shared by reference with the adapter, so click positions index
     * straight into it.
     */
    private List<UserContact> contacts;
    /**
     * Body placed in every SMS; null when the starting intent carries no "content" extra.
     */
    private String shareContent;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private ShareContactAdapter adapter;
    private RxPermissions rxPermissions;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_contact);
        ButterKnife.bind(this);
        shareContent = getIntent().getStringExtra("content");
        // Created once per activity instance so the permission request below has a helper to use.
        if (rxPermissions == null) {
            rxPermissions = new RxPermissions(this);
        }
        requestContacts();
    }

    private void requestContacts() {
        // The result arrives later as one Boolean through onNext; no contacts are read until then.
        rxPermissions.request(Manifest.permission.READ_CONTACTS)
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Object granted) {
                        // The raw Subscriber delivers Object, so the value is cast back to the
                        // Boolean the permission request emits.
                        onPermissionResult((Boolean) granted);
                    }

                    public void onPermissionResult(Boolean granted) {
                        if (granted) {
                            // Contacts must be loaded before initView, because the adapter is
                            // built from the contacts field and would otherwise receive null.
                            loadContacts();
                            initView();
                        } else {
                            //申请失败可以继续做对应的处理
                            AlertDialog.Builder builder = new AlertDialog.Builder(ShareContactActivity.this)
                                    .setTitle(getResources().getString(R.string.read_contact_deny_title))
                                    .setMessage(getResources().getString(R.string.read_contact_permission_deny_content))
                                    .setPositiveButton(getResources().getString(R.string.understand), null);
                            // The dialog has one acknowledging button with no listener, so
                            // pressing it only dismisses the dialog.
                            AlertDialog alertDialog = builder.show();
                            VdsAgent.showAlertDialogBuilder(builder,alertDialog);
                        }
                    }
                });
    }

    private void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new ListDividerItemDecoration(this, 1));
        adapter = new ShareContactAdapter(this,contacts);
        recyclerView.setAdapter(adapter);
        adapter.setItemClickListener(new ShareContactAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SENDTO);
                intent.putExtra("sms_body",shareContent);
                // Builds an "smsto:" URI from the tapped contact's stripped number. Together with
                // ACTION_SENDTO this opens an SMS composer addressed to that number, with sms_body
                // prefilled from shareContent.
                intent.setData(Uri.parse(String.format("smsto:%s",contacts.get(position).getPhone())));
                startActivity(intent);
            }
        });
    }

    private void loadContacts() {
        contacts = new ArrayList<>();
        ContentResolver contentResolver = getContentResolver();
        // Asks for every column of every contact, ordered by the provider's sort_key column.
        Cursor cursor = contentResolver.query(ContactsContract.Contacts.CONTENT_URI, null, null, null, "sort_key");
        while (cursor.moveToNext()) {
            UserContact contact = new UserContact();
            //取出联系人名字
            int nameFieldColumnIndex=cursor.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME);
            contact.setName( cursor.getString(nameFieldColumnIndex));
            //取出电话号码
            String ContactId=cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
            // One extra query per contact for its phone rows, matched on the contact's id.
            Cursor phone = contentResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=" + ContactId, null, null);
            while (phone.moveToNext()) {
                String phoneNumber = phone.getString(phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                // Hyphens and spaces are removed, so "123-456 7890" becomes "1234567890". Each
                // phone row overwrites the previous one, so a contact keeps only its last number,
                // and a contact with no rows keeps no phone.
                contact.setPhone(phoneNumber.replace("-", "").replace(" ", ""));
            }
            phone.close();
            // Contacts are added whether or not any number was found.
            contacts.add(contact);
        }
        cursor.close();
    }

    @Override
    protected void initViews() {
        // Only sets the toolbar text; list setup waits for the permission result.
        toolbarTitle.setText(R.string.share_contact);
    }

    @Override
    protected void setPageTitle(String title) {

    }
}
