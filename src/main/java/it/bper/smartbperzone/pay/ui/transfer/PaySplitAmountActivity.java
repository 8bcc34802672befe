/*
 * Splits a total amount among chosen contacts and lets the user edit each contact's share with an
 * on-screen keypad. onCreate reads the total and the participants from the intent, gives every
 * contact without an amount an equal share, and lists them. onChoose selects a row and loads its
 * share into the amount buffer. The digit and delete keys shift that buffer one place, and
 * recalculateSum writes it back to the selected contact and shows the new total. finishSplit
 * returns the edited list with RESULT_OK.
 */
package it.bper.smartbperzone.pay.ui.transfer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import it.bper.smartbperzone.activities.base.BaseActivity;
import it.bper.smartbperzone.databinding.ActivityPaySplitAmountBinding;
import it.bper.smartbperzone.pay.adapter.PaySplitAmountAdapter;
import it.bper.smartbperzone.pay.helper.PayUtils;
import it.bper.smartbperzone.pay.server.model.PayContactAccount;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class PaySplitAmountActivity extends BaseActivity implements PaySplitAmountAdapter.OnSplitItemInteractionListener {
    /**
     * Any typed value above this is clamped to "1500.00".
     */
    private static final int MAX_AMOUNT_INPUT = 1500;

    /**
     * Keypad buffer: always written with a dot and two decimals, holding the selected contact's
     * share.
     */
    private String amount = "0.00";
    private Double totalAmount;
    private List<PayContactAccount> pickedAccounts;
    private PaySplitAmountAdapter adapter;
    /**
     * -1 means no row has been chosen; keypresses then change only the buffer, not any contact.
     */
    private int currentPosition=-1;
    ActivityPaySplitAmountBinding binding;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPaySplitAmountBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        defineToolbar(binding.toolbar, true, true);

        // Falls back to 0 if the extra is missing.
        totalAmount = getIntent().getDoubleExtra("pay_extra_amount",0);
        pickedAccounts = (ArrayList<PayContactAccount>) getIntent().getSerializableExtra("pay_extra_group_participants");
        Double splitAmount = PayUtils.splitRoundFloor(totalAmount / pickedAccounts.size());
        for (PayContactAccount contactAccount: pickedAccounts) {
            // Only contacts without an amount get the equal share; amounts already set are kept.
            if(contactAccount.getAmount() == null) { // not set yet
                contactAccount.setAmount(splitAmount.toString());
            }
        }
        // The displayed total becomes share × count, even when some contacts kept earlier amounts.
        totalAmount = splitAmount * pickedAccounts.size();

        adapter = new PaySplitAmountAdapter(this ,pickedAccounts, this);
        LinearLayoutManager mLayoutManager=  new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        binding.recycler.setLayoutManager(mLayoutManager);
        binding.recycler.setItemAnimator(new DefaultItemAnimator());
        binding.recycler.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        binding.totalAmount.setText(String.format("€%s",  PayUtils.amountDecimalFormat(totalAmount)));

        binding.keyboard.code0.setOnClickListener(v -> calculateAmount(0));
        binding.keyboard.code1.setOnClickListener(v -> calculateAmount(1));
        binding.keyboard.code2.setOnClickListener(v -> calculateAmount(2));
        binding.keyboard.code3.setOnClickListener(v -> calculateAmount(3));
        binding.keyboard.code4.setOnClickListener(v -> calculateAmount(4));
        binding.keyboard.code5.setOnClickListener(v -> calculateAmount(5));
        binding.keyboard.code6.setOnClickListener(v -> calculateAmount(6));
        binding.keyboard.code7.setOnClickListener(v -> calculateAmount(7));
        binding.keyboard.code8.setOnClickListener(v -> calculateAmount(8));
        binding.keyboard.code9.setOnClickListener(v -> calculateAmount(9));
        binding.keyboard.del.setOnClickListener(v -> this.deleteAmount());
        binding.done.setOnClickListener(v -> finishSplit());

    }

    @Override
    public boolean hasToolbarCartIcon() {
        return false;
    }

    void finishSplit() {
        Intent resultIntent = new Intent();
        resultIntent.putExtra("pay_extra_group_participants", (ArrayList<PayContactAccount>) pickedAccounts);
        setResult(Activity.RESULT_OK, resultIntent);
        finish();
    }

    /**
     * Shifts the digit in from the right, like a cash register. From "0.00": 5 gives "0.05", 2
     * gives "0.52", 3 gives "5.23". Then 4 takes the other branch: "5" + '2' + "." + '3' + 4 =
     * "52.34". Below 1, the leading "0" is dropped so that it does not build up. The 9-character
     * limit is never reached in practice, because the 1500 clamp triggers first.
     */
    private void calculateAmount(int amount){
        if(this.amount.length()>=9){
            return;
        }

        int index = this.amount.indexOf(".");
        if (Double.parseDouble(this.amount)<1) {
            this.amount = this.amount.charAt(index+1) + "." + this.amount.charAt(index+2) + amount;
        } else {
            this.amount = this.amount.substring(0,index) + this.amount.charAt(index+1) + "." + this.amount.charAt(index+2) + amount;
        }

        if(Double.parseDouble(this.amount) > MAX_AMOUNT_INPUT){
            this.amount = String.format("%s.00", MAX_AMOUNT_INPUT);
        }

        recalculateSum();

    }

    /**
     * Shifts right by one digit. "52.34" becomes "5" + "." + '2' + '3' = "5.23". "5.23" leaves an
     * empty integer part, which becomes "0", so the result is "0.52". "0.05" becomes "0.00".
     */
    private void deleteAmount(){
        int index = this.amount.indexOf(".");
        String result = this.amount.substring(0, index - 1);
        if (result.isEmpty()) {
            result = "0";
        }
        this.amount = result + "." + this.amount.charAt(index - 1) + this.amount.charAt(index + 1) ;
        recalculateSum();
    }

    // stores the typed amount on the selected contact and refreshes the total
    private void recalculateSum() {
        if (currentPosition ==-1) {
            return;
        }
        pickedAccounts.get(currentPosition).setAmount(amount);
        double sum = 0;
        // total amount and checked status recalculation
        for (PayContactAccount amount: pickedAccounts) {
            // Every amount must parse as a number; onCreate gave each contact a value. After the
            // loop, only the selected row stays picked.
            sum += Double.parseDouble(amount.getAmount());
            amount.setPicked(false);
        }
        pickedAccounts.get(currentPosition).setPicked(true);
        adapter.notifyDataSetChanged();
        binding.totalAmount.setText(PayUtils.amountDecimalFormat(sum));
    }

    @Override
    public void onChoose(int position) {
        currentPosition = position;
        // Locale.US guarantees a dot separator, which both keypad methods find with indexOf(".").
        // For example, "3.3" becomes "3.30".
        amount = String.format(Locale.US, "%.2f", Double.parseDouble(pickedAccounts.get(position).getAmount()));
    }

}
