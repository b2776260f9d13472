/*
 * Builds, configures and shows modal dialogs, either from inflated layouts or through the
 * AppCompat AlertDialog builder. They cover tips, single and two-button confirmations, a result
 * screen, a copy-link prompt, an image popup, a phone-dial prompt and loading indicators. Most
 * show methods follow one path: create a styled Dialog, inflate a layout through the Activity's
 * inflater, hide the title row or optional parts when their text or listener is empty, and
 * optionally parse the message as HTML. They then wire buttons to dismiss before calling back, fix
 * cancelability, and show only if canShowDialog agrees. Thin overloads fill in defaults and
 * delegate; the class keeps no fields, and the methods that return a Dialog without showing it
 * leave show and dismiss to the caller.
 */
package com.oblabex.partner.base.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.oblabex.partner.base.R;
import com.oblabex.partner.base.session.ToastUtils;
import com.garmetor.partner.util.ScreenUtil;

public class AlertDialogs {

    /**
     * Shows a non-cancelable result dialog with an icon, a title, a message and one button. An
     * icon of 0 keeps whatever image the layout declares, and a null or empty sureButtonText keeps
     * the layout's label; the title is set even when null. The context is cast to Activity, so
     * passing a non-Activity context throws ClassCastException.
     */
    public static void showResultDialog(final Context context, CharSequence tittle, CharSequence msg, CharSequence sureButtonText, int icon, final View.OnClickListener listener) {
        final Dialog dialog = new Dialog(context, R.style.AlertDialogStyle);
        View lay = ((Activity) context).getLayoutInflater().inflate(R.layout.dialog_result, null);
        ImageView iv_icon = (ImageView) lay.findViewById(R.id.iv_icon);
        TextView tv_title = (TextView) lay.findViewById(R.id.tv_title);
        TextView tv_msg = (TextView) lay.findViewById(R.id.tv_msg);
        Button btn_sure = (Button) lay.findViewById(R.id.btn_sure);

        if (icon != 0)
            iv_icon.setImageResource(icon);
        tv_title.setText(tittle);
        tv_msg.setText(msg);
        if (!TextUtils.isEmpty(sureButtonText)) {
            btn_sure.setText(sureButtonText);
        }
        // Dismiss runs before the listener, so the dialog is already closed when the callback
        // fires and the callback can open another dialog without stacking on this one.
        btn_sure.setOnClickListener(v -> {
            dialog.dismiss();
            if (listener != null) {
                listener.onClick(v);
            }
        });

        dialog.setContentView(lay);
        // With setCancelable(false), neither the back key nor an outside touch closes it, so the
        // button is the only exit and the listener is the only exit callback.
        dialog.setCancelable(false);
        if (canShowDialog(dialog))
            dialog.show();
    }

    /**
     * Two-button dialog with an extra condition line under the message. An empty title hides the
     * whole ll_title row, an empty msg leaves tv_msg as the layout has it, an empty condition
     * hides tv_condition, and an empty cancelStr hides the cancel button so it works as a
     * single-button dialog. The confirm button is always shown.
     */
    public static void showConfirmOrCancelConditionDialog(final Context context, CharSequence title, CharSequence msg,
                                                          CharSequence condition, boolean isCancelable, final String confirmStr, final View.OnClickListener confirmListener,
                                                          String cancelStr, final View.OnClickListener cancelListener, final boolean isHtml) {
        final Dialog dialog = new Dialog(context, R.style.AlertDialogStyle);
        View lay = ((Activity) context).getLayoutInflater().inflate(R.layout.dialog_confirm_or_cancel_sv_condition, null);
        if (TextUtils.isEmpty(title)) {
            lay.findViewById(R.id.ll_title).setVisibility(View.GONE);
        } else {
            TextView textView = (TextView) lay.findViewById(R.id.tv_title);
            textView.setText(title);
        }
        if (!TextUtils.isEmpty(msg)) {
            TextView textView = (TextView) lay.findViewById(R.id.tv_msg);
            // From API 24 the two-argument fromHtml with FROM_HTML_MODE_LEGACY is used, because
            // the single-argument form is deprecated there; both give legacy parsing, so the
            // output matches across versions.
            if (isHtml) {
                CharSequence charSequence;
                if (Build.VERSION.SDK_INT >= 24) {
                    charSequence = Html.fromHtml(msg.toString(), Html.FROM_HTML_MODE_LEGACY);
                } else {
                    charSequence = Html.fromHtml(msg.toString());
                }

                textView.setText(charSequence);
            } else {
                textView.setText(msg);
            }
            // The length check counts characters of the raw msg, tags included when isHtml is
            // true: a 31-character message is left-aligned, while one of 30 keeps the layout's
            // gravity.
            if (msg.length() > 30) {//文字较长时左对齐
                textView.setGravity(Gravity.LEFT);
            }
        }

        final TextView conditionTextView = (TextView) lay.findViewById(R.id.tv_condition);
        // Setting visibility in both branches keeps the condition line's state explicit whatever
        // the layout's default is.
        if (!TextUtils.isEmpty(condition)) {
            conditionTextView.setVisibility(View.VISIBLE);
            conditionTextView.setText(condition);
        } else {
            conditionTextView.setVisibility(View.GONE);
        }

        Button btn_sure = (Button) lay.findViewById(R.id.btn_confirm);
        // confirmStr is applied as given, so a null value leaves the confirm button with an empty
        // label.
        btn_sure.setText(confirmStr);
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (confirmListener != null) {
                    confirmListener.onClick(v);
                }
            }
        });
        Button btn_cancel = (Button) lay.findViewById(R.id.btn_cancel);
        // The cancel listener is attached only when the button is visible; otherwise
        // cancelListener is ignored.
        if (TextUtils.isEmpty(cancelStr)) {
            btn_cancel.setVisibility(View.GONE);
        } else {
            btn_cancel.setText(cancelStr);
            btn_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    if (cancelListener != null) {
                        cancelListener.onClick(v);
                    }
                }
            });
        }

        dialog.setContentView(lay);
        // When isCancelable is true, closing by the back key calls neither listener, since only
        // the buttons carry callbacks.
        dialog.setCancelable(isCancelable);
        if (canShowDialog(dialog))
            dialog.show();
    }

    /**
     * 大字显示
     *
     * @param context           perhaps is activity
     * @param title             title
     * @param msg               msg
     * @param isCancelable      点击外部可取消
     * @param confirmStr        确定
     * @param confirmListener   监听
     * @param cancelStr         取消
     * @param cancelListener    监听
     */
    public static void showConfirmOrCancelSvDialog(final Context context, CharSequence title, CharSequence msg, boolean isCancelable, final String confirmStr, final View.OnClickListener confirmListener,
                                                   String cancelStr, final View.OnClickListener cancelListener, final boolean isHtml) {
        // Same flow as the condition variant but inflates dialog_confirm_or_cancel_sv and has no
        // condition line; the title, message, button and cancelability rules are identical.
        final Dialog dialog = new Dialog(context, R.style.AlertDialogStyle);
        View lay = ((Activity) context).getLayoutInflater().inflate(R.layout.dialog_confirm_or_cancel_sv, null);
        if (TextUtils.isEmpty(title)) {
            lay.findViewById(R.id.ll_title).setVisibility(View.GONE);
        } else {
            TextView textView = (TextView) lay.findViewById(R.id.tv_title);
            textView.setText(title);
        }
        if (!TextUtils.isEmpty(msg)) {
            TextView textView = (TextView) lay.findViewById(R.id.tv_msg);
            if (isHtml) {
                CharSequence charSequence;
                if (Build.VERSION.SDK_INT >= 24) {
                    charSequence = Html.fromHtml(msg.toString(), Html.FROM_HTML_MODE_LEGACY);
                } else {
                    charSequence = Html.fromHtml(msg.toString());
                }
                textView.setText(charSequence);
            } else {
                textView.setText(msg);
            }
            if (msg.length() > 30) {//文字较长时左对齐
                textView.setGravity(Gravity.LEFT);
            }
        }
        Button btn_sure = (Button) lay.findViewById(R.id.btn_confirm);
        btn_sure.setText(confirmStr);
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (confirmListener != null) {
                    confirmListener.onClick(v);
                }
            }
        });
        Button btn_cancel = (Button) lay.findViewById(R.id.btn_cancel);
        if (TextUtils.isEmpty(cancelStr)) {
            btn_cancel.setVisibility(View.GONE);
        } else {
            btn_cancel.setText(cancelStr);
            btn_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    if (cancelListener != null) {
                        cancelListener.onClick(v);
                    }
                }
            });
        }

        dialog.setContentView(lay);
        dialog.setCancelable(isCancelable);
        if (canShowDialog(dialog))
            dialog.show();
    }

    /**
     * 选择退房方式对话框，监听为空时隐藏对应选项
     *
     * @param context         上下文对象
     */
    public static void showRoomOutMethodDialog(Context context, View.OnClickListener gzListener, View.OnClickListener tzListener) {
        // Offers up to two choices, each backed by its own listener. A null listener hides that
        // option's row, so passing both null leaves only the cancel button.
        final Dialog dialog = new Dialog(context, R.style.AlertDialogStyle);
        View dialogLayout = LayoutInflater.from(context).inflate(R.layout.dialog_select_roomout_method, null);
        Button btnCancel = (Button) dialogLayout.findViewById(R.id.btn_cancel);
        // The content view and the two cancel flags set here are set again near the end, and those
        // later values are the ones in force when the dialog is shown.
        dialog.setContentView(dialogLayout);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);

        RelativeLayout layoutGZ = (RelativeLayout) dialogLayout.findViewById(R.id.layout_method_gz);
        RelativeLayout layoutTZ = (RelativeLayout) dialogLayout.findViewById(R.id.layout_method_jz);
        if (gzListener == null) {
            layoutGZ.setVisibility(View.GONE);
        } else {
            layoutGZ.setVisibility(View.VISIBLE);
            layoutGZ.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Here the listener runs before dismiss, the reverse of the other dialogs, so
                    // if the listener throws, the dialog stays open.
                    gzListener.onClick(view);
                    dialog.dismiss();
                }
            });
        }
        if (tzListener == null) {
            layoutTZ.setVisibility(View.GONE);
        } else {
            layoutTZ.setVisibility(View.VISIBLE);
            layoutTZ.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    tzListener.onClick(view);
                    dialog.dismiss();
                }
            });
        }

        // Cancel closes the dialog with no callback.
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        // These final settings are the ones in force at show(): outside touches and the back key
        // are ignored, so only the visible options and the cancel button close the dialog.
        dialog.setContentView(dialogLayout);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        if (canShowDialog(dialog)) {
            dialog.show();
        }
    }

    /**
     * 默认提示
     */
    public static void showTipDefaultTitle(Context context, CharSequence tittle, CharSequence msg, String sureButtonText) {
        // An empty title is replaced by a fixed default literal, so the title row is always
        // visible here. No listener is attached, and the message is parsed as HTML through
        // showTipWithListener.
        showTipWithListener(context,
                TextUtils.isEmpty(tittle) ? "提示" : tittle,
                msg,
                sureButtonText,
                null
        );
    }


    public static void showTipWithListener(Context context, CharSequence tittle, CharSequence msg, String sureButtonText, View.OnClickListener listener) {
        // Fixes isHtml to true, so plain text containing characters such as < or & is read as
        // markup.
        showTipDialog(context, tittle, msg, sureButtonText, listener, true);
    }

    /**
     * 温馨提示消息,带一个listener ; 展示传过来的 msg
     */
    public static void showTipDialog(final Context context, CharSequence title, CharSequence msg, String sureButtonText, final View.OnClickListener listener, final boolean isHtml) {
        // Tip dialog with one confirm button. The back key closes it but outside touches do not,
        // and a back-key close skips the listener. Unlike the confirm variants, a long message
        // keeps the layout's gravity. The label is set directly, so a null sureButtonText leaves
        // the button blank.
        final Dialog dialog = new Dialog(context, R.style.AlertDialogStyle);
        View lay = ((Activity) context).getLayoutInflater().inflate(R.layout.dialog_tips, null);
        if (TextUtils.isEmpty(title)) {
            lay.findViewById(R.id.ll_title).setVisibility(View.GONE);
        } else {
            TextView textView = (TextView) lay.findViewById(R.id.tv_title);
            textView.setText(title);
        }
        if (!TextUtils.isEmpty(msg)) {
            TextView textView = (TextView) lay.findViewById(R.id.tv_msg);
            if (isHtml) {
                CharSequence charSequence;
                if (Build.VERSION.SDK_INT >= 24) {
                    charSequence = Html.fromHtml(msg.toString(), Html.FROM_HTML_MODE_LEGACY);
                } else {
                    charSequence = Html.fromHtml(msg.toString());
                }

                textView.setText(charSequence);
            } else {
                textView.setText(msg);
            }
        }

        Button btn_sure = (Button) lay.findViewById(R.id.btn_confirm);
        btn_sure.setText(sureButtonText);
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });

        dialog.setContentView(lay);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);
        if (canShowDialog(dialog))
            dialog.show();
    }

    /**
     * 温馨提示消息,带一个listener ;展示传过来的 msg，不能取消
     */
    public static void showNonCancelableTip(Context context, CharSequence tittle, CharSequence msg, String sureButtonText, View.OnClickListener listener) {
        // Delegates with isHtml fixed to true.
        showNonCancelableTipDialog(context, tittle, msg, sureButtonText, listener, true);
    }

    /**
     * 温馨提示消息,带一个listener ;展示传过来的 msg，不能取消
     */
    public static void showNonCancelableTipDialog(final Context context, CharSequence title, CharSequence msg, String sureButtonText, final View.OnClickListener listener, final boolean isHtml) {
        // Same as showTipDialog on the same dialog_tips layout, except that both cancel flags are
        // false, so only the confirm button closes it and the listener always runs on exit.
        final Dialog dialog = new Dialog(context, R.style.AlertDialogStyle);
        View lay = ((Activity) context).getLayoutInflater().inflate(R.layout.dialog_tips, null);

        //TITLE
        if (TextUtils.isEmpty(title)) {
            lay.findViewById(R.id.ll_title).setVisibility(View.GONE);
        } else {
            TextView textView = (TextView) lay.findViewById(R.id.tv_title);
            textView.setText(title);
        }

        if (!TextUtils.isEmpty(msg)) {
            TextView textView = (TextView) lay.findViewById(R.id.tv_msg);
            if (isHtml) {
                CharSequence charSequence;
                if (Build.VERSION.SDK_INT >= 24) {
                    charSequence = Html.fromHtml(msg.toString(), Html.FROM_HTML_MODE_LEGACY);
                } else {
                    charSequence = Html.fromHtml(msg.toString());
                }

                textView.setText(charSequence);
            } else {
                textView.setText(msg);
            }

        }

        Button btn_sure = (Button) lay.findViewById(R.id.btn_confirm);
        btn_sure.setText(sureButtonText);
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });

        dialog.setContentView(lay);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        if (canShowDialog(dialog))
            dialog.show();
    }


    // 目前总是允许显示
    private static boolean canShowDialog(Dialog dialog) {
        // Returns true unconditionally, so every guarded show() call runs; each dialog this class
        // shows from an inflated layout passes through this gate.
        return true;
    }

    /**
     * Builds an unshown loading dialog, and a null context yields null, so callers must
     * null-check. The view is inflated against the Activity found by unwrapping the context, while
     * the drawable and the dialog use the context directly.
     */
    private static Dialog createLoadingDialog(Context context) {
        if (context != null) {
            View view = View.inflate(getActivity(context), R.layout.dialog_loading, null);
            ImageView ivLoading = (ImageView) view.findViewById(R.id.iv_loading);
            // The cast requires frame_loading to be an AnimationDrawable; start() begins the frame
            // animation before the dialog is shown.
            final AnimationDrawable drawable = (AnimationDrawable) ContextCompat.getDrawable(context, R.drawable.frame_loading);
            ivLoading.setBackgroundDrawable(drawable);
            drawable.start();
            Dialog dialog = new Dialog(context, R.style.Dialog);
            // A dim amount of 0 keeps the screen behind the dialog undimmed.
            dialog.getWindow().setDimAmount(0);
            // Outside touches are ignored, but setCancelable is never called, so the dialog stays
            // cancelable and the back key cancels it, triggering the listener below.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setContentView(view);
            // stop() runs only on cancellation, such as the back key, because a plain dismiss()
            // does not fire an OnCancelListener.
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    drawable.stop();
                }
            });
            return dialog;
        }
        return null;
    }

    /*
    * context
    * title标题
    * message信息，
    * cancelable是否可以按返回键取消
    * positiveText成功文案
    * positiveListener成功回调
    * negativeText否定文案
    * negativeListener否定回调
    * cancelListener取消时候回调
    * dismissListener关闭弹窗时候回调
    * */
    public static Dialog createConfirmDialog(Context context,
                                             CharSequence title,
                                             CharSequence message,
                                             boolean cancelable,
                                             CharSequence positiveText, DialogInterface.OnClickListener positiveListener,
                                             CharSequence negativeText, DialogInterface.OnClickListener negativeListener,
                                             DialogInterface.OnCancelListener cancelListener,
                                             DialogInterface.OnDismissListener dismissListener) {

        // Returns an unshown AppCompat AlertDialog. Each empty text or null listener is simply not
        // set, so an empty positiveText means no positive button at all. A button with a null
        // listener still closes the dialog, because AlertDialog buttons dismiss by default. The
        // cancel listener fires only on cancellation, while the dismiss listener fires on every
        // close, button presses included.
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AlertDialogStyle);

        if (!TextUtils.isEmpty(title))
            builder.setTitle(title);
        if (!TextUtils.isEmpty(message))
            builder.setMessage(message);
        builder.setCancelable(cancelable);
        if (!TextUtils.isEmpty(positiveText))
            builder.setPositiveButton(positiveText, positiveListener);
        if (!TextUtils.isEmpty(negativeText))
            builder.setNegativeButton(negativeText, negativeListener);
        if (cancelListener != null)
            builder.setOnCancelListener(cancelListener);
        if (dismissListener != null)
            builder.setOnDismissListener(dismissListener);

        // create() builds the dialog without showing it, so callers must call show() themselves.
        return builder.create();
    }

    /**
     * Despite the show prefix, it returns the dialog unshown, or null for a null context.
     */
    public static Dialog showLoadingDialog(Context context) {
        return createLoadingDialog(context);
    }

    /**
     * Unshown dialog whose window width is 80% of the screen width: if ScreenUtil.getScreenWidth
     * returns 1080, 1080 * 0.8 = 864.0 and the int cast gives 864. The context must be an Activity
     * for the inflater cast.
     */
    public static Dialog createSignContractLoadingDialog(Context context, boolean cancelable) {
        Dialog dialog = new Dialog(context, R.style.AlertDialogStyle);
        View view = ((Activity) context).getLayoutInflater().inflate(R.layout.dialog_sign_contract_e_loading, null);
        dialog.setContentView(view);
        dialog.setCancelable(cancelable);

        // The attributes are read after setContentView, and writing them back with setAttributes
        // is what applies the new width to the window.
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.width = (int) (ScreenUtil.getScreenWidth(context) * 0.8);
        dialog.getWindow().setAttributes(layoutParams);

        return dialog;
    }

    /**
     * Walks the ContextWrapper chain through getBaseContext until it finds an Activity. It returns
     * null for a null context, or when the chain ends in a context that is neither an Activity nor
     * a ContextWrapper.
     */
    private static Activity getActivity(Context context) {
        if (context == null) {
            return null;
        } else if (context instanceof Activity) {
            return (Activity) context;
        } else if (context instanceof ContextWrapper) {
            return getActivity(((ContextWrapper) context).getBaseContext());
        }
        return null;
    }

    /**
     * 显示确认电话弹窗
     */
    public static void showCallDialog(final Context context, String title, final String phone) {
        // An empty or null phone shows a toast and returns, so no dialog appears.
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showToast(context.getString(R.string.toast_no_contact));
            return;
        }

        // Cancelable AlertDialog with phone as the message. The positive slot gets a fixed label
        // and no listener, so it only closes the dialog, while the negative slot passes phone to
        // DialUtils.dial. No cancel or dismiss listener is attached.
        Dialog dialog = createConfirmDialog(context, title, phone, true,
                "取消", null,
                "拨号", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        DialUtils.dial(context, phone);
                    }
                }, null, null);

        // Shown directly rather than through canShowDialog.
        dialog.show();
    }

    /**
     * Two-button dialog plus a close image button that dismisses without any callback. The message
     * is always parsed as HTML here, with no isHtml switch. The cancel button is always visible
     * and shows empty text if cancelStr is null.
     */
    public static void showCloseConfirmDialog(Context context, CharSequence title, CharSequence msg, boolean isCancelable, final String confirmStr, final View.OnClickListener confirmListener,
                                              String cancelStr, final View.OnClickListener cancelListener) {
        final Dialog dialog = new Dialog(context, R.style.AlertDialogStyle);
        View lay = ((Activity) context).getLayoutInflater().inflate(R.layout.dialog_close_confirm_or_cancel, null);
        if (TextUtils.isEmpty(title)) {
            lay.findViewById(R.id.ll_title).setVisibility(View.GONE);
        } else {
            TextView textView = (TextView) lay.findViewById(R.id.tv_title);
            textView.setText(title);
        }
        if (!TextUtils.isEmpty(msg)) {
            TextView textView = (TextView) lay.findViewById(R.id.tv_msg);
            if (Build.VERSION.SDK_INT >= 24) {
                textView.setText(Html.fromHtml(msg.toString(), Html.FROM_HTML_MODE_LEGACY));
            } else {
                textView.setText(Html.fromHtml(msg.toString()));
            }
            if (msg.length() > 30) {//文字较长时左对齐
                textView.setGravity(Gravity.LEFT);
            }
        }
        ImageButton btn_close = (ImageButton) lay.findViewById(R.id.btn_close);
        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        Button btn_sure = (Button) lay.findViewById(R.id.btn_confirm);
        btn_sure.setText(confirmStr);
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (confirmListener != null) {
                    confirmListener.onClick(v);
                }
            }
        });
        Button btn_cancel = (Button) lay.findViewById(R.id.btn_cancel);
        btn_cancel.setText(cancelStr);
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (cancelListener != null) {
                    cancelListener.onClick(v);
                }
            }
        });

        dialog.setContentView(lay);
        dialog.setCancelable(isCancelable);
        if (canShowDialog(dialog))
            dialog.show();
    }


    /**
     * Non-cancelable single-button dialog with the default confirm label and no listener; the
     * message is parsed as HTML.
     */
    public static void showMessageDialog(Context context, CharSequence title, CharSequence msg) {
        showConfirmDialog(context, title, msg, false, null, null);
    }

    public static void showConfirmDialog(Context context, CharSequence title, CharSequence msg, boolean isCancelable, String sureButtonText, final View.OnClickListener listener) {
        // Delegates with isHtml fixed to true.
        showSingleConfirmDialog(context, title, msg, isCancelable, sureButtonText, listener, true);
    }

    public static void showConfirmOrCancelDialog(Context context, CharSequence tittle, CharSequence msg, boolean isCancelable, final String confirmStr, final View.OnClickListener confirmListener,
                                                 String cancelStr, final View.OnClickListener cancelListener) {
        // Delegates with isHtml fixed to true.
        showConfirmOrCancelLayout(context, tittle, msg, isCancelable, confirmStr, confirmListener, cancelStr, cancelListener, true);
    }

    public static void showConfirmOrCancelLayout(Context context, CharSequence title, CharSequence msg, boolean isCancelable, final String confirmStr, final View.OnClickListener confirmListener,
                                                 String cancelStr, final View.OnClickListener cancelListener, final boolean isHtml) {
        // Like the condition variant, but the cancel button is always shown and always wired,
        // whatever cancelStr is; an empty title still hides ll_title.
        final Dialog dialog = new Dialog(context, R.style.AlertDialogStyle);
        View lay = ((Activity) context).getLayoutInflater().inflate(R.layout.dialog_confirm_or_cancel, null);
        if (TextUtils.isEmpty(title)) {
            lay.findViewById(R.id.ll_title).setVisibility(View.GONE);
        } else {
            TextView textView = (TextView) lay.findViewById(R.id.tv_title);
            textView.setText(title);
        }
        if (!TextUtils.isEmpty(msg)) {
            TextView textView = (TextView) lay.findViewById(R.id.tv_msg);
            if (isHtml) {
                CharSequence charSequence;
                if (Build.VERSION.SDK_INT >= 24) {
                    charSequence = Html.fromHtml(msg.toString(), Html.FROM_HTML_MODE_LEGACY);
                } else {
                    charSequence = Html.fromHtml(msg.toString());
                }
                textView.setText(charSequence);
            } else {
                textView.setText(msg);
            }
            if (msg.length() > 30) {//文字较长时左对齐
                textView.setGravity(Gravity.LEFT);
            }
        }
        Button btn_sure = (Button) lay.findViewById(R.id.btn_confirm);
        btn_sure.setText(confirmStr);
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (confirmListener != null) {
                    confirmListener.onClick(v);
                }
            }
        });
        Button btn_cancel = (Button) lay.findViewById(R.id.btn_cancel);
        btn_cancel.setText(cancelStr);
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (cancelListener != null) {
                    cancelListener.onClick(v);
                }
            }
        });

        dialog.setContentView(lay);
        dialog.setCancelable(isCancelable);
        if (canShowDialog(dialog))
            dialog.show();
    }

    public static void showSingleConfirmDialog(final Context context, CharSequence tittle, CharSequence msg, boolean isCancelable, String sureButtonText, final View.OnClickListener listener, final boolean isHtml) {
        // Single-button dialog whose title text is set even when null or empty, rather than hiding
        // a row. HTML parsing always uses the single-argument fromHtml, which on API 24 and later
        // gives legacy-mode output.
        final Dialog dialog = new Dialog(context, R.style.AlertDialogStyle);
        View lay = ((Activity) context).getLayoutInflater().inflate(R.layout.dialog_confirm, null);
        TextView tv_title = (TextView) lay.findViewById(R.id.tv_title);
        tv_title.setText(tittle);
        if (!TextUtils.isEmpty(msg)) {
            TextView tv_msg = (TextView) lay.findViewById(R.id.tv_msg);
            if (isHtml) {
                tv_msg.setText(Html.fromHtml(msg.toString()));
            } else {
                tv_msg.setText(msg.toString());
            }
            // The threshold here is 20 characters, not 30, so a 25-character message is
            // left-aligned in this dialog but not in the two-button dialogs.
            if (msg.length() > 20) {//文字较长时左对齐
                tv_msg.setGravity(Gravity.LEFT);
            }
        }
        Button btn_sure = (Button) lay.findViewById(R.id.btn_confirm);
        // A null or empty sureButtonText falls back to the button_text_sure string resource.
        btn_sure.setText(TextUtils.isEmpty(sureButtonText) ? context.getString(R.string.button_text_sure) : sureButtonText);
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });

        dialog.setContentView(lay);
        dialog.setCancelable(isCancelable);
        if (canShowDialog(dialog))
            dialog.show();
    }

    /**
     * A null title hides the title row and both buttons keep their layout labels; the dialog is
     * not cancelable and the message is parsed as HTML.
     */
    public static Dialog showSimpleDialog(Context context, CharSequence msg, DialogInterface.OnClickListener o) {
        return showSpecialDialog(context, null, msg, false, null, o, null, null, true);
    }

    public static Dialog showTwoButtonDialog(Context context, CharSequence tittle, CharSequence msg, String sureButtonText, DialogInterface.OnClickListener onSure, String cancelButtonText, DialogInterface.OnClickListener onCancel) {
        // Same as showSimpleDialog but with a title and button labels; still not cancelable.
        return showSpecialDialog(context, tittle, msg, false, sureButtonText, onSure, cancelButtonText, onCancel, true);
    }

    public static Dialog showTwoButtonDialogCancelable(Context context, CharSequence tittle, CharSequence msg, boolean isCancelable, String sureButtonText, DialogInterface.OnClickListener onSure, String cancelButtonText, DialogInterface.OnClickListener onCancel) {
        // Full form with caller-chosen cancelability.
        return showSpecialDialog(context, tittle, msg, isCancelable, sureButtonText, onSure, cancelButtonText, onCancel, true);
    }

    /*
    * 带两个button的对话框
    * isCancelable 点击其他区域消失
    * onSure 确定
    * onCancel 取消
    * */
    public static Dialog showSpecialDialog(Context context, CharSequence tittle, CharSequence msg, boolean isCancelable, String sureButtonText, final DialogInterface.OnClickListener onSure, String cancelButtonText, final DialogInterface.OnClickListener onCancel, final boolean isHtml) {
        // Two-button dialog that is shown and then returned, so callers can dismiss it later.
        // Empty button texts keep the layout's labels rather than hiding the buttons. Listeners
        // receive this Dialog and a which value of 0 for confirm and 1 for cancel, not the
        // platform BUTTON_POSITIVE and BUTTON_NEGATIVE constants, so callbacks must test for 0 and
        // 1.
        final Dialog dialog = new Dialog(context, R.style.AlertDialogStyle);
        View lay = ((Activity) context).getLayoutInflater().inflate(R.layout.dialog_confirm_or_cancel_special, null);
        if (TextUtils.isEmpty(tittle)) {
            lay.findViewById(R.id.ll_title).setVisibility(View.GONE);
        } else {
            TextView textView = lay.findViewById(R.id.tv_title);
            textView.setText(tittle);
        }
        if (!TextUtils.isEmpty(msg)) {
            TextView tv_msg = (TextView) lay.findViewById(R.id.tv_msg);
            if (isHtml) {
                if (Build.VERSION.SDK_INT >= 24) {
                    tv_msg.setText(Html.fromHtml(msg.toString(), Html.FROM_HTML_MODE_LEGACY));
                } else {
                    tv_msg.setText(Html.fromHtml(msg.toString()));
                }
            } else {
                tv_msg.setText(msg);
            }
            if (msg.length() > 30) {//文字较长时左对齐
                tv_msg.setGravity(Gravity.LEFT);
            }
        }
        Button btn_sure = lay.findViewById(R.id.btn_confirm);
        if (!TextUtils.isEmpty(sureButtonText)) {
            btn_sure.setText(sureButtonText);
        }
        btn_sure.setOnClickListener((v) -> {
            dialog.dismiss();
            if (onSure != null) {
                onSure.onClick(dialog, 0);
            }
        });
        Button btn_cancel = lay.findViewById(R.id.btn_cancel);
        if (!TextUtils.isEmpty(cancelButtonText)) {
            btn_cancel.setText(cancelButtonText);
        }
        btn_cancel.setOnClickListener((v) -> {
            dialog.dismiss();
            if (onCancel != null) {
                onCancel.onClick(dialog, 1);
            }
        });

        dialog.setContentView(lay);
        dialog.setCancelable(isCancelable);
        if (canShowDialog(dialog)) {
            dialog.show();
        }
        return dialog;
    }

    public static Dialog showCopyLinkSimpleDialog(Context context, CharSequence msg, DialogInterface.OnClickListener o) {
        // No title, default button label, not cancelable and no cancel callback; the message is
        // shown as plain text.
        return showCopyLinkDialog(context, null, msg, false, null, o, null, false);
    }

    /**
     * 带复制按钮的对话框
     * isCancelable 点击其他区域消失
     */
    public static Dialog showCopyLinkDialog(
            Context context,
            CharSequence tittle,
            CharSequence msg,
            boolean isCancelable,
            String copyLinkText,
            final DialogInterface.OnClickListener onCopyLink,
            final DialogInterface.OnClickListener onCancel,
            final boolean isHtml) {
        // Like showSpecialDialog, but the second control is an image button with no text. It
        // returns the shown dialog and passes which 0 for the copy action and 1 for cancel;
        // copyLinkText overrides the label only when non-empty.
        final Dialog dialog = new Dialog(context, R.style.AlertDialogStyle);
        View lay = ((Activity) context).getLayoutInflater().inflate(R.layout.base_dialog_copy_link, null);
        if (TextUtils.isEmpty(tittle)) {
            lay.findViewById(R.id.ll_title).setVisibility(View.GONE);
        } else {
            TextView textView = lay.findViewById(R.id.tv_title);
            textView.setText(tittle);
        }
        if (!TextUtils.isEmpty(msg)) {
            TextView tv_msg = (TextView) lay.findViewById(R.id.tv_msg);
            if (isHtml) {
                if (Build.VERSION.SDK_INT >= 24) {
                    tv_msg.setText(Html.fromHtml(msg.toString(), Html.FROM_HTML_MODE_LEGACY));
                } else {
                    tv_msg.setText(Html.fromHtml(msg.toString()));
                }
            } else {
                tv_msg.setText(msg);
            }
            if (msg.length() > 30) {//文字较长时左对齐
                tv_msg.setGravity(Gravity.LEFT);
            }
        }
        Button btn_copy_link = lay.findViewById(R.id.btn_confirm);
        if (!TextUtils.isEmpty(copyLinkText)) {
            btn_copy_link.setText(copyLinkText);
        }
        btn_copy_link.setOnClickListener((v) -> {
            dialog.dismiss();
            if (onCopyLink != null) {
                onCopyLink.onClick(dialog, 0);
            }
        });
        ImageButton btn_cancel = lay.findViewById(R.id.btn_cancel);
        btn_cancel.setOnClickListener((v) -> {
            dialog.dismiss();
            if (onCancel != null) {
                onCancel.onClick(dialog, 1);
            }
        });

        dialog.setContentView(lay);
        dialog.setCancelable(isCancelable);
        if (canShowDialog(dialog)) {
            dialog.show();
        }
        return dialog;
    }

    public static void showImageDialog(Context context, String picUrl, DialogInterface.OnClickListener listener) {
        // Non-cancelable image popup using TransparentDialogStyle; picUrl is handed to
        // GlideUtils.loadImage along with two drawable resources.
        final Dialog dialog = new Dialog(context, R.style.TransparentDialogStyle);
        View dialogLayout = LayoutInflater.from(context).inflate(R.layout.dialog_image, null);
        ImageView iv = (ImageView) dialogLayout.findViewById(R.id.iv_image);
        GlideUtils.loadImage(context, picUrl, R.drawable.img_empty, R.drawable.ic_img_none, iv);
        ImageView ivClose = (ImageView) dialogLayout.findViewById(R.id.iv_close);

        dialog.setContentView(dialogLayout);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        // With a listener, the close icon only calls it and does not dismiss, so the listener must
        // dismiss the passed dialog itself; because the back key and outside touches are disabled,
        // the dialog otherwise stays up. Without a listener, the icon dismisses the dialog.
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(dialog, 0);
                } else {
                    dialog.dismiss();
                }
            }
        });

        if (canShowDialog(dialog))
            dialog.show();
    }

    public static void showResultDialogSimple(Context context, CharSequence tittle, CharSequence msg, View.OnClickListener listener) {
        // Passes icon 0 and a null button text, so the layout's default image and label stay.
        showResultDialog(context, tittle, msg, null, 0, listener);
    }
}
