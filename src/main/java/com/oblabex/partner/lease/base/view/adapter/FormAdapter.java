/*
 * Renders a list of FormItemVo entries as a RecyclerView form, building one row per item. Each
 * item's type number picks a holder in onCreateViewHolder, and onBindViewHolder copies the item's
 * label, value, hints, errorTips and flags into that row's views. User edits are written back into
 * the same FormItemVo objects, and the owner is told through a FormItemListener; some clickable
 * hint text instead reports a fixed number through an ItemPositionListener. Adapter-wide state
 * read during binding includes the title width, the deposit history, creditMode with leaseStage,
 * the list of added items and the date-range dirty flag. Setters that change this state do not
 * notify the RecyclerView, so the caller must trigger a rebind for it to show.
 */
package com.oblabex.partner.lease.base.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.garmetor.partner.util.DensityUtil;
import com.garmetor.router.core.Router;
import com.oblabex.partner.base.ServerConfig;
import com.oblabex.partner.base.config2.MetadataCache;
import com.oblabex.partner.base.session.OptionLists;
import com.oblabex.partner.base.session.ToastUtils;
import com.oblabex.partner.base.util.AlertDialogs;
import com.oblabex.partner.base.widget.form.SimpleTextWatcher;
import com.oblabex.partner.lease.base.R;
import com.oblabex.partner.lease.base.data.model.HisDepositBean;
import com.oblabex.partner.lease.base.data.model.TextInputItemVo;
import com.oblabex.partner.lease.base.widget.FormItemVo;
import com.oblabex.partner.lease.base.widget.ImageInputForm2;
import com.oblabex.partner.lease.base.widget.ItemsPickerForm;
import com.oblabex.partner.lease.base.widget.MsgInputForm;
import com.oblabex.partner.lease.base.widget.TextForm;
import com.oblabex.partner.lease.base.widget.TextInputForm;
import com.oblabex.partner.lease.base.widget.TextInputItemAddForm;
import com.oblabex.partner.lease.base.widget.TextSpinnerForm;

import java.util.ArrayList;
import java.util.List;

public class FormAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Starts as an empty list; the constructor swaps in the caller's list only when that list is
     * non-empty. Getting a row's type or item reads this list.
     */
    private List<FormItemVo> formItems = new ArrayList<>();
    /**
     * Receives edit, click and value-change events from rows; every call site checks it for null,
     * so rows still work with no listener set.
     */
    private FormItemListener listener;
    /**
     * Receives a fixed position number when a clickable hint span is tapped: 1 from a divider
     * hint, and 3 or 0 from the two contract option rows.
     */
    private ItemPositionListener actionListener;
    /**
     * Stays null until the first addItem call. The item-add row shows it, and deleting there
     * removes entries by index.
     */
    private List<TextInputItemVo> addedItems;
    /**
     * Default title width passed to TextForm, TextInputForm and TextSpinnerForm. A spinner item
     * with a positive titleWidth overrides it, and two input keys use 110 instead.
     */
    private int titleWidth = 95;
    /**
     * Set by markDateRangeDirty. The next bind of an enabled lease-end row clears the duration
     * picker, and picking a duration sets it back to false.
     */
    private boolean dateRangeDirty;

    /**
     * Earlier deposits; the item-add row's tip text and its detail dialog are built from these.
     * Filled by setHisDeposits.
     */
    private List<HisDepositBean> hisDeposits;
    /**
     * When non-null, the "addDepositMoney" input row gets an info icon on its title whose dialog
     * shows this amount.
     */
    private String depositTip;
    /**
     * Total of earlier deposits. The item-add row shows its tip only when this is non-empty and
     * hisDeposits has entries.
     */
    private String oldDepositTotal;
    /**
     * Used to build forms, load drawables, colors and strings, show dialogs and navigate through
     * Router.
     */
    private Context context;

    /**
     * Works together with leaseStage: the "renterName" input gets a credit icon only when this is
     * true and leaseStage is 3.
     */
    private boolean creditMode;
    private int leaseStage;

    /**
     * Keeps the caller's list itself, not a copy, when it has items, so values the rows write back
     * are visible to the caller. A null or empty list leaves the adapter with its own empty list.
     */
    public FormAdapter(Context context, List<FormItemVo> formItems) {
        this.context = context;
        if (formItems != null && formItems.size() > 0) {
            this.formItems = formItems;
        }
    }

    /**
     * Builds a blank full-width row whose height is given in dp and converted to pixels. It is
     * used for view types -1 (10 dp) and -2 (30 dp).
     */
    private RecyclerView.ViewHolder createSpacer(ViewGroup parent, int height) {
        View spacer = new View(parent.getContext());
        spacer.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dpToPx(parent.getContext(), height)));
        return new SpacerHolder(spacer);
    }

    /**
     * Linear search that returns the first item whose key equals the argument, or null when
     * nothing matches. TextUtils.equals also treats two null keys as equal.
     */
    private FormItemVo findItemByKey(String key) {
        if (formItems != null && formItems.size() > 0) {
            for (FormItemVo item : formItems) {
                if (TextUtils.equals(item.key, key)) {
                    return item;
                }
            }
        }
        return null;
    }

    /**
     * Maps the view type from getItemViewType, which is the item's own type field, to a holder.
     * Code-built forms get the adapter's context and titleWidth, and layout-based rows are
     * inflated against the parent without being attached. Types 1, 2 and 3 use titleWidth as it is
     * when the holder is created; binding may later change it per row.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // Every item type must be one of these cases, because the holder stays null for any other
        // number.
        switch (viewType) {
            case -1:
                holder = createSpacer(parent, 10);
                break;
            case -2:
                holder = createSpacer(parent, 30);
                break;
            case 0:
                View divide = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_form_divide, parent, false);
                holder = new DivideHolder(divide);
                break;
            case 1:
                holder = new TextFormHolder(new TextForm(context, titleWidth));
                break;
            case 2:
                holder = new TextInputHolder(new TextInputForm(context, titleWidth));
                break;
            case 3:
                holder = new SpinnerHolder(new TextSpinnerForm(context, titleWidth));
                break;
            case 4:
                holder = new SimpleFormHolder(new ImageInputForm2(context));
                break;
            case 5:
                holder = new MsgInputHolder(new MsgInputForm(context));
                break;
            case 7:
                View itemRadio = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_radio_form, parent, false);
                holder = new RadioHolder(itemRadio);
                break;
            case 8: {
                View itemCheck = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_check_form, parent, false);
                // The check row and the item-add row both store their view type as a tag on the
                // view.
                itemCheck.setTag(8);
                holder = new CheckHolder(itemCheck);
            }
            break;
            case 9:
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_info_form, parent, false);
                holder = new InfoHolder(view);
                break;
            case 10:
                // The item-add form is created with the fixed argument 9 rather than titleWidth.
                TextInputItemAddForm addForm = new TextInputItemAddForm(context, 9);
                addForm.setTag(10);
                holder = new ItemAddHolder(addForm);
                break;
            case 115:
                View layoutFreeDeposit = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_free_deposit_info_form, parent, false);
                holder = new FreeDepositHolder(layoutFreeDeposit);
                break;
            case 114:
                View layoutOcr = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_form_ocr, parent, false);
                holder = new OcrHolder(layoutOcr);
                break;
            case 111:
                View signCaView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_form_sign_ca_add, parent, false);
                holder = new SignCaHolder(signCaView);
                break;
            case 112: {
                View layoutLeaseEnd = LayoutInflater.from(parent.getContext()).inflate(R.layout.lease_order_layout_item_sign_form_lease_end, parent, false);
                holder = new LeaseEndHolder(layoutLeaseEnd);
            }
            break;
            case 116:
                View realMonthPayView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_real_month_pay_form, parent, false);
                holder = new RealMonthPayHolder(realMonthPayView);
                break;
        }
        return holder;
    }

    /**
     * The listener for position numbers from tapped hint spans; replaces any earlier one.
     */
    public void setActionListener(ItemPositionListener actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * The listener for row edits; replaces any earlier one and is read each time a row event
     * fires.
     */
    public void setListener(FormItemListener listener) {
        this.listener = listener;
    }

    /**
     * Builds one line per earlier deposit: the name, three spaces, the amount followed by a fixed
     * currency suffix, then a newline. For example, a deposit named A with amount 500 gives "A
     * 500" plus that suffix and "\n". It is only reached from the tip dialog, which exists only
     * when hisDeposits has more than one entry.
     */
    private String buildDepositText() {
        StringBuilder sb = new StringBuilder();
        for (HisDepositBean deposit : hisDeposits) {
            sb.append(deposit.name).append("   ")
                    .append(deposit.amount + "元")
                    .append("\n");
        }
        return sb.toString();
    }

    /**
     * The tip and total are always replaced, even with null. A null list keeps the earlier
     * deposits; otherwise the stored list is created if needed, cleared, and refilled with a copy
     * of the given entries. Nothing is re-rendered until the adapter is rebound.
     */
    public void setHisDeposits(String depositTip, String oldDepositTotal, List<HisDepositBean> hisDeposits) {

        this.depositTip = depositTip;
        this.oldDepositTotal = oldDepositTotal;

        if (hisDeposits != null) {
            if (this.hisDeposits == null) {
                this.hisDeposits = new ArrayList<>();
            }
            this.hisDeposits.clear();
            this.hisDeposits.addAll(hisDeposits);
        }
    }

    /**
     * Only read while binding the "renterName" input, so a change shows only after that row is
     * bound again.
     */
    public void setCreditMode(boolean creditMode) {
        this.creditMode = creditMode;
    }

    /**
     * Makes the last four characters of text a link. Tapping it navigates to the
     * realMonthPayMoreRedirect target from MetadataCache, and an empty target does nothing. The
     * link uses a fixed color and no underline. LinkMovementMethod is needed so the TextView
     * passes taps to the span.
     */
    private void setLinkText(TextView tv, String text) {
        ClickableSpan span = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                String redirect = MetadataCache.getRedirect().realMonthPayMoreRedirect;
                if (!TextUtils.isEmpty(redirect)) {
                    Router.getInstance().build(redirect).navigate(context);
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#2e8af1"));
                ds.setUnderlineText(false);
            }
        };
        SpannableString spanString = new SpannableString(text);
        // For a text of length L, the span covers [L-4, L). With the 36-character tip passed by
        // the real-month-pay row, that is characters 32 to 35.
        spanString.setSpan(span, text.length() - 4, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        tv.setText(spanString);
        tv.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Finds the holder's runtime class and fills its views from the item at this position. Click
     * and change listeners are set again on every bind, and each one captures this item, because
     * RecyclerView reuses holders for other positions. Leftover state such as drawables, title
     * click listeners and switch listeners is reset before the new values are applied.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final FormItemVo item = formItems.get(position);
        if (holder instanceof DivideHolder) {
            DivideHolder dHolder = (DivideHolder) holder;

            // The tag, description and hint views are each hidden when their source field (label,
            // value, hints) is empty, so a reused divider row shows nothing from the item it was
            // bound to before.
            if (TextUtils.isEmpty(item.label)) {
                dHolder.tagView.setVisibility(View.GONE);
            } else {
                dHolder.tagView.setVisibility(View.VISIBLE);
                dHolder.tagView.setText(item.label);
            }

            if (TextUtils.isEmpty(item.value)) {
                dHolder.descriptionView.setVisibility(View.GONE);
            } else {
                dHolder.descriptionView.setVisibility(View.VISIBLE);
                dHolder.descriptionView.setText(item.value);
            }

            if (TextUtils.isEmpty(item.hints)) {
                dHolder.hintView.setVisibility(View.GONE);
            } else {
                dHolder.hintView.setVisibility(View.VISIBLE);

                String hintMsg = item.hints;
                SpannableString spanText = new SpannableString(hintMsg);
                // Only the last six characters of the hint are clickable. A tap reports position
                // number 1 to actionListener when it is set. updateDrawState only turns on
                // underlining and does not call super, so the span keeps the TextView's own text
                // color.
                ClickableSpan clickSpan = new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        if (actionListener != null) {
                            actionListener.onPositionChanged(1);
                        }
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setUnderlineText(true);
                    }
                };
                // For a hint of length L, the range is [L-6, L). A 20-character hint makes
                // characters 14 to 19 the link.
                spanText.setSpan(clickSpan, hintMsg.length() - 6, hintMsg.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                dHolder.hintView.setMovementMethod(LinkMovementMethod.getInstance());
                dHolder.hintView.setText(spanText);
            }
        } else if (holder instanceof OcrHolder) {
            OcrHolder ocrHolder = (OcrHolder) holder;
            // The OCR tag follows the item's isEnabled flag, and a tap hands the item to
            // listener.onItemEdit.
            ocrHolder.tagView.setEnabled(item.isEnabled);
            ocrHolder.tagView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemEdit(item);
                    }
                }
            });
        } else if (holder instanceof TextFormHolder) {
            TextFormHolder fHolder = (TextFormHolder) holder;
            fHolder.textForm.setData(item.label, item.value);
        } else if (holder instanceof TextInputHolder) {
            final TextInputHolder tiHolder = (TextInputHolder) holder;
            // Clears the title and value icons and the title click handler before configuring,
            // since this row may be a reused one that had the deposit info icon or the credit
            // icon.
            tiHolder.setTitleDrawable(null, 0);
            tiHolder.setValueDrawable(null, 0);
            tiHolder.textInputForm.tvTitle.setOnClickListener(null);

            // The form's title, hint, error text, input type, max length and enabled state all
            // come from the item; the final true is passed through unchanged.
            tiHolder.textInputForm.configure(item.label, item.hints, item.errorTips, item.inputType, item.maxLength, item.isEnabled, true);
            // Writes each edit straight into item.value and then reports the new value with the
            // holder's current adapter position. A null Editable stores null, and text with a
            // leading "." is stored as typed unless the item is excluded.
            tiHolder.textInputForm.setTextChangeListener(new SimpleTextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    super.afterTextChanged(s);
                    if (s == null) {
                        item.value = null;
                    } else if (s.toString().startsWith(".")) {
                        // input type 9 and type 4 items don't accept a leading "."
                        if (item.inputType == 9 ||
                                item.type == 4) {
                            item.value = null;
                        } else {
                            item.value = s.toString();
                        }
                    } else {
                        item.value = s.toString();
                    }
                    if (listener != null) {
                        listener.onItemValueChangeAt(item, item.value, tiHolder.getAdapterPosition());
                    }
                }
            });
            // The form's onInputDone callback is passed to listener.onItemDelete with this item.
            // Its clear callback sets the value to null and reports null with the current adapter
            // position.
            tiHolder.textInputForm.setOnFormTextChangeListener(new TextInputForm.OnFormTextChangeListener() {
                @Override
                public void onInputDone() {
                    if (listener != null) {
                        listener.onItemDelete(item);
                    }
                }

                @Override
                public void clear() {
                    item.value = null;
                    if (listener != null) {
                        listener.onItemValueChangeAt(item, null, tiHolder.getAdapterPosition());
                    }
                }
            });
            // Restores the stored value after the listeners are set. The form decides whether
            // setting it fires the text watcher.
            tiHolder.textInputForm.setValue(item.value);
            tiHolder.textInputForm.setEnabled(item.isEnabled);
            // A backgroundColor of 0 means none was set, so the row falls back to white.
            if (item.backgroundColor == 0) {
                tiHolder.textInputForm.setBackgroundColor(Color.WHITE);
            } else {
                tiHolder.textInputForm.setBackgroundColor(item.backgroundColor);
            }

            // The "identityId" and "addDepositMoney" rows use a title width of 110 only when
            // item.isNull is true. Every other case resets to the adapter default, which a reused
            // holder needs.
            if (TextUtils.equals(item.key, "identityId") && item.isNull) {
                tiHolder.textInputForm.setTitleWidth(110);
            } else if (TextUtils.equals(item.key, "addDepositMoney") && item.isNull) {
                tiHolder.textInputForm.setTitleWidth(110);
            } else {
                tiHolder.textInputForm.setTitleWidth(titleWidth);
            }

            // The info icon is added with 2 dp padding. Tapping the title opens a dialog whose
            // message includes depositTip and that has a single acknowledge button.
            if (depositTip != null && TextUtils.equals(item.key, "addDepositMoney")) {
                tiHolder.setTitleDrawable(ContextCompat.getDrawable(context, R.mipmap.icon_info), 2);
                tiHolder.textInputForm.tvTitle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AlertDialogs.showConfirmOrCancelSvDialog(context, "提示",
                                "续租需额外收取的金额\n（往期累计房屋押金" + depositTip + "元）", false,
                                "知道了", null, null, null, false);
                    }
                });
            }

            // Adds the credit icon at the end of the value field with 5 dp padding, only for the
            // "renterName" key when leaseStage is 3 and creditMode is on.
            if (TextUtils.equals(item.key, "renterName") &&
                    leaseStage == 3 && creditMode) {
                tiHolder.setValueDrawable(ContextCompat.getDrawable(context, R.mipmap.icon_credit_renter),
                        5);
            }
        } else if (holder instanceof InfoHolder) {
            InfoHolder infoHolder = (InfoHolder) holder;
            infoHolder.infoView.setText(item.label);
            // The free-deposit label is visible only when the item's value is exactly "1"; any
            // other value, including null, hides it.
            infoHolder.freeDepositView.setVisibility(TextUtils.equals(item.value, "1") ? View.VISIBLE : View.GONE);
        } else if (holder instanceof FreeDepositHolder) {
            final FreeDepositHolder freeDepositHolder = (FreeDepositHolder) holder;
            freeDepositHolder.statusView.setText(item.label);
            // A valueTextColor of 0 falls back to the gray color resource. The left icon picks one
            // of two drawables by isEnabled.
            freeDepositHolder.statusView.setTextColor(item.valueTextColor == 0 ?
                    ContextCompat.getColor(context, R.color.gray) :
                    item.valueTextColor);
            freeDepositHolder.statusView.setCompoundDrawablesWithIntrinsicBounds(
                    ContextCompat.getDrawable(context, item.isEnabled ?
                            R.mipmap.icon_zhima_score : R.mipmap.icon_zhima_score_unable),
                    null,
                    null,
                    null
            );

            freeDepositHolder.freeDepositSwitch.setEnabled(item.isEnabled);
            // The value "1" means free deposit is on: the switch is checked and the row gets a
            // tinted background instead of white.
            freeDepositHolder.freeDepositLayout.setBackgroundColor(TextUtils.equals(item.value, "1") ?
                    ContextCompat.getColor(context, R.color.color_fffdf7) :
                    Color.WHITE);
            // Removes the old listener before setChecked. Otherwise checking the switch for this
            // item would run a listener left from the previously bound item, overwrite that item's
            // value and report a false edit.
            freeDepositHolder.freeDepositSwitch.setOnCheckedChangeListener(null);
            freeDepositHolder.freeDepositSwitch.setChecked(TextUtils.equals(item.value, "1"));
            // A user toggle stores "1" or "0" and hands the item to onItemEdit.
            freeDepositHolder.freeDepositSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
                item.value = isChecked ? "1" : "0";
                if (listener != null) {
                    listener.onItemEdit(item);
                }
            });
            freeDepositHolder.freeDepositView.setText(item.hints);
            // Opens an in-app web page for the deposit rules, built by formatting
            // ServerConfig.h5Host into a fixed route and navigating with Router.
            freeDepositHolder.freeDepositView.setOnClickListener(view ->
                    Router.getInstance()
                            .build(String.format("mogopartner:///MGWebkit?url=%s/minisite/appStaticHtml/depositRules.html",
                                    ServerConfig.h5Host))
                            .navigate(context));
        } else if (holder instanceof SpinnerHolder) {
            final SpinnerHolder spinnerHolder = (SpinnerHolder) holder;
            spinnerHolder.spinnerForm.setTitleAndHint(item.label, item.hints);
            spinnerHolder.spinnerForm.setValue(item.value);
            // Tapping the spinner does not pick a value here. It hands the item to onItemEdit, and
            // the owner is expected to supply the choice.
            spinnerHolder.spinnerForm.setOnClickListener(view -> {
                if (listener != null) {
                    listener.onItemEdit(item);
                }
            });
            spinnerHolder.spinnerForm.setEnabled(item.isEnabled);
            // An item titleWidth of 0 or less means no override, so the adapter default is used.
            if (item.titleWidth > 0) {
                ((SpinnerHolder) holder).spinnerForm.setTitleWidth(item.titleWidth);
            } else {
                ((SpinnerHolder) holder).spinnerForm.setTitleWidth(titleWidth);
            }
        } else if (holder instanceof SimpleFormHolder) {

        } else if (holder instanceof ItemAddHolder) {
            ItemAddHolder addHolder = (ItemAddHolder) holder;
            addHolder.itemAddForm.setTitle(item.label);
            // Adding is handed to onItemEdit. Deleting removes the entry at that index from
            // addedItems itself, then calls onItemClick with the row's item.
            addHolder.itemAddForm.setOnItemChangeListener(new TextInputItemAddForm.OnItemChangeListener() {
                @Override
                public void onAddClick() {
                    if (listener != null) {
                        listener.onItemEdit(item);
                    }
                }

                @Override
                public void onItemDelete(int position) {
                    addedItems.remove(position);
                    if (listener != null) {
                        listener.onItemClick(item);
                    }
                }
            });
            // Passes the adapter's own list, which may still be null if addItem has never been
            // called.
            addHolder.itemAddForm.setItems(addedItems);
            addHolder.itemAddForm.setEnabled(item.isEnabled);

            // The tip's click handler and icon are cleared first so a reused row does not keep the
            // multi-deposit dialog.
            addHolder.itemAddForm.tvTip.setOnClickListener(null);
            // There are three tip cases. No total or no earlier deposits gives no tip and no icon.
            // More than one deposit gives an info icon, a tip with the total, and a tap dialog.
            // Exactly one deposit gives a tip naming that deposit with the total.
            if (TextUtils.isEmpty(oldDepositTotal) || hisDeposits == null || hisDeposits.size() <= 0) {
                addHolder.itemAddForm.tvTip.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                addHolder.itemAddForm.setTip(null);
            } else {
                if (hisDeposits.size() > 1) {
                    addHolder.itemAddForm.tvTip.setCompoundDrawablesWithIntrinsicBounds(null, null,
                            ContextCompat.getDrawable(context, R.mipmap.icon_info), null);
                    addHolder.itemAddForm.tvTip.setCompoundDrawablePadding(DensityUtil.dpToPx(context, 3.0F));
                    // The format string takes one argument, the total. For example, two deposits
                    // with oldDepositTotal "800" give a tip filled with "800", and tapping it
                    // lists both deposits.
                    addHolder.itemAddForm.setTip(String.format(context.getString(R.string.lease_et_hint_old_other_fees), oldDepositTotal));
                    addHolder.itemAddForm.tvTip.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AlertDialogs.showConfirmOrCancelSvDialog(context, "往期累计押金\n（共" + oldDepositTotal + "元）",
                                    buildDepositText(), true, "知道了", null, null, null, false);
                        }
                    });
                } else {
                    addHolder.itemAddForm.tvTip.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    // Handles exactly one earlier deposit; a null first entry leaves the tip as it
                    // was.
                    if (hisDeposits.get(0) != null) {
                        HisDepositBean deposit = hisDeposits.get(0);
                        addHolder.itemAddForm.setTip(
                                String.format(context.getString(R.string.lease_et_hint_old_other_fee), deposit.name, oldDepositTotal));
                    }
                }
            }
        } else if (holder instanceof MsgInputHolder) {

        } else if (holder instanceof RadioHolder) {
            final RadioHolder rHolder = (RadioHolder) holder;
            // The background, the checkbox-style left drawable and its 8 dp padding are set on
            // every bind rather than in the holder constructor.
            rHolder.formLayout.setBackgroundColor(Color.WHITE);
            rHolder.radioButton.setCompoundDrawablesWithIntrinsicBounds(
                    ContextCompat.getDrawable(context, R.drawable.selector_checkbox_style_3),
                    null, null, null);
            rHolder.radioButton.setCompoundDrawablePadding(DensityUtil.dpToPx(context, 8.0F));
            rHolder.radioButton.setEnabled(item.isEnabled);
            rHolder.radioButton.setText(item.label);
            // Only the exact value "1" shows as checked; null or any other value shows unchecked.
            rHolder.radioButton.setChecked(TextUtils.equals("1", item.value));
            rHolder.radioButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // onClick runs after the CheckBox has toggled itself, so isChecked already
                    // gives the new state, which is stored as "1" or "0" before onItemEdit.
                    item.value = rHolder.radioButton.isChecked() ? "1" : "0";
                    if (listener != null) {
                        listener.onItemEdit(item);
                    }
                }
            });
            // Empty hints clear and hide the suffix text. A tap on the suffix navigates to the
            // contractInsuranceRedirect target from MetadataCache.
            rHolder.suffixView.setText(TextUtils.isEmpty(item.hints) ? "" : item.hints);
            rHolder.suffixView.setVisibility(TextUtils.isEmpty(item.hints) ? View.GONE : View.VISIBLE);
            rHolder.suffixView.setOnClickListener(v -> {
                String contractInsuranceRedirect = MetadataCache.getRedirect().contractInsuranceRedirect;
                Router.getInstance().build(contractInsuranceRedirect).navigate(context);
            });

            // The helper button is always shown. Only the "eContractOption" and
            // "paperContractOption" keys open an explanation dialog from string resources; other
            // keys do nothing on tap.
            rHolder.helperButton.setVisibility(View.VISIBLE);
            rHolder.helperButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (TextUtils.equals(item.key, "eContractOption")) {
                        AlertDialogs.showSingleConfirmDialog(context,
                                context.getString(R.string.order_contract_e_tips_title),
                                context.getString(R.string.order_contract_e_tips_content),
                                true, context.getString(R.string.dialog_button_understand), null, false);
                    } else if (TextUtils.equals(item.key, "paperContractOption")) {
                        AlertDialogs.showSingleConfirmDialog(context,
                                context.getString(R.string.order_contract_paper_tips_title),
                                context.getString(R.string.order_contract_paper_tips_content),
                                true, context.getString(R.string.dialog_button_understand), null, false);
                    }
                }
            });


            // The hint text is cleared first so a reused row does not keep an older message when
            // errorTips is empty.
            rHolder.hintView.setText("");
            if (!TextUtils.isEmpty(item.errorTips)) {
                rHolder.hintView.setVisibility(View.VISIBLE);

                String hintMsg = item.errorTips;
                SpannableString spanText = new SpannableString(hintMsg);
                // As in the divider hint, only the last six characters of errorTips are clickable.
                // A tap reports 3 for the electronic contract key and 0 for the paper contract
                // key; other keys report nothing.
                ClickableSpan clickSpan = new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        if (TextUtils.equals(item.key, "eContractOption")) {
                            if (actionListener != null) {
                                actionListener.onPositionChanged(3);
                            }
                        } else if (TextUtils.equals(item.key, "paperContractOption")) {
                            if (actionListener != null) {
                                actionListener.onPositionChanged(0);
                            }
                        }
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setUnderlineText(true);
                    }
                };
                spanText.setSpan(clickSpan, hintMsg.length() - 6, hintMsg.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                rHolder.hintView.setMovementMethod(LinkMovementMethod.getInstance());
                rHolder.hintView.setText(spanText);
            }
        } else if (holder instanceof CheckHolder) {
            final CheckHolder checkHolder = (CheckHolder) holder;
            checkHolder.checkBox.setEnabled(item.isEnabled);
            checkHolder.checkBox.setText(item.label);
            checkHolder.checkBox.setChecked(TextUtils.equals(item.value, "1"));
            // The check row only stores "1" or "0" in the item and does not call the listener.
            // Unchecking shows a fixed toast.
            checkHolder.checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    item.value = checkHolder.checkBox.isChecked() ? "1" : "0";
                    if (TextUtils.equals(item.value, "0")) {
                        ToastUtils.showToast("通知租客线上支付，可提高准时收租率80%");
                    }
                }
            });
        } else if (holder instanceof SignCaHolder) {
            SignCaHolder signHolder = (SignCaHolder) holder;
            signHolder.titleView.setText(item.label);
            // The whole sign row is clickable (set in the holder), and a tap hands the item to
            // onItemEdit.
            signHolder.signCaView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemEdit(item);
                    }
                }
            });
        } else if (holder instanceof LeaseEndHolder) {
            final LeaseEndHolder leaseEndHolder = (LeaseEndHolder) holder;
            leaseEndHolder.leaseEndDateForm.setTitleAndHint(item.label, item.hints);
            leaseEndHolder.leaseEndDateForm.setValue(item.value);
            // Tapping the end-date field hands the item to onItemEdit so the owner can choose a
            // date.
            leaseEndHolder.leaseEndDateForm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemEdit(item);
                    }
                }
            });

            // Picking a duration sends its value through onItemValueChange and clears the dirty
            // flag. Both happen only when a listener is set.
            leaseEndHolder.dateRangePicker.setOnPickListener(new ItemsPickerForm.OnItemPickListener() {
                @Override
                public void onItemPicked(String label, String value) {
                    if (listener != null) {
                        dateRangeDirty = false;
                        listener.onItemValueChange(item, value);
                    }
                }
            });
            // When the row is enabled, a pending dirty flag clears the picker's checks. The picker
            // becomes usable only once the item keyed "startDate" has a value; otherwise it is
            // made non-interactive with a fixed prompt. When the row is disabled, both the field
            // and the picker are turned off.
            if (item.isEnabled) {
                leaseEndHolder.leaseEndDateForm.setEnabled(true);
                if (dateRangeDirty) {
                    leaseEndHolder.dateRangePicker.clearAllChecked();
                    leaseEndHolder.dateRangePicker.setEnabled(true);
                }
                // Looks up the start date elsewhere in the form, so this row depends on an item
                // with the key "startDate" being in formItems.
                if (TextUtils.isEmpty(findItemByKey("startDate").value)) {
                    leaseEndHolder.dateRangePicker.setInteractive(false, "请先选择租约起始日期");
                } else {
                    leaseEndHolder.dateRangePicker.setEnabled(true);
                }
            } else {
                leaseEndHolder.leaseEndDateForm.setEnabled(false);
                leaseEndHolder.dateRangePicker.setEnabled(false);
            }
        } else if (holder instanceof RealMonthPayHolder) {
            RealMonthPayHolder realMonthPayHolder = (RealMonthPayHolder) holder;
            // A disabled item hides the whole row instead of greying it out.
            if (item.isEnabled) {
                realMonthPayHolder.itemView.setVisibility(View.VISIBLE);
                // Sets the fixed tip through setLinkText, so its last four characters open the
                // redirect link.
                setLinkText(realMonthPayHolder.tipView, "开启真月付后每月租金自动收款（除首付），开启后有助于积累房东融资额度 了解更多");
                // Removes the old listener before setting the checked state, for the same reason
                // as the free-deposit switch: a reused holder would otherwise rewrite the previous
                // item.
                realMonthPayHolder.switchView.setOnCheckedChangeListener(null);
                realMonthPayHolder.switchView.setChecked(TextUtils.equals(item.value, "1"));
                realMonthPayHolder.switchView.setOnCheckedChangeListener((buttonView, isChecked) -> {
                    item.value = isChecked ? "1" : "0";
                    if (listener != null) {
                        listener.onItemEdit(item);
                    }
                });
            } else {
                realMonthPayHolder.itemView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        return formItems.size();
    }

    /**
     * Returns the item's own type field, which onCreateViewHolder uses to pick the holder. Every
     * type must be one of the numbers handled there.
     */
    @Override
    public int getItemViewType(int position) {
        return formItems.get(position).type;
    }

    /**
     * Creates the list on first use, appends the entry and rebinds all rows so the item-add row
     * shows it.
     */
    public void addItem(TextInputItemVo addItem) {
        if (addedItems == null) {
            addedItems = new ArrayList<>();
        }
        addedItems.add(addItem);
        notifyDataSetChanged();
    }

    /**
     * Empties the list without notifying, so the item-add row keeps its old entries until the next
     * rebind.
     */
    public void clearAddedItems() {
        if (addedItems != null) {
            addedItems.clear();
        }
    }

    /**
     * Only sets the flag; the lease-end picker is cleared at the next bind of that row, which the
     * caller must cause.
     */
    public void markDateRangeDirty() {
        dateRangeDirty = true;
    }

    /**
     * Returns the live list, not a copy, or null if addItem has never been called.
     */
    public List<TextInputItemVo> getAddedItems() {
        return addedItems;
    }

    private class SpacerHolder extends RecyclerView.ViewHolder {

        SpacerHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * The divider row's three optional texts are tag (label), description (value) and clickable
     * hint (hints).
     */
    private class DivideHolder extends RecyclerView.ViewHolder {

        TextView tagView;
        TextView descriptionView;
        TextView hintView;

        DivideHolder(View itemView) {
            super(itemView);

            tagView = (TextView) itemView.findViewById(R.id.tv_tag);
            descriptionView = (TextView) itemView.findViewById(R.id.tv_description);
            hintView = (TextView) itemView.findViewById(R.id.tv_hint);
        }
    }

    private class OcrHolder extends RecyclerView.ViewHolder {

        TextView tagView;

        OcrHolder(View itemView) {
            super(itemView);

            tagView = (TextView) itemView.findViewById(R.id.tv_tag);
        }
    }

    private class TextFormHolder extends RecyclerView.ViewHolder {

        TextForm textForm;

        TextFormHolder(TextForm itemView) {
            super(itemView);
            textForm = itemView;
        }
    }

    /**
     * Holds a code-built TextInputForm, with helpers that put an icon after the title or after the
     * value field. Padding is given in dp.
     */
    private class TextInputHolder extends RecyclerView.ViewHolder {

        TextInputForm textInputForm;

        TextInputHolder(TextInputForm itemView) {
            super(itemView);
            textInputForm = itemView;
        }

        /**
         * Uses the relative end slot of the value field, so the icon sits after the text in both
         * left-to-right and right-to-left layouts. Passing null with 0 removes it.
         */
        void setValueDrawable(Drawable drawable, int padding) {
            textInputForm.etValue.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawable, null);

            textInputForm.etValue.setCompoundDrawablePadding(DensityUtil.dpToPx(context, padding));
        }

        /**
         * Puts the drawable on the right of the title. Passing null with 0 removes it, which every
         * text-input bind does first.
         */
        void setTitleDrawable(Drawable drawable, int padding) {
            textInputForm.tvTitle.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    drawable,
                    null
            );

            textInputForm.tvTitle.setCompoundDrawablePadding(DensityUtil.dpToPx(context, padding));
        }
    }

    private class SpinnerHolder extends RecyclerView.ViewHolder {

        TextSpinnerForm spinnerForm;

        SpinnerHolder(TextSpinnerForm itemView) {
            super(itemView);
            spinnerForm = itemView;
        }
    }

    private class SimpleFormHolder extends RecyclerView.ViewHolder {

        SimpleFormHolder(ImageInputForm2 itemView) {
            super(itemView);
        }
    }

    private class ItemAddHolder extends RecyclerView.ViewHolder {

        TextInputItemAddForm itemAddForm;

        ItemAddHolder(TextInputItemAddForm itemView) {
            super(itemView);
            itemAddForm = itemView;
        }
    }

    private class MsgInputHolder extends RecyclerView.ViewHolder {

        MsgInputHolder(MsgInputForm itemView) {
            super(itemView);
        }
    }

    /**
     * 综合性choice holder
     * 以label作为选择项的label 用字段value作为checked标记
     * 字段hints：后缀
     * 字段errortips：针对选项进行说明
     */
    private class RadioHolder extends RecyclerView.ViewHolder {

        /**
         * The row layout, the check box, the suffix link, the helper button and the clickable
         * hint. The title view is looked up but not kept.
         */
        View formLayout;
        CheckBox radioButton;
        TextView suffixView;
        ImageButton helperButton;
        TextView hintView;

        RadioHolder(View itemView) {
            super(itemView);

            formLayout = itemView.findViewById(R.id.ll_form);
            TextView titleView = (TextView) itemView.findViewById(R.id.tv_title);
            radioButton = (CheckBox) itemView.findViewById(R.id.cb_select);
            suffixView = (TextView) itemView.findViewById(R.id.tv_suffix);
            helperButton = (ImageButton) itemView.findViewById(R.id.btn_helper);
            hintView = (TextView) itemView.findViewById(R.id.tv_hint);
        }
    }

    private class CheckHolder extends RecyclerView.ViewHolder {

        CheckBox checkBox;

        public CheckHolder(View itemView) {
            super(itemView);
            checkBox = (CheckBox) itemView.findViewById(R.id.cb);
        }
    }

    private class InfoHolder extends RecyclerView.ViewHolder {
        TextView infoView;
        TextView freeDepositView;

        InfoHolder(View itemView) {
            super(itemView);
            infoView = (TextView) itemView.findViewById(R.id.tv_info);
            freeDepositView = (TextView) itemView.findViewById(R.id.tv_free_deposit);
        }
    }

    private class SignCaHolder extends RecyclerView.ViewHolder {
        View signCaView;
        TextView titleView;

        SignCaHolder(View itemView) {
            super(itemView);
            signCaView = itemView;
            // The whole inflated row is the tap target for the sign action.
            signCaView.setClickable(true);
            titleView = (TextView) itemView.findViewById(R.id.tv_title);
        }
    }

    private class LeaseEndHolder extends RecyclerView.ViewHolder {
        TextSpinnerForm leaseEndDateForm;
        ItemsPickerForm dateRangePicker;

        LeaseEndHolder(View itemView) {
            super(itemView);
            leaseEndDateForm = (TextSpinnerForm) itemView.findViewById(R.id.tsf_lease_end_date);
            dateRangePicker = (ItemsPickerForm) itemView.findViewById(R.id.ipf_lease_date_range);
            // Fills the duration picker's options once per holder, when it is created, rather than
            // on each bind.
            dateRangePicker.setData(OptionLists.getLeaseDurations());
        }
    }

    private class FreeDepositHolder extends RecyclerView.ViewHolder {

        TextView statusView;
        TextView freeDepositView;
        SwitchCompat freeDepositSwitch;
        View freeDepositLayout;

        FreeDepositHolder(View itemView) {
            super(itemView);
            statusView = (TextView) itemView.findViewById(R.id.tv_status);
            freeDepositView = (TextView) itemView.findViewById(R.id.tv_free_deposit);
            freeDepositSwitch = (SwitchCompat) itemView.findViewById(R.id.switch_free_deposit);
            freeDepositLayout = itemView.findViewById(R.id.layout_free_deposit);
        }
    }

    /**
     * The tip text gets its link from setLinkText, and the switch stores "1" or "0" in the item.
     * The pay-method view is looked up but not kept.
     */
    private class RealMonthPayHolder extends RecyclerView.ViewHolder {

        TextView tipView;
        SwitchCompat switchView;

        RealMonthPayHolder(View itemView) {
            super(itemView);
            TextView payMethodView = (TextView) itemView.findViewById(R.id.tv_real_month_pay);
            tipView = (TextView) itemView.findViewById(R.id.tv_prompt);
            switchView = (SwitchCompat) itemView.findViewById(R.id.switch_real_month_pay);
        }
    }

    /**
     * Only read while binding the "renterName" input; the value 3 together with creditMode turns
     * on the credit icon.
     */
    public void setLeaseStage(int leaseStage) {
        this.leaseStage = leaseStage;
    }
}
