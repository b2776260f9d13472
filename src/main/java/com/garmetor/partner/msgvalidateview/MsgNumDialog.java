/*
 * Shows a bottom-anchored, full-width dialog around a GridMsgView for typing a message number.
 * Callers chain the setters to register listeners before showing. onCreateDialog inflates the
 * layout and wires the close button, the send button and the grid's change and completion
 * callbacks to those listeners. Message text set before the views exist is stored and applied once
 * they are created.
 */
package com.garmetor.partner.msgvalidateview;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentTransaction;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

public class MsgNumDialog extends DialogFragment {
	private GridMsgView gridView;
	private ImageView closeView;
	private TextView messageView;
	private TextView sendView;
	private boolean autoDismiss;
	/**
	 * Keeps text passed to setMessage so onCreateDialog can apply it if the views did not exist
	 * yet.
	 */
	private String message;
	DialogInterface.OnDismissListener dismissListener;
	OnCompleteListener completeListener;
	OnSendListener sendListener;
	OnChangedListener changedListener;

	/**
	 * Returns null until onCreateDialog has run, and the same holds for getSendView.
	 */
	public GridMsgView getGridView() {
		return gridView;
	}

	public TextView getSendView() {
		return sendView;
	}

	public static interface OnCompleteListener {
		void onComplete(String msgNum);
	}

	public static interface OnSendListener {
		void onSend();
	}

	public static interface OnChangedListener {
		void onChanged();
	}

	/**
	 * Each setter returns this so calls can be chained before show, and a null listener is skipped
	 * when its event fires.
	 */
	public MsgNumDialog setOnDismissListener(
			DialogInterface.OnDismissListener dismissListener) {
		this.dismissListener = dismissListener;
		return this;
	}

	public MsgNumDialog setOnChangedListener(OnChangedListener changedListener) {
		this.changedListener = changedListener;
		return this;
	}

	public MsgNumDialog setOnCompleteListener(OnCompleteListener completeListener) {
		this.completeListener = completeListener;
		return this;
	}

	public MsgNumDialog setOnSendListener(OnSendListener sendListener) {
		this.sendListener = sendListener;
		return this;
	}

	public void setAutoDismiss(boolean autoDismiss) {
		this.autoDismiss = autoDismiss;
	}

	public void show(Activity activity) {
		FragmentTransaction ft = activity.getFragmentManager()
				.beginTransaction();
		ft.add(this, "");
		// Unlike plain commit, this does not throw if the activity has already saved its state,
		// but the add can then be lost on restore.
		ft.commitAllowingStateLoss();
		ft.show(this);
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		View outerView = getActivity().getLayoutInflater().inflate(R.layout.popup_msgnum,
				null);

		Dialog dialog = new Dialog(getActivity(),R.style.AlertDialogStyle );
		dialog.setContentView(outerView);
		gridView = (GridMsgView) outerView.findViewById(R.id.pswView);
		closeView = (ImageView) outerView.findViewById(R.id.iv_close);
		messageView = (TextView) outerView.findViewById(R.id.tvMsg);
		sendView = (TextView) outerView.findViewById(R.id.tvSendMsg);

		// Applies text stored by a setMessage call made before the views were inflated.
		if (!TextUtils.isEmpty(message)) {
			setMessage(message);
		}

		sendView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				if (sendListener != null) {
					sendListener.onSend();
				}
			}
		});

		closeView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				dismiss();
			}
		});

		// The change callback does not pass the text on, so a listener that needs it must read it
		// through getGridView.
		gridView.setOnMsgNumChangedListener(new GridMsgView.OnMsgNumChangedListener() {

			@Override
			public void onTextChanged(String msgNum) {
				if (changedListener != null) {
					changedListener.onChanged();
				}
			}

			@Override
			public void onInputComplete(String msgNum) {
				if (completeListener != null) {
					// Passes the grid's current value rather than the callback's argument.
					completeListener.onComplete(gridView.getMsgNum());
				}
				// The dialog closes on completion only while the flag is off
				if (!autoDismiss) {
					dismiss();
				}
			}
		});
		return dialog;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		// Lets the fragment finish its own dismiss handling before the external listener is told.
		super.onDismiss(dialog);
		if (dismissListener != null) {
			dismissListener.onDismiss(dialog);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Clicks the grid 500 ms after every resume, so this runs again each time the dialog
		// returns to the foreground.
		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {
				if (gridView != null) {
					gridView.performClick();
				}
			}
		}, 500);
	}

	@Override
	public void onStart() {
		super.onStart();
		Window dialogWindow = getDialog().getWindow();
		// Colour 0 is fully transparent, so only the inflated layout's own background is drawn.
		dialogWindow.setBackgroundDrawable(new ColorDrawable(0));
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		lp.gravity = Gravity.BOTTOM;
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		dialogWindow.setAttributes(lp);
	}

	/**
	 * Does nothing before onCreateDialog, and unlike setMessage it does not store the text for
	 * later.
	 */
	public void showError(String text) {
		if (messageView != null) {
			messageView.setText(text);
			messageView.setTextColor(Color.parseColor("#FF3E4A"));
		}
	}

	public void setMessage(String msg) {
		this.message = msg;
		if (messageView != null) {
			messageView.setText(msg);
			// Resets the colour to grey, which undoes the red set by showError.
			messageView.setTextColor(Color.parseColor("#4d4d4d"));
		}
	}
}
