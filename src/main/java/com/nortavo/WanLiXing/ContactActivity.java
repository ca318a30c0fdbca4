/*
 * Shows one contact passed in the launching intent's extras under "contact", filling the name,
 * address, other info and phone fields and putting the name in the top bar. Tapping the phone
 * field opens the dialer with that number filled in, or shows a toast when the number is an empty
 * string.
 */
package com.nortavo.WanLiXing;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.nortavo.WanLiXing.bean.Contact;

/**
 * @{ # 介绍界面
 *
 * }@
 */
public class ContactActivity extends PublicActivity {
    Contact contact;
    // 动态
    TextView contactAddress, contactName, contactOther, contactPhone, topBarTextView;

    @Override
    public int getContentView() {
        return R.layout.activity_contact;
    }

    @Override
    public void onCreate() {
        /** 加载传递参数 **/
        Bundle bundle = getIntent().getExtras();
        // Without extras there is no contact to show, so the screen closes before any view is
        // touched.
        if (bundle == null) {
            finish();
            return;
        }
        /** 初始化对象 **/
        topBarTextView = (TextView) findViewById(R.id.textview_topBar);
        contactAddress = (TextView) findViewById(R.id.textview_contact_address);
        contactName = (TextView) findViewById(R.id.textview_contact_name);
        contactOther = (TextView) findViewById(R.id.textview_contact_info);
        contactPhone = (TextView) findViewById(R.id.textview_contact_phone);
        // The contact read here is kept in the field because callPhone reads it again later, on
        // each tap.
        contact = (Contact) bundle.getSerializable("contact");
        topBarTextView.setText(contact.getContactName());
        contactAddress.setText(contact.getContactAddress());
        contactName.setText(contact.getContactName());
        contactOther.setText(contact.getOther());
        contactPhone.setText(contact.getContactPhone());
        // Phone clicks go through callPhone, which reads the stored contact, so contact is set
        // before this listener is attached.
        contactPhone.setOnClickListener(onClickListener);
        // 标题栏
        breakTopBarClick();
    }

    View.OnClickListener onClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            callPhone();
        }
    };

    /**
     * @{# 拨打电话
     * }@
     */
    private void callPhone() {
        String tel = contact.getContactPhone();
        if (tel.equals("")) {
            Toast.makeText(getApplicationContext(), "号码为空", Toast.LENGTH_LONG).show();
        } else {
            // ACTION_DIAL opens the dialer with the tel: number filled in rather than placing the
            // call itself.
            Uri uri = Uri.parse("tel:" + tel);
            Intent it = new Intent(Intent.ACTION_DIAL, uri);
            startActivity(it);
        }
    }
}
