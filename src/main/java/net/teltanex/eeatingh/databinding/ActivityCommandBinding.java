/*
 * Holds typed references to the views of the activity_command layout, all found once when the
 * binding is built. Callers get an instance from inflate, which inflates R.layout.activity_command
 * and passes its root to bind, or by calling bind directly on a tree they already have. bind looks
 * up each required id in a fixed order inside a labelled block. The first lookup that returns null
 * breaks out, and the id of that view becomes the message of a NullPointerException. Each
 * looked-up view is checked before the private constructor runs, and the store_message_layout_id
 * subtree is wrapped in its own StoreMessagesContentBinding.
 */
package net.teltanex.eeatingh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.teltanex.eeatingh.R;

/**
 *
 * This class is used as binding object for activity_command layout.
 */
public final class ActivityCommandBinding implements ViewBinding {
    /**
     * The same object as drawerLayout, because bind passes the cast root for both. It is private
     * and reached only through getRoot.
     */
    @NonNull
    private final DrawerLayout rootView;

    /**
     * Like the other public view fields, it is set once in the constructor from a lookup in bind
     * that has already passed a null check, so callers need no null checks of their own.
     */
    @NonNull
    public final CheckBox checkBoxUseAnotherCard;

    @NonNull
    public final RelativeLayout commandRadiogroupPaymentMethodContainer;

    @NonNull
    public final RelativeLayout commandRadiogroupShippingMethodContainer;

    @NonNull
    public final LinearLayout containerOneClickAll;

    @NonNull
    public final LinearLayout containerOneClickMessage;

    /**
     * Declared as a plain View, so bind accepts a view of any class under coupon_underline_V. The
     * same holds for messageSeparator.
     */
    @NonNull
    public final View couponUnderlineV;

    /**
     * Not looked up by id. bind casts the root view itself, so this is always the same object that
     * getRoot returns.
     */
    @NonNull
    public final DrawerLayout drawerLayout;

    @NonNull
    public final TextView emptyListMessage;

    @NonNull
    public final RelativeLayout fragmentCommandAddressContainer;

    @NonNull
    public final EditText fragmentCommandAddressEt;

    @NonNull
    public final RelativeLayout fragmentCommandDataContainer;

    @NonNull
    public final TextView fragmentCommandDeliveryDateTitleTv;

    @NonNull
    public final Button fragmentCommandDiscountBtn;

    @NonNull
    public final RelativeLayout fragmentCommandDiscountContainer;

    @NonNull
    public final EditText fragmentCommandDiscountEt;

    @NonNull
    public final RelativeLayout fragmentCommandEmailContainer;

    @NonNull
    public final EditText fragmentCommandEmailEt;

    @NonNull
    public final RelativeLayout fragmentCommandFbAutContainer;

    @NonNull
    public final TextView fragmentCommandFbAutMessageOneTv;

    @NonNull
    public final TextView fragmentCommandFbAutMessageTv;

    @NonNull
    public final TextView fragmentCommandFbAutMessageTwoTv;

    @NonNull
    public final TextView fragmentCommandMandatoryFields;

    @NonNull
    public final RelativeLayout fragmentCommandMessageContainer;

    @NonNull
    public final EditText fragmentCommandMessageEt;

    @NonNull
    public final Button fragmentCommandSendCommandBtn;

    @NonNull
    public final RelativeLayout fragmentCommandTelephoneContainer;

    @NonNull
    public final EditText fragmentCommandTelephoneEt;

    @NonNull
    public final ListView listCommand;

    @NonNull
    public final TextView loginButtonTextview;

    @NonNull
    public final View messageSeparator;

    @NonNull
    public final TextView oneClickPaymentDeactivate;

    @NonNull
    public final TextView oneClickPaymentMessage;

    @NonNull
    public final TextView packagePriceTotal;

    @NonNull
    public final TextView paymentMethodLabelText;

    @NonNull
    public final RelativeLayout relativePriceContainer;

    @NonNull
    public final TextView shippingMethodLabelText;

    /**
     * A nested binding, not a view. bind finds the included store_message_layout_id view and hands
     * it to StoreMessagesContentBinding.bind, so the inner views of that part are reached through
     * this object.
     */
    @NonNull
    public final StoreMessagesContentBinding storeMessageLayoutId;

    @NonNull
    public final TextView totalOrder;

    /**
     * Private, so bind is the only way to build an instance. It stores its arguments and does no
     * checks of its own.
     */
    private ActivityCommandBinding(@NonNull DrawerLayout rootView,
                                   @NonNull CheckBox checkBoxUseAnotherCard,
                                   @NonNull RelativeLayout commandRadiogroupPaymentMethodContainer,
                                   @NonNull RelativeLayout commandRadiogroupShippingMethodContainer,
                                   @NonNull LinearLayout containerOneClickAll,
                                   @NonNull LinearLayout containerOneClickMessage,
                                   @NonNull View couponUnderlineV, @NonNull DrawerLayout drawerLayout,
                                   @NonNull TextView emptyListMessage,
                                   @NonNull RelativeLayout fragmentCommandAddressContainer,
                                   @NonNull EditText fragmentCommandAddressEt,
                                   @NonNull RelativeLayout fragmentCommandDataContainer,
                                   @NonNull TextView fragmentCommandDeliveryDateTitleTv,
                                   @NonNull Button fragmentCommandDiscountBtn,
                                   @NonNull RelativeLayout fragmentCommandDiscountContainer,
                                   @NonNull EditText fragmentCommandDiscountEt,
                                   @NonNull RelativeLayout fragmentCommandEmailContainer,
                                   @NonNull EditText fragmentCommandEmailEt,
                                   @NonNull RelativeLayout fragmentCommandFbAutContainer,
                                   @NonNull TextView fragmentCommandFbAutMessageOneTv,
                                   @NonNull TextView fragmentCommandFbAutMessageTv,
                                   @NonNull TextView fragmentCommandFbAutMessageTwoTv,
                                   @NonNull TextView fragmentCommandMandatoryFields,
                                   @NonNull RelativeLayout fragmentCommandMessageContainer,
                                   @NonNull EditText fragmentCommandMessageEt,
                                   @NonNull Button fragmentCommandSendCommandBtn,
                                   @NonNull RelativeLayout fragmentCommandTelephoneContainer,
                                   @NonNull EditText fragmentCommandTelephoneEt,
                                   @NonNull ListView listCommand,
                                   @NonNull TextView loginButtonTextview,
                                   @NonNull View messageSeparator,
                                   @NonNull TextView oneClickPaymentDeactivate,
                                   @NonNull TextView oneClickPaymentMessage,
                                   @NonNull TextView packagePriceTotal,
                                   @NonNull TextView paymentMethodLabelText,
                                   @NonNull RelativeLayout relativePriceContainer,
                                   @NonNull TextView shippingMethodLabelText,
                                   @NonNull StoreMessagesContentBinding storeMessageLayoutId,
                                   @NonNull TextView totalOrder) {
        // Many parameters share a type, such as the TextView and RelativeLayout ones. A call that
        // swapped two of them would still compile but would bind the wrong views, so bind must
        // pass its arguments in exactly this parameter order.
        this.rootView = rootView;
        this.checkBoxUseAnotherCard = checkBoxUseAnotherCard;
        this.commandRadiogroupPaymentMethodContainer = commandRadiogroupPaymentMethodContainer;
        this.commandRadiogroupShippingMethodContainer = commandRadiogroupShippingMethodContainer;
        this.containerOneClickAll = containerOneClickAll;
        this.containerOneClickMessage = containerOneClickMessage;
        this.couponUnderlineV = couponUnderlineV;
        this.drawerLayout = drawerLayout;
        this.emptyListMessage = emptyListMessage;
        this.fragmentCommandAddressContainer = fragmentCommandAddressContainer;
        this.fragmentCommandAddressEt = fragmentCommandAddressEt;
        this.fragmentCommandDataContainer = fragmentCommandDataContainer;
        this.fragmentCommandDeliveryDateTitleTv = fragmentCommandDeliveryDateTitleTv;
        this.fragmentCommandDiscountBtn = fragmentCommandDiscountBtn;
        this.fragmentCommandDiscountContainer = fragmentCommandDiscountContainer;
        this.fragmentCommandDiscountEt = fragmentCommandDiscountEt;
        this.fragmentCommandEmailContainer = fragmentCommandEmailContainer;
        this.fragmentCommandEmailEt = fragmentCommandEmailEt;
        this.fragmentCommandFbAutContainer = fragmentCommandFbAutContainer;
        this.fragmentCommandFbAutMessageOneTv = fragmentCommandFbAutMessageOneTv;
        this.fragmentCommandFbAutMessageTv = fragmentCommandFbAutMessageTv;
        this.fragmentCommandFbAutMessageTwoTv = fragmentCommandFbAutMessageTwoTv;
        this.fragmentCommandMandatoryFields = fragmentCommandMandatoryFields;
        this.fragmentCommandMessageContainer = fragmentCommandMessageContainer;
        this.fragmentCommandMessageEt = fragmentCommandMessageEt;
        this.fragmentCommandSendCommandBtn = fragmentCommandSendCommandBtn;
        this.fragmentCommandTelephoneContainer = fragmentCommandTelephoneContainer;
        this.fragmentCommandTelephoneEt = fragmentCommandTelephoneEt;
        this.listCommand = listCommand;
        this.loginButtonTextview = loginButtonTextview;
        this.messageSeparator = messageSeparator;
        this.oneClickPaymentDeactivate = oneClickPaymentDeactivate;
        this.oneClickPaymentMessage = oneClickPaymentMessage;
        this.packagePriceTotal = packagePriceTotal;
        this.paymentMethodLabelText = paymentMethodLabelText;
        this.relativePriceContainer = relativePriceContainer;
        this.shippingMethodLabelText = shippingMethodLabelText;
        this.storeMessageLayoutId = storeMessageLayoutId;
        this.totalOrder = totalOrder;
    }

    /**
     * Returns the inflated or passed-in root, typed as DrawerLayout because bind casts it to that
     * class.
     */
    @NonNull
    @Override
    public DrawerLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root's layout_ attributes have no container to become
     * LayoutParams. The returned root is not attached anywhere, and the caller must add it.
     */
    @NonNull
    public static ActivityCommandBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is false, parent only supplies LayoutParams for the root. When it is
     * true, parent is dereferenced to add the view, so it must be non-null.
     */
    @NonNull
    public static ActivityCommandBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates unattached and adds the view by hand below. This makes LayoutInflater
        // return the layout's own root rather than parent, which bind needs so it can cast that
        // root to DrawerLayout.
        View root = inflater.inflate(R.layout.activity_command, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // If a required view is missing, bind throws here, after the root may already have been
        // added to parent.
        return bind(root);
    }

    /**
     * Works on any inflated tree whose root is a DrawerLayout. Ids are tried in alphabetical order
     * of their names, and the first miss ends the search. For a tree that lacks both
     * checkBox_use_another_card and total_order, the message names only checkBox_use_another_card.
     */
    @NonNull
    public static ActivityCommandBinding bind(@NonNull View rootView) {
        // Holds the id tried most recently. After a break it is still the id of the view that was
        // not found, and the error path turns that id into a name.
        int id;
        // A labelled block used as a jump target. Every break missingId skips the return and lands
        // on the error path, so the code after the block runs only when a lookup failed.
        missingId:
        {
            // ViewBindings.findChildViewById searches the root's descendants and returns null when
            // none has the given id. Each null result leaves the block at once.
            id = R.id.checkBox_use_another_card;
            // The generic result is cast to the declared type on assignment. A view with the right
            // id but the wrong class therefore throws ClassCastException here instead of taking
            // the missing-view path.
            CheckBox checkBoxUseAnotherCard = ViewBindings.findChildViewById(rootView, id);
            if (checkBoxUseAnotherCard == null) {
                break missingId;
            }

            id = R.id.command_radiogroup_payment_method_container;
            RelativeLayout commandRadiogroupPaymentMethodContainer = ViewBindings.findChildViewById(rootView, id);
            if (commandRadiogroupPaymentMethodContainer == null) {
                break missingId;
            }

            id = R.id.command_radiogroup_shipping_method_container;
            RelativeLayout commandRadiogroupShippingMethodContainer = ViewBindings.findChildViewById(rootView, id);
            if (commandRadiogroupShippingMethodContainer == null) {
                break missingId;
            }

            id = R.id.container_one_click_all;
            LinearLayout containerOneClickAll = ViewBindings.findChildViewById(rootView, id);
            if (containerOneClickAll == null) {
                break missingId;
            }

            id = R.id.container_one_click_message;
            LinearLayout containerOneClickMessage = ViewBindings.findChildViewById(rootView, id);
            if (containerOneClickMessage == null) {
                break missingId;
            }

            id = R.id.coupon_underline_V;
            View couponUnderlineV = ViewBindings.findChildViewById(rootView, id);
            if (couponUnderlineV == null) {
                break missingId;
            }

            // drawerLayout is the root itself, so it is cast rather than searched for, since
            // findChildViewById looks only below the root. A root of another class throws
            // ClassCastException here, after the first six lookups have succeeded.
            DrawerLayout drawerLayout = (DrawerLayout) rootView;

            id = R.id.empty_list_message;
            TextView emptyListMessage = ViewBindings.findChildViewById(rootView, id);
            if (emptyListMessage == null) {
                break missingId;
            }

            id = R.id.fragment_command_address_container;
            RelativeLayout fragmentCommandAddressContainer = ViewBindings.findChildViewById(rootView, id);
            if (fragmentCommandAddressContainer == null) {
                break missingId;
            }

            // An id that appears more than once under the root yields whichever match the search
            // reaches first. bind does not check for duplicates.
            id = R.id.fragment_command_address_et;
            EditText fragmentCommandAddressEt = ViewBindings.findChildViewById(rootView, id);
            if (fragmentCommandAddressEt == null) {
                break missingId;
            }

            id = R.id.fragment_command_data_container;
            RelativeLayout fragmentCommandDataContainer = ViewBindings.findChildViewById(rootView, id);
            if (fragmentCommandDataContainer == null) {
                break missingId;
            }

            id = R.id.fragment_command_delivery_date_title_tv;
            TextView fragmentCommandDeliveryDateTitleTv = ViewBindings.findChildViewById(rootView, id);
            if (fragmentCommandDeliveryDateTitleTv == null) {
                break missingId;
            }

            id = R.id.fragment_command_discount_btn;
            Button fragmentCommandDiscountBtn = ViewBindings.findChildViewById(rootView, id);
            if (fragmentCommandDiscountBtn == null) {
                break missingId;
            }

            id = R.id.fragment_command_discount_container;
            RelativeLayout fragmentCommandDiscountContainer = ViewBindings.findChildViewById(rootView, id);
            if (fragmentCommandDiscountContainer == null) {
                break missingId;
            }

            id = R.id.fragment_command_discount_et;
            EditText fragmentCommandDiscountEt = ViewBindings.findChildViewById(rootView, id);
            if (fragmentCommandDiscountEt == null) {
                break missingId;
            }

            id = R.id.fragment_command_email_container;
            RelativeLayout fragmentCommandEmailContainer = ViewBindings.findChildViewById(rootView, id);
            if (fragmentCommandEmailContainer == null) {
                break missingId;
            }

            id = R.id.fragment_command_email_et;
            EditText fragmentCommandEmailEt = ViewBindings.findChildViewById(rootView, id);
            if (fragmentCommandEmailEt == null) {
                break missingId;
            }

            id = R.id.fragment_command_fb_aut_container;
            RelativeLayout fragmentCommandFbAutContainer = ViewBindings.findChildViewById(rootView, id);
            if (fragmentCommandFbAutContainer == null) {
                break missingId;
            }

            id = R.id.fragment_command_fb_aut_message_one_tv;
            TextView fragmentCommandFbAutMessageOneTv = ViewBindings.findChildViewById(rootView, id);
            if (fragmentCommandFbAutMessageOneTv == null) {
                break missingId;
            }

            id = R.id.fragment_command_fb_aut_message_tv;
            TextView fragmentCommandFbAutMessageTv = ViewBindings.findChildViewById(rootView, id);
            if (fragmentCommandFbAutMessageTv == null) {
                break missingId;
            }

            id = R.id.fragment_command_fb_aut_message_two_tv;
            TextView fragmentCommandFbAutMessageTwoTv = ViewBindings.findChildViewById(rootView, id);
            if (fragmentCommandFbAutMessageTwoTv == null) {
                break missingId;
            }

            id = R.id.fragment_command_mandatory_fields;
            TextView fragmentCommandMandatoryFields = ViewBindings.findChildViewById(rootView, id);
            if (fragmentCommandMandatoryFields == null) {
                break missingId;
            }

            id = R.id.fragment_command_message_container;
            RelativeLayout fragmentCommandMessageContainer = ViewBindings.findChildViewById(rootView, id);
            if (fragmentCommandMessageContainer == null) {
                break missingId;
            }

            id = R.id.fragment_command_message_et;
            EditText fragmentCommandMessageEt = ViewBindings.findChildViewById(rootView, id);
            if (fragmentCommandMessageEt == null) {
                break missingId;
            }

            id = R.id.fragment_command_send_command_btn;
            Button fragmentCommandSendCommandBtn = ViewBindings.findChildViewById(rootView, id);
            if (fragmentCommandSendCommandBtn == null) {
                break missingId;
            }

            id = R.id.fragment_command_telephone_container;
            RelativeLayout fragmentCommandTelephoneContainer = ViewBindings.findChildViewById(rootView, id);
            if (fragmentCommandTelephoneContainer == null) {
                break missingId;
            }

            id = R.id.fragment_command_telephone_et;
            EditText fragmentCommandTelephoneEt = ViewBindings.findChildViewById(rootView, id);
            if (fragmentCommandTelephoneEt == null) {
                break missingId;
            }

            // Typed as the platform ListView. A layout that puts a different list class under
            // list_command fails the cast on this line.
            id = R.id.list_command;
            ListView listCommand = ViewBindings.findChildViewById(rootView, id);
            if (listCommand == null) {
                break missingId;
            }

            id = R.id.login_button_textview;
            TextView loginButtonTextview = ViewBindings.findChildViewById(rootView, id);
            if (loginButtonTextview == null) {
                break missingId;
            }

            id = R.id.message_separator;
            View messageSeparator = ViewBindings.findChildViewById(rootView, id);
            if (messageSeparator == null) {
                break missingId;
            }

            id = R.id.one_click_payment_deactivate;
            TextView oneClickPaymentDeactivate = ViewBindings.findChildViewById(rootView, id);
            if (oneClickPaymentDeactivate == null) {
                break missingId;
            }

            id = R.id.one_click_payment_message;
            TextView oneClickPaymentMessage = ViewBindings.findChildViewById(rootView, id);
            if (oneClickPaymentMessage == null) {
                break missingId;
            }

            id = R.id.package_price_total;
            TextView packagePriceTotal = ViewBindings.findChildViewById(rootView, id);
            if (packagePriceTotal == null) {
                break missingId;
            }

            id = R.id.payment_method_label_text;
            TextView paymentMethodLabelText = ViewBindings.findChildViewById(rootView, id);
            if (paymentMethodLabelText == null) {
                break missingId;
            }

            id = R.id.relative_price_container;
            RelativeLayout relativePriceContainer = ViewBindings.findChildViewById(rootView, id);
            if (relativePriceContainer == null) {
                break missingId;
            }

            id = R.id.shipping_method_label_text;
            TextView shippingMethodLabelText = ViewBindings.findChildViewById(rootView, id);
            if (shippingMethodLabelText == null) {
                break missingId;
            }

            // Only the presence of this view is checked here. The typed lookups inside it happen
            // in StoreMessagesContentBinding.bind.
            id = R.id.store_message_layout_id;
            View storeMessageLayoutView = ViewBindings.findChildViewById(rootView, id);
            if (storeMessageLayoutView == null) {
                break missingId;
            }
            // Reached only with a non-null view. Anything the nested bind throws is not caught
            // here and leaves this method directly, not through the missingId path.
            StoreMessagesContentBinding storeMessageLayoutId = StoreMessagesContentBinding.bind(storeMessageLayoutView);

            // total_order is the last id tried, so getting past this check means every lookup
            // succeeded.
            id = R.id.total_order;
            TextView totalOrder = ViewBindings.findChildViewById(rootView, id);
            if (totalOrder == null) {
                break missingId;
            }

            // The root is cast again here for the private root field, and drawerLayout already
            // holds that same object. The arguments follow the constructor's parameter order
            // exactly.
            return new ActivityCommandBinding((DrawerLayout) rootView, checkBoxUseAnotherCard,
                    commandRadiogroupPaymentMethodContainer,
                    commandRadiogroupShippingMethodContainer, containerOneClickAll,
                    containerOneClickMessage, couponUnderlineV, drawerLayout, emptyListMessage,
                    fragmentCommandAddressContainer, fragmentCommandAddressEt,
                    fragmentCommandDataContainer, fragmentCommandDeliveryDateTitleTv,
                    fragmentCommandDiscountBtn, fragmentCommandDiscountContainer,
                    fragmentCommandDiscountEt, fragmentCommandEmailContainer, fragmentCommandEmailEt,
                    fragmentCommandFbAutContainer, fragmentCommandFbAutMessageOneTv,
                    fragmentCommandFbAutMessageTv, fragmentCommandFbAutMessageTwoTv,
                    fragmentCommandMandatoryFields, fragmentCommandMessageContainer,
                    fragmentCommandMessageEt, fragmentCommandSendCommandBtn,
                    fragmentCommandTelephoneContainer, fragmentCommandTelephoneEt, listCommand,
                    loginButtonTextview, messageSeparator, oneClickPaymentDeactivate,
                    oneClickPaymentMessage, packagePriceTotal, paymentMethodLabelText,
                    relativePriceContainer, shippingMethodLabelText, storeMessageLayoutId,
                     totalOrder);
        }
        // Reached only through a break. getResourceName gives the full package:type/entry form,
        // e.g. "net.teltanex.eeatingh:id/total_order" when total_order is the one missing.
        String missingId = rootView.getResources().getResourceName(id);
        // The raw id is an opaque integer, which is why its resource name is looked up first. The
        // whole failure is reported as a NullPointerException that carries that name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
