package it.bper.smartbperzone.pay.ui.transfer;

import android.content.Intent;
import android.widget.TextView;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import it.bper.smartbperzone.R;
import it.bper.smartbperzone.TestSupport;
import it.bper.smartbperzone.pay.server.model.PayContactAccount;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class PaySplitAmountActivityTest {

    /** An even split gives each participant the share down to the cent, and the total is the sum of the shares. */
    @Test
    public void evenSplitRoundsEachShareDownToTheCent() {
        assertEquals("0.29", split(0.87, 3));
        assertEquals("3.33", split(10, 3));
    }

    /** A whole-euro share ("5.0") takes typed digits from the right like any other share. */
    @Test
    public void typingOnAWholeEuroShareShiftsItsDigitsIn() {
        ArrayList<PayContactAccount> group = new ArrayList<>();
        PaySplitAmountActivity activity = open(10, 2, group);
        TestSupport.row(activity.findViewById(R.id.recycler), 0).findViewById(R.id.amount_main).performClick();
        activity.findViewById(R.id.code5).performClick();
        assertEquals("50.05", group.get(0).getAmount());
    }

    /** Opens the split screen as the transfer screen does and returns the first participant's share. */
    private static String split(double amount, int people) {
        ArrayList<PayContactAccount> group = new ArrayList<>();
        PaySplitAmountActivity activity = open(amount, people, group);
        String share = group.get(0).getAmount();
        assertEquals(String.format("€%.2f", Double.parseDouble(share) * people).replace(",", "."),
                ((TextView) activity.findViewById(R.id.total_amount)).getText().toString());
        return share;
    }

    /** Opens the split screen for the amount among as many new participants, added to the group. */
    private static PaySplitAmountActivity open(double amount, int people, ArrayList<PayContactAccount> group) {
        for (int i = 0; i < people; i++) {
            group.add(new Gson().fromJson("{\"id\":" + (100002 + i) + "}", PayContactAccount.class));
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaySplitAmountActivity.class)
                .putExtra("pay_extra_group_participants", group)
                .putExtra("pay_extra_amount", amount);
        return Robolectric.buildActivity(PaySplitAmountActivity.class, intent).setup().get();
    }
}
