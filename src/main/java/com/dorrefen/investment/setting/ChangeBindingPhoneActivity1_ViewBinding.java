/*
 * Binds the views of ChangeBindingPhoneActivity1 in the Butter Knife manner. The constructor finds
 * each of the nine views by id inside source and stores it in the activity's matching
 * package-private field. unbind sets the same nine fields and the held target to null again.
 */
package com.dorrefen.investment.setting;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrefen.investment.R;

public class ChangeBindingPhoneActivity1_ViewBinding<T extends ChangeBindingPhoneActivity1> implements Unbinder {
	protected T target;

	@UiThread
	public ChangeBindingPhoneActivity1_ViewBinding(T target, View source) {
		this.target = target;

		// findRequiredViewAsType fails with an exception if the id is missing from the layout or
		// the view has a different type. The quoted field name identifies the binding in that
		// error.
		target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
		target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
		target.tvContact = Utils.findRequiredViewAsType(source, R.id.tv_contact, "field 'tvContact'", TextView.class);
		target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);
		target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
		target.etVerifyCode = Utils.findRequiredViewAsType(source, R.id.et_verify_code, "field 'etVerifyCode'", EditText.class);
		target.tvError = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'tvError'", TextView.class);
		target.tvGetVerifyCode = Utils.findRequiredViewAsType(source, R.id.tv_get_verify_code, "field 'tvGetVerifyCode'", TextView.class);
		target.mVoiceVerify = Utils.findRequiredViewAsType(source, R.id.ll_voice_verify, "field 'mVoiceVerify'", LinearLayout.class);
	}

	@Override
	public void unbind() {
		// Uses a local copy and returns early once target is null, so a second unbind call does
		// nothing.
		T target = this.target;
		if (target == null) {
			return;
		}

		target.tvTitle = null;
		target.tvInfo = null;
		target.tvContact = null;
		target.btnSubmit = null;
		target.llRoot = null;
		target.etVerifyCode = null;
		target.tvError = null;
		target.tvGetVerifyCode = null;
		target.mVoiceVerify = null;

		this.target = null;
	}

}
