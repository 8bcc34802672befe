/*
 * Holds typed references to the views of the fragment_pay layout, so callers reach them as fields
 * instead of looking each one up. Both inflate overloads inflate that layout and hand its root to
 * bind. Because the constructor is private, bind is the only path that builds an instance. bind
 * searches for each child view by id in a fixed order, casts it to its field type, and throws on
 * the first one it cannot find. The progress bar is wrapped in its own PayProgressBinding, and the
 * swipe-refresh field is the root view itself rather than a child lookup.
 */
package it.bper.smartbperzone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import it.bper.smartbperzone.R;

/**
 * Instances never change: every field is final and set once in the constructor, so referring to a
 * different view tree needs a new inflate or bind.
 */
public final class FragmentPayBinding implements ViewBinding {
    /**
     * Private and reachable through getRoot(), which the ViewBinding interface requires; its
     * static type is SwipeRefreshLayout because bind casts the root to that class.
     */
    @NonNull
    private final SwipeRefreshLayout rootView;

    @NonNull
    public final TextView availableBalance;

    @NonNull
    public final TextView availableBalanceTitle;

    @NonNull
    public final ImageView bankChevron;

    @NonNull
    public final ImageView billChevron;

    @NonNull
    public final AppCompatButton btnTopUp;

    @NonNull
    public final ImageView cardManagmentChevron;

    @NonNull
    public final ImageView cardManagmentIcon;

    @NonNull
    public final ConstraintLayout cardManagmentMain;

    @NonNull
    public final TextView cardManagmentTitle;

    @NonNull
    public final RecyclerView cardsRecycler;

    @NonNull
    public final TextView cashback;

    @NonNull
    public final ImageView cashbackIcon;

    @NonNull
    public final ConstraintLayout cashbackMain;

    @NonNull
    public final TextView cashbackTitle;

    @NonNull
    public final CoordinatorLayout coordinator;

    @NonNull
    public final ImageView couponChevron;

    @NonNull
    public final ImageView couponIcon;

    @NonNull
    public final ConstraintLayout couponMain;

    @NonNull
    public final TextView couponTitle;

    @NonNull
    public final LinearLayout dots;

    @NonNull
    public final LinearLayout lltCredits;

    @NonNull
    public final LinearLayout main;

    @NonNull
    public final TextView myCardsTitle;

    @NonNull
    public final ImageView payBillsIcon;

    @NonNull
    public final ConstraintLayout payBillsMain;

    @NonNull
    public final TextView payBillsTitle;

    /**
     * Holds a nested binding rather than a plain view: bind passes the view found under
     * progress_bar to PayProgressBinding.bind and stores whatever that returns.
     */
    @NonNull
    public final PayProgressBinding progressBar;

    @NonNull
    public final ImageView rewardsChevron;

    @NonNull
    public final ImageView rewardsIcon;

    @NonNull
    public final ConstraintLayout rewardsMain;

    @NonNull
    public final TextView rewardsTitle;

    /**
     * Refers to the same object as rootView and getRoot(), because bind assigns the root itself
     * here instead of searching for a child.
     */
    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    @NonNull
    public final ConstraintLayout transactionHistoryMain;

    @NonNull
    public final ImageView transferToBankIcon;

    @NonNull
    public final TextView transferToBankTitle;

    @NonNull
    public final TextView txvCreditsTitle;

    /**
     * Only bind calls this, and it has already checked every argument for null. The parameter
     * order must match the argument order in bind's return statement: many parameters share a type
     * such as TextView or ImageView, so a swap would still compile and silently wire the wrong
     * view to a field.
     */
    private FragmentPayBinding(@NonNull SwipeRefreshLayout rootView, @NonNull TextView availableBalance,
            @NonNull TextView availableBalanceTitle, @NonNull ImageView bankChevron,
            @NonNull ImageView billChevron, @NonNull AppCompatButton btnTopUp,
            @NonNull ImageView cardManagmentChevron, @NonNull ImageView cardManagmentIcon,
            @NonNull ConstraintLayout cardManagmentMain, @NonNull TextView cardManagmentTitle,
            @NonNull RecyclerView cardsRecycler, @NonNull TextView cashback,
            @NonNull ImageView cashbackIcon, @NonNull ConstraintLayout cashbackMain,
            @NonNull TextView cashbackTitle, @NonNull CoordinatorLayout coordinator,
            @NonNull ImageView couponChevron, @NonNull ImageView couponIcon,
            @NonNull ConstraintLayout couponMain, @NonNull TextView couponTitle,
            @NonNull LinearLayout dots, @NonNull LinearLayout lltCredits, @NonNull LinearLayout main,
            @NonNull TextView myCardsTitle, @NonNull ImageView payBillsIcon,
            @NonNull ConstraintLayout payBillsMain, @NonNull TextView payBillsTitle,
            @NonNull PayProgressBinding progressBar, @NonNull ImageView rewardsChevron,
            @NonNull ImageView rewardsIcon, @NonNull ConstraintLayout rewardsMain,
            @NonNull TextView rewardsTitle, @NonNull SwipeRefreshLayout swipeRefresh,
            @NonNull ConstraintLayout transactionHistoryMain, @NonNull ImageView transferToBankIcon,
            @NonNull TextView transferToBankTitle, @NonNull TextView txvCreditsTitle) {
        this.rootView = rootView;
        this.availableBalance = availableBalance;
        this.availableBalanceTitle = availableBalanceTitle;
        this.bankChevron = bankChevron;
        this.billChevron = billChevron;
        this.btnTopUp = btnTopUp;
        this.cardManagmentChevron = cardManagmentChevron;
        this.cardManagmentIcon = cardManagmentIcon;
        this.cardManagmentMain = cardManagmentMain;
        this.cardManagmentTitle = cardManagmentTitle;
        this.cardsRecycler = cardsRecycler;
        this.cashback = cashback;
        this.cashbackIcon = cashbackIcon;
        this.cashbackMain = cashbackMain;
        this.cashbackTitle = cashbackTitle;
        this.coordinator = coordinator;
        this.couponChevron = couponChevron;
        this.couponIcon = couponIcon;
        this.couponMain = couponMain;
        this.couponTitle = couponTitle;
        this.dots = dots;
        this.lltCredits = lltCredits;
        this.main = main;
        this.myCardsTitle = myCardsTitle;
        this.payBillsIcon = payBillsIcon;
        this.payBillsMain = payBillsMain;
        this.payBillsTitle = payBillsTitle;
        this.progressBar = progressBar;
        this.rewardsChevron = rewardsChevron;
        this.rewardsIcon = rewardsIcon;
        this.rewardsMain = rewardsMain;
        this.rewardsTitle = rewardsTitle;
        this.swipeRefresh = swipeRefresh;
        this.transactionHistoryMain = transactionHistoryMain;
        this.transferToBankIcon = transferToBankIcon;
        this.transferToBankTitle = transferToBankTitle;
        this.txvCreditsTitle = txvCreditsTitle;
    }

    /**
     * Returns the root stored at construction, the same view that bind received as its argument.
     */
    @Override
    @NonNull
    public SwipeRefreshLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent the inflater has no container to build layout params from, so the root's
     * layout attributes from the XML are not applied until the caller adds getRoot() to a
     * hierarchy itself.
     */
    @NonNull
    public static FragmentPayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When a parent is given, the inflater uses it to build layout params for the root. Attaching
     * is done below with addView instead of by the inflater, so bind always receives the layout
     * root; the inflater would return the parent if asked to attach, and the casts in bind would
     * then apply to the wrong view.
     */
    @NonNull
    public static FragmentPayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_pay, parent, false);
        // A true attachToParent needs a non-null parent. addView runs before bind, so if bind then
        // throws, the root is already in parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Runs the lookups in field order inside the labeled block. Each step stores the id it is
     * about to search before calling findViewById, so a break leaves id holding exactly the id
     * that was missing. Reaching the end of the block means every view was found and returns the
     * binding. Leaving through a break goes to the error code after the block.
     */
    @NonNull
    public static FragmentPayBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so its last value survives the break and can be named
        // in the exception.
        int id;
        missingId: {
            id = R.id.available_balance;
            // findViewById searches the root and its descendants. The cast throws
            // ClassCastException if the view under this id has a different type, a failure
            // separate from the missing-view case handled by the break.
            TextView availableBalance = (TextView) rootView.findViewById(id);
            if (availableBalance == null) {
                break missingId;
            }

            id = R.id.available_balance_title;
            TextView availableBalanceTitle = (TextView) rootView.findViewById(id);
            if (availableBalanceTitle == null) {
                break missingId;
            }

            id = R.id.bank_chevron;
            ImageView bankChevron = (ImageView) rootView.findViewById(id);
            if (bankChevron == null) {
                break missingId;
            }

            id = R.id.bill_chevron;
            ImageView billChevron = (ImageView) rootView.findViewById(id);
            if (billChevron == null) {
                break missingId;
            }

            // Example: if the layout lacks btn_top_up, the four lookups before it succeed. id then
            // becomes btn_top_up's id, findViewById returns null, and the break skips every later
            // lookup. Only this first missing view is ever reported.
            id = R.id.btn_top_up;
            AppCompatButton btnTopUp = (AppCompatButton) rootView.findViewById(id);
            if (btnTopUp == null) {
                break missingId;
            }

            id = R.id.card_managment_chevron;
            ImageView cardManagmentChevron = (ImageView) rootView.findViewById(id);
            if (cardManagmentChevron == null) {
                break missingId;
            }

            id = R.id.card_managment_icon;
            ImageView cardManagmentIcon = (ImageView) rootView.findViewById(id);
            if (cardManagmentIcon == null) {
                break missingId;
            }

            id = R.id.card_managment_main;
            ConstraintLayout cardManagmentMain = (ConstraintLayout) rootView.findViewById(id);
            if (cardManagmentMain == null) {
                break missingId;
            }

            id = R.id.card_managment_title;
            TextView cardManagmentTitle = (TextView) rootView.findViewById(id);
            if (cardManagmentTitle == null) {
                break missingId;
            }

            id = R.id.cards_recycler;
            RecyclerView cardsRecycler = (RecyclerView) rootView.findViewById(id);
            if (cardsRecycler == null) {
                break missingId;
            }

            id = R.id.cashback;
            TextView cashback = (TextView) rootView.findViewById(id);
            if (cashback == null) {
                break missingId;
            }

            id = R.id.cashback_icon;
            ImageView cashbackIcon = (ImageView) rootView.findViewById(id);
            if (cashbackIcon == null) {
                break missingId;
            }

            id = R.id.cashback_main;
            ConstraintLayout cashbackMain = (ConstraintLayout) rootView.findViewById(id);
            if (cashbackMain == null) {
                break missingId;
            }

            id = R.id.cashback_title;
            TextView cashbackTitle = (TextView) rootView.findViewById(id);
            if (cashbackTitle == null) {
                break missingId;
            }

            id = R.id.coordinator;
            CoordinatorLayout coordinator = (CoordinatorLayout) rootView.findViewById(id);
            if (coordinator == null) {
                break missingId;
            }

            id = R.id.coupon_chevron;
            ImageView couponChevron = (ImageView) rootView.findViewById(id);
            if (couponChevron == null) {
                break missingId;
            }

            id = R.id.coupon_icon;
            ImageView couponIcon = (ImageView) rootView.findViewById(id);
            if (couponIcon == null) {
                break missingId;
            }

            id = R.id.coupon_main;
            ConstraintLayout couponMain = (ConstraintLayout) rootView.findViewById(id);
            if (couponMain == null) {
                break missingId;
            }

            id = R.id.coupon_title;
            TextView couponTitle = (TextView) rootView.findViewById(id);
            if (couponTitle == null) {
                break missingId;
            }

            id = R.id.dots;
            LinearLayout dots = (LinearLayout) rootView.findViewById(id);
            if (dots == null) {
                break missingId;
            }

            id = R.id.llt_credits;
            LinearLayout lltCredits = (LinearLayout) rootView.findViewById(id);
            if (lltCredits == null) {
                break missingId;
            }

            id = R.id.main;
            LinearLayout main = (LinearLayout) rootView.findViewById(id);
            if (main == null) {
                break missingId;
            }

            id = R.id.my_cards_title;
            TextView myCardsTitle = (TextView) rootView.findViewById(id);
            if (myCardsTitle == null) {
                break missingId;
            }

            id = R.id.pay_bills_icon;
            ImageView payBillsIcon = (ImageView) rootView.findViewById(id);
            if (payBillsIcon == null) {
                break missingId;
            }

            id = R.id.pay_bills_main;
            ConstraintLayout payBillsMain = (ConstraintLayout) rootView.findViewById(id);
            if (payBillsMain == null) {
                break missingId;
            }

            id = R.id.pay_bills_title;
            TextView payBillsTitle = (TextView) rootView.findViewById(id);
            if (payBillsTitle == null) {
                break missingId;
            }

            id = R.id.progress_bar;
            // Looked up as a plain View with no cast, since only PayProgressBinding.bind uses it.
            // The null check still comes first, so its absence is reported under progress_bar like
            // any other view.
            View progressBar = rootView.findViewById(id);
            if (progressBar == null) {
                break missingId;
            }
            // No catch surrounds this call, so any exception from PayProgressBinding.bind
            // propagates as is instead of becoming the missing-view message.
            PayProgressBinding binding_progressBar = PayProgressBinding.bind(progressBar);

            id = R.id.rewards_chevron;
            ImageView rewardsChevron = (ImageView) rootView.findViewById(id);
            if (rewardsChevron == null) {
                break missingId;
            }

            id = R.id.rewards_icon;
            ImageView rewardsIcon = (ImageView) rootView.findViewById(id);
            if (rewardsIcon == null) {
                break missingId;
            }

            id = R.id.rewards_main;
            ConstraintLayout rewardsMain = (ConstraintLayout) rootView.findViewById(id);
            if (rewardsMain == null) {
                break missingId;
            }

            id = R.id.rewards_title;
            TextView rewardsTitle = (TextView) rootView.findViewById(id);
            if (rewardsTitle == null) {
                break missingId;
            }

            // No lookup and no null check: the root itself is the swipe-refresh view. This is the
            // first cast of the root, so a root of the wrong type throws ClassCastException here,
            // after all earlier children have been found.
            SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) rootView;

            id = R.id.transaction_history_main;
            ConstraintLayout transactionHistoryMain = (ConstraintLayout) rootView.findViewById(id);
            if (transactionHistoryMain == null) {
                break missingId;
            }

            id = R.id.transfer_to_bank_icon;
            ImageView transferToBankIcon = (ImageView) rootView.findViewById(id);
            if (transferToBankIcon == null) {
                break missingId;
            }

            id = R.id.transfer_to_bank_title;
            TextView transferToBankTitle = (TextView) rootView.findViewById(id);
            if (transferToBankTitle == null) {
                break missingId;
            }

            id = R.id.txv_credits_title;
            TextView txvCreditsTitle = (TextView) rootView.findViewById(id);
            if (txvCreditsTitle == null) {
                break missingId;
            }

            // The root is cast again for the rootView parameter, and swipeRefresh passes the same
            // object.
            return new FragmentPayBinding((SwipeRefreshLayout) rootView, availableBalance,
                    availableBalanceTitle, bankChevron, billChevron, btnTopUp, cardManagmentChevron,
                    cardManagmentIcon, cardManagmentMain, cardManagmentTitle, cardsRecycler, cashback,
                    cashbackIcon, cashbackMain, cashbackTitle, coordinator, couponChevron, couponIcon,
                    couponMain, couponTitle, dots, lltCredits, main, myCardsTitle, payBillsIcon,
                    payBillsMain, payBillsTitle, binding_progressBar, rewardsChevron, rewardsIcon,
                    rewardsMain, rewardsTitle, swipeRefresh, transactionHistoryMain, transferToBankIcon,
                    transferToBankTitle, txvCreditsTitle);
        }
        // getResourceName turns the numeric id into a readable name of the form
        // package:id/btn_top_up. If the id has no resource name, it throws
        // Resources.NotFoundException in place of the message below.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null keeps the @NonNull contract of bind and of both
        // inflate methods.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
